/*
 * Shows a single row with the customer's name and the report count from getDc4, taken from the
 * SyViewCustomerVm extra. The row is not a list, hides its arrow and has no click handler.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalbevex.api.bean.SyViewCustomerVm;
import com.dalbevex.esferp.gongban.view.RowItemSelect;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 客户的新房报备：客户姓名和报备数
 */
public class CustomerBaoBeiListActivity extends BaseBackActivity {

	private SyViewCustomerVm mCustomer;

	public static void show(Activity activity, SyViewCustomerVm customer) {
		Intent intent = new Intent(activity, CustomerBaoBeiListActivity.class);
		intent.putExtra("SyViewCustomerVm", customer);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate because getContentView needs mCustomer to build the row.
		mCustomer = (SyViewCustomerVm) getIntent().getSerializableExtra("SyViewCustomerVm");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View getContentView() {
		// For example, a getDc4 value of 2 gives the label "报备(2)".
		RowItemSelect row = new RowItemSelect(this, mCustomer.getNa(), "报备(" + mCustomer.getDc4() + ")");
		row.hideRightArrow();
		return row.getView();
	}

	@Override
	protected void initView() {
		setTitle("报备");
		mBtnRight.setVisibility(View.GONE);
	}
}
