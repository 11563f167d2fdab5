/*
 * Lists customers in pages, and the title-bar radio group switches My between 1 (my customers) and
 * 0 (subordinates' customers), reloading from page 1. getPageData cancels any request still
 * running before it starts a new one. The callback may run more than once per request; only the
 * call with completed set updates paging and clears mLastApiResponseBase. Tapping a row opens its
 * detail with the current My value, and the right button opens the add form.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCustomerList;
import com.dalbevex.api.bean.SyListContentVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.adapter.XbSubRenYuanListAdapter;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 客人管理：我的客人 / 下属客户，分页列表；点一行看客户详情，"新增"登记新客户
 */
public class CustomerActivty extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private XbSubRenYuanListAdapter mAdapter;
	/**
	 * The request in flight, or null once its final callback has run.
	 */
	private ApiResponseBase mLastApiResponseBase;
	/**
	 * 1 我的客人，0 下属客户
	 */
	private int My = 1;

	public static void show(Context context) {
		Intent intent = new Intent(context, CustomerActivty.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because it needs mPtrlContent, which getContentView creates.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_customer;
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean fromPull) {
				getPageData(pageIndex, fromPull);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		RadioGroup rg = (RadioGroup) findViewById(R.id.rg_customer);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than btn_my_customer selects subordinates (0).
				My = checkedId == R.id.btn_my_customer ? 1 : 0;
				mPtrlContent.loadInitialPage(true);
			}
		});

		mAdapter = new XbSubRenYuanListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof SyListContentVm) {
					// My is passed along so the detail screen knows which list the customer came
					// from.
					CustomerDetailActivity.show(CustomerActivty.this, My, ((SyListContentVm) obj).getId());
				}
			}
		});
	}

	@Override
	protected void onRightButtonClick() {
		UpdateCustomerDetailActivity.show(this, "add");
	}

	protected void getPageData(final int pageIndex, boolean fromPull) {
		// 切换页签或刷新时取消上一个请求，旧结果不混进新列表
		if (mLastApiResponseBase != null) {
			mLastApiResponseBase.cancel();
		}
		ApiInputParams params = new ApiInputParams();
		params.put("Cp", pageIndex);
		params.put("My", My);

		mLastApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn apiBaseReturn) {
				SyCustomerList list = null;
				// Page 1 is cleared only on a successful response, so a failed refresh keeps the
				// rows already shown.
				if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == 1) {
					list = apiBaseReturn.fromExtend(SyCustomerList.class);
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}

				if (list != null) {
					// 后面的页只在最终结果时追加，避免同一页加两次
					if (pageIndex == 1 || completed) {
						mAdapter.addDemandList(list.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (completed) {
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
						// Clearing the field means the next getPageData has nothing to cancel.
						mLastApiResponseBase = null;
					}
				} else if (completed) {
					mPtrlContent.loadComplete();
					mLastApiResponseBase = null;
				}
			}
		};
		mLastApiResponseBase.setToast(false);
		// fromPull is passed through as the API's refresh flag.
		OpenApi.getCustomerList(params, fromPull, mLastApiResponseBase);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 新增客户成功（结果码 2）后刷新列表
		if (requestCode == 1 && resultCode == 2) {
			// Reloads from page 1 so the new customer appears.
			mPtrlContent.loadInitialPage(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
