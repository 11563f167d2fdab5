/*
 * Hosts the deal report list fragment under a custom title bar: the left button closes the screen,
 * and the right one opens the filter screen. A receiver registered in onCreate and removed in
 * onDestroy keeps the last filter delivered with the search action, and that filter is handed to
 * the filter screen on the next tap. The fragment is added only when the container is empty, so a
 * recreated activity does not get a second copy.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.api.bean.JY_ShaiXuanVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.fragment.XbChengJiaoFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;

public class XbChengJiaoActivity extends FragmentActivity implements View.OnClickListener {

	private RelativeLayout titleBar;// 头部
	private ImageButton btnLeft;
	private TextView btnRight;
	private TextView tvTilt;

	private PtrlListContent mPtrlContent;

	private BroadcastReceiver mReceiver;
	/**
	 * Null until a search broadcast delivers a filter, so the first tap on the filter button
	 * passes null.
	 */
	private JY_ShaiXuanVm vm;//筛选条件
	private String Uid="";
	public static void show(Context mContext) {
		Intent intent = new Intent(mContext, XbChengJiaoActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_dingdan_titlebar);
		setView();
		registBroadcast();
	}

	private void setView() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
		tvTilt = (TextView) findViewById(R.id.tvTitle);
		tvTilt.setText("成交报告列表");
		btnRight.setText("筛选");
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		// After recreation the fragment manager restores the earlier fragment, and this check
		// skips adding another one.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
		XbChengJiaoFragment fragement = new XbChengJiaoFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fragment_container, fragement);
		transaction.commit();
		}
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btnRight) {
			XbJiaoYiSearchActivity.show(this, vm);
		}
	}

	private void registBroadcast() {
		// The existing receiver is reused if present. It listens for both the search and login
		// actions, but only the search action changes state.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_JYList_Search.equals(action)) {
						// The filter arrives as the serializable extra "mf" and replaces any
						// earlier one.
						vm = (JY_ShaiXuanVm) intent.getSerializableExtra("mf");

					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_JYList_Search,BrokerBroadcast.ACTION_LOGIN},
				mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// The field is cleared so that a later registration builds a new receiver.
			mReceiver = null;
		}
	}

	public String getUid() {
		return Uid;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
