/*
 * Shows one new-house property's details under pull-to-refresh, with a share button and a button
 * that opens the report form for that property. onCreate builds the layout in code, wires the
 * title bar in initView and starts the first load. Every load goes through loadDemandDetail, whose
 * callback stores the parsed info in mNewHouseInfo and decides which buttons are visible. The
 * report button hands the property's id and name to XinFangBaoBeiActivity. onActivityResult passes
 * results to the social SDK's single sign-on handler, which sharing uses.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyViewNewHouseInfo;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.view.NewHouseDetailView;
import com.dalbevex.esferp.share.SocialShare;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

public class XinFangDetailActivity extends MapActivity
{
	private String mDemandId;
	/**
	 * Holds the last successfully parsed detail; null means nothing has loaded yet.
	 */
	private SyViewNewHouseInfo mNewHouseInfo;

	protected LinearLayout mLlHolder;
	private TextView mTvTitle;
	private View mBtnLeft;
	private View mBtnShare;
	private Button mBtnBaoBei;
	private NewHouseDetailView mDetailView;
	private PtrScrollContent mPtrScroll;
	
	public static void showDemandDetail(Context context,String demandId)
	{
		Intent intent = new Intent(context, XinFangDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		mDemandId = intent.getStringExtra("DemandId");
		
		// The children stack vertically: a 52dp title bar, the scroll area, then the report button
		// at 42dp with 12dp margins on every side.
		mLlHolder = new LinearLayout(this);
		mLlHolder.setOrientation(LinearLayout.VERTICAL);
		
		View barTitle = getLayoutInflater().inflate(R.layout.titlebar_xinfang_detail, null);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(52f));
		mLlHolder.addView(barTitle,params);

		mDetailView = new NewHouseDetailView(this);
		
		mPtrScroll = new PtrScrollContent(this, mDetailView.getView())
		{
			@Override
			protected void getPage(int pageIndex, boolean refresh)
			{
				// Every page request, whether initial or from a pull, reloads the same single
				// detail, and the page index is ignored.
				loadDemandDetail(refresh);
			}
		};
		
		// weight 1 lets the scroll area fill the space between title bar and button
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		mLlHolder.addView(mPtrScroll.getView(), params);

		mBtnBaoBei = new Button(this);
		mBtnBaoBei.setText(R.string.woyaobaobei);
		mBtnBaoBei.setBackgroundResource(R.drawable.btn_blue_round_bg_selector);
		mBtnBaoBei.setTextColor(getResources().getColor(R.color.white));
		mBtnBaoBei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		
		mBtnBaoBei.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				baobei();
			}
		});
		
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(42f));
		int margin = LocalDisplay.dp2px(12f);
		params.setMargins(margin, margin, margin, margin);
		mLlHolder.addView(mBtnBaoBei, params);
		// The button stays hidden until a response shows that reporting is allowed.
		mBtnBaoBei.setVisibility(View.GONE);
		setContentView(mLlHolder);
		
		// This must run after setContentView, because it looks up the title bar's views in the
		// content set there.
		initView();

		// This triggers getPage, and so the first loadDemandDetail.
		mPtrScroll.loadInitialPage(true);
	}
	
	protected void initView()
	{
		mTvTitle = (TextView)findViewById(R.id.tv_title);
		mTvTitle.setText(R.string.xinfang_detail);

		
		mBtnLeft = findViewById(R.id.btn_titlebar_left);
		mBtnLeft.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		mBtnShare = findViewById(R.id.btn_titlebar_share);
		mBtnShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				if(mNewHouseInfo!=null)
				{
					SocialShare.share(XinFangDetailActivity.this, mNewHouseInfo.getFx());
				}
			}
		});
	}
	
	private void loadDemandDetail(boolean forceRefresh)
	{
		ApiInputParams input = new ApiInputParams("Id", mDemandId);
		OpenApi.getNewHouseInfo(input, forceRefresh, new ApiResponseBase() {
			
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				// onResponse may be called before the request finishes. The refresh indicator
				// stops only on the completed call.
				if(completed)
					mPtrScroll.loadComplete();
				
				// Only status 1 replaces the stored info, so after an error the screen redraws
				// with the previous data, or with null if nothing has loaded.
				if(result != null && result.getStatusCode() == 1)
				{
					mNewHouseInfo = result.fromExtend(SyViewNewHouseInfo.class);
				}
				
				if(mNewHouseInfo != null && mNewHouseInfo.getPn() != null)
					mTvTitle.setText(mNewHouseInfo.getPn());
				
				// The report button appears only when Ce is 1, which also guarantees mNewHouseInfo
				// is non-null whenever baobei reads it.
				mBtnBaoBei.setVisibility((mNewHouseInfo != null && mNewHouseInfo.getCe() == 1) ? View.VISIBLE : View.GONE);
			
				// Share is shown only when getFx returns data, which matches the null check in the
				// share click handler.
				mBtnShare.setVisibility((mNewHouseInfo == null || mNewHouseInfo.getFx() == null) ? View.GONE : View.VISIBLE);
				mDetailView.bindDemand(mNewHouseInfo);
			}
		});
		
	}
	
	private void baobei()
	{
		// Null name and phone leave both fields editable in the form, and a non-empty id there
		// leaves out the city row and fixes the property.
		XinFangBaoBeiActivity.show(this, 
				mNewHouseInfo.getId(), 
				mNewHouseInfo.getPn(),
				null, 
				null);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Looks up the SSO handler registered for this request code and forwards the result to it,
		// so a share login can finish.
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);

		if (ssoHandler != null)
		{

			ssoHandler.authorizeCallBack(requestCode, resultCode, data);

		}

	}
	
}
