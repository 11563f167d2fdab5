/*
 * Two-tab screen: radio buttons switch between the approval list and the request list, each shown
 * as a fresh fragment in one container. showTab empties the fragment manager before adding, so
 * only the chosen tab's fragment and whatever it adds stay alive. The approval tab is checked and
 * shown on every onCreate.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.fragment.XbShenPiFragment;
import com.dalbevex.esferp.gongban.fragment.XbShengQinFragment;

/**
 * 审批与申请：两个页签，审批（我处理的，XbShenPiFragment）和申请（我提交的，XbShengQinFragment）
 */
public class XbShenPiActivity extends FragmentActivity implements View.OnClickListener {

	private RadioButton raShenPi;
	private RadioButton raShenQing;

	public static void show(Context context) {
		context.startActivity(new Intent(context, XbShenPiActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_tuijian_titlebar);

		findViewById(R.id.btn_titlebar_left).setOnClickListener(this);
		findViewById(R.id.btn_titlebar_right).setVisibility(View.GONE);
		raShenPi = (RadioButton) findViewById(R.id.btn_all_guangbo);
		raShenQing = (RadioButton) findViewById(R.id.btn_my_guangbo);
		raShenPi.setText("审批");
		raShenQing.setText("申请");
		raShenPi.setOnClickListener(this);
		raShenQing.setOnClickListener(this);
		// Also runs after recreation; showTab then removes the fragments the system restored, so
		// the approval tab is always the starting one.
		raShenPi.setChecked(true);
		showTab(new XbShenPiFragment());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_titlebar_left) {
			finish();
		} else if (v == raShenPi) {
			// Tapping the tab that is already shown still builds a new fragment, which reloads
			// that list from scratch.
			showTab(new XbShenPiFragment());
		} else if (v == raShenQing) {
			showTab(new XbShengQinFragment());
		}
	}

	/**
	 * 两个列表的分页都放在本界面的 FragmentManager 里，且用同一个 ViewPager id 作标签，
	 * 所以换页签时连同上一个列表的分页一起换掉
	 */
	private void showTab(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (Fragment f : fm.getFragments())
			ft.remove(f);
		ft.add(R.id.fragment_container, fragment);
		ft.commit();
	}
}
