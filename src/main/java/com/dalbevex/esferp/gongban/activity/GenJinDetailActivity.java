/*
 * Reuses the broadcast detail screen for a follow-up record, changing only the title, the request
 * and how the reply maps to the view. showGenJin stores the follow id in the intent, load sends it
 * as Id, and bind passes the follow's fields into the shared layout through bindDetail.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCustomerFollow;
import com.dalbevex.esferp.api.ApiResponseBase;

/**
 * 跟进详情，按跟进ID从 Home/GetFollowInfo 加载，界面与广播详情相同
 */
public class GenJinDetailActivity extends GuangBoDetailActivity
{
	public static void showGenJin(Context context, String followId)
	{
		Intent intent = new Intent(context, GenJinDetailActivity.class);
		intent.putExtra("FollowId", followId);
		context.startActivity(intent);
	}

	@Override
	protected void initView()
	{
		super.initView();
		setTitle("跟进详情");
	}

	@Override
	protected void load(boolean forceRefresh, ApiResponseBase response)
	{
		OpenApi.getFollowInfo(new ApiInputParams("Id", getIntent().getStringExtra("FollowId")), forceRefresh, response);
	}

	@Override
	protected void bind(ApiBaseReturn result)
	{
		// If the extend does not parse into a follow, the view is left unchanged.
		SyCustomerFollow follow = result.fromExtend(SyCustomerFollow.class);
		if(follow != null)
			bindDetail(mDetail, follow.getBn(), follow.getCt(), follow.getCn(), follow.getAd(), follow.getPic());
	}
}
