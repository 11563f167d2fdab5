package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCustomerFollow;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;

/**
 * 跟进详情，按跟进ID从 Home/GetFollowInfo 加载
 */
public class GenJinDetailActivity extends BaseBackActivity
{
	private PtrScrollContent mPtrScroll;
	private View mDetail;

	private String mFollowId;

	public static void showGenJin(Context context, String followId)
	{
		Intent intent = new Intent(context, GenJinDetailActivity.class);
		intent.putExtra("FollowId", followId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		mFollowId = getIntent().getStringExtra("FollowId");
		super.onCreate(savedInstanceState);
		mPtrScroll.loadInitialPage(true);
	}

	@Override
	protected View getContentView()
	{
		mDetail = getLayoutInflater().inflate(R.layout.guangbo_detail, null);
		mPtrScroll = new PtrScrollContent(this, mDetail)
		{
			@Override
			protected void getPage(int pageIndex, boolean refresh)
			{
				loadFollow(refresh);
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected void initView()
	{
		setTitle("跟进详情");
		mBtnRight.setVisibility(View.GONE);
	}

	private void loadFollow(boolean forceRefresh)
	{
		OpenApi.getFollowInfo(new ApiInputParams("Id", mFollowId), forceRefresh, new ApiResponseBase() {

			@Override
			public void onResponse(boolean finished, ApiBaseReturn result) {
				if(result != null && result.getStatusCode() == 1)
				{
					SyCustomerFollow follow = result.fromExtend(SyCustomerFollow.class);
					if(follow != null)
						GuangBoDetailActivity.bindDetail(mDetail, follow.getBn(), follow.getCt(), follow.getCn(), follow.getAd(), follow.getPic());
				}
				if(finished)
					mPtrScroll.loadComplete();
			}
		});
	}
}
