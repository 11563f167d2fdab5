/*
 * Hosts a single TongJiFragment in fl_content and sets its title in onStart.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.fragment.BaseFragmentActivity;
import com.dalbevex.esferp.gongban.fragment.TongJiFragment;

/**
 * 统计：与首页相同的统计，由 TongJiFragment 显示（它带自己的标题栏：扫一扫、与我相关）
 */
public class XbTongJiActivity extends BaseFragmentActivity {

	private TongJiFragment mFragment;

	public static void show(Context context) {
		context.startActivity(new Intent(context, XbTongJiActivity.class));
	}

	@Override
	protected int getTitlebarResId() {
		return 0;
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_xb_tongji;
	}

	@Override
	protected void initView() {
		mFragment = (TongJiFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
		// Reuses the fragment the system restored on recreation instead of adding a second one.
		if (mFragment == null) {
			mFragment = new TongJiFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mFragment).commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 片段的视图此时已建好
		mFragment.setTitle("统计");
	}
}
