/*
 * Shows one new-house follow-up entry inside pull-to-refresh: its title, a friendly time, an
 * optional summary and an HTML body in a WebView. When launched with only an id, it fetches the
 * entry through loadFollowDetail. When launched with the whole entry, it shows it at once and
 * fetches only when the user pulls to refresh. Both paths end in updateFollow, which redraws the
 * views from mFollow.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyNewHouseFollowVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;

public class XinFangFollowDetailActivity extends BaseBackActivity
{
	private PtrScrollContent mPtrScroll;
	
	private TextView mTvTitle;
	private TextView mTvTime;
	private TextView mTvSummary;
	private WebView mWebContent;

	private String mFollowId;
	private SyNewHouseFollowVm mFollow;
	
	public static void show(Context context,String followId)
	{
		Intent intent = new Intent(context, XinFangFollowDetailActivity.class);
		intent.putExtra("FollowId", followId);
		context.startActivity(intent);
	}
	
	/**
	 * Does nothing for a null entry. Otherwise it sends both the id, which later reloads use, and
	 * the serialized entry.
	 */
	public static void show(Context context,SyNewHouseFollowVm follow)
	{
		if(follow == null)
			return;
		
		Intent intent = new Intent(context, XinFangFollowDetailActivity.class);
		intent.putExtra("FollowId", follow.getId());
		intent.putExtra("Follow", follow);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The extras are stored before super.onCreate, and mPtrScroll is used only after it, since
		// getContentView is what creates it.
		Intent intent = getIntent();
		
		mFollowId = intent.getStringExtra("FollowId");
		mFollow = (SyNewHouseFollowVm) intent.getSerializableExtra("Follow");
		
		super.onCreate(savedInstanceState);
		
		// With no entry passed in, the first page is requested from the server; with one, nothing
		// is fetched until a pull refresh.
		if(mFollow == null)
			mPtrScroll.loadInitialPage(true);
		else
			updateFollow();
	}

	@Override
	protected View getContentView()
	{
		View view = getLayoutInflater().inflate(R.layout.panel_newhouse_follow_detail, null);
		mTvTitle = (TextView)view.findViewById(R.id.tv_title);
		mTvTime = (TextView)view.findViewById(R.id.tv_time);
		mTvSummary = (TextView)view.findViewById(R.id.tv_summary);
		mWebContent = (WebView)view.findViewById(R.id.web_content);

		// The whole panel is wrapped so that a pull reloads the entry; the page index is ignored.
		mPtrScroll = new PtrScrollContent(this, view)
		{
			@Override
			protected void getPage(int pageIndex, boolean refresh)
			{
				loadFollowDetail(refresh);
			}
		};
		
		return mPtrScroll.getView();
	}
	
	@Override
	protected void initView()
	{
		mBtnRight.setVisibility(View.GONE);
		
		// Zoom is enabled for the body, but the built-in zoom controls are turned off.
		mWebContent.getSettings().setSupportZoom(true);
		mWebContent.getSettings().setBuiltInZoomControls(false);
	}


	private void loadFollowDetail(boolean forceRefresh)
	{
		ApiInputParams input = new ApiInputParams("Id", mFollowId);
		OpenApi.getNewHouseFollowInfo(input, forceRefresh, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				// Only status 1 replaces mFollow, so a failed reload redraws the previous entry,
				// or blanks the views if none was ever loaded.
				if(result != null && result.getStatusCode() == 1)
				{
					mFollow = result.fromExtend(SyNewHouseFollowVm.class);
				}
				if(completed)
					mPtrScroll.loadComplete();
				updateFollow();
			}
		});
		
	}
	
	private void updateFollow()
	{
		if(mFollow == null)
		{
			// With no entry, the texts are blanked and the body hidden, while the summary's
			// visibility stays as it was.
			mTvTitle.setText("");
			mTvTime.setText("");
			mTvSummary.setText("");
			mWebContent.setVisibility(View.GONE);
		}
		else
		{
			mTvTitle.setText(mFollow.getTi());
			mTvTime.setText(StringUtils.friendlyTime(mFollow.getCt(), false));
			// A null summary hides its view; any other value, even an empty one, is shown after a
			// fixed prefix.
			if(mFollow.getAbs() == null)
				mTvSummary.setVisibility(View.GONE);
			else
			{
				mTvSummary.setVisibility(View.VISIBLE);
				mTvSummary.setText("摘要："+mFollow.getAbs());
			}
			if(mFollow.getCon() == null)
				mWebContent.setVisibility(View.GONE);
			else
			{
				mWebContent.setVisibility(View.VISIBLE);
			// The body is wrapped in a style block that sets font sizes, margins, web fonts and
			// full-width images, and hides br tags.
			String html = "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style>" + "<body>" 
					+ mFollow.getCon() + "</body>";
					// The string is loaded as UTF-8 HTML with no base URL.
					mWebContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
				//将支持的css放进html即可生效
			}
		}
	}

	@Override
	protected int getTitleResId()
	{
		return R.string.xinfang_dongtai;
	}
}
