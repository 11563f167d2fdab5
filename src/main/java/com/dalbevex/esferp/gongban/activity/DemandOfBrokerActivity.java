/*
 * Lists one customer's residential demands for a category, either sale 0, rent 6, want-to-buy 12
 * or want-to-rent 18, looked up by the customer's name Na. Eight static shortcuts pair each
 * category with the Other flag. The flag selects the "all" endpoint instead of the "my" one, and
 * the SDc counts instead of the Dc counts in the title. Paging follows the same pattern as the
 * other lists: cancel the previous callback, clear page 1 on success, and append later pages only
 * on the completed callback.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDemandList;
import com.dalbevex.api.bean.SyDemandVm;
import com.dalbevex.api.bean.SyViewCustomerVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.adapter.DemandListAdapter1;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 客户需求：客户名下某一类（出售/出租/求购/求租）的住宅需求，按客户姓名（Na）从房源/客源列表查询。
 * 我的需求查"我的"列表，其他人的需求（Other）查全部列表。
 */
public class DemandOfBrokerActivity extends CustomerDetailXuQiuBackActivity {

	private SyViewCustomerVm mCustomer;
	/**
	 * 0 出售住宅，6 出租住宅，12 求购住宅，18 求租住宅
	 */
	private int mDemandCategory;
	/**
	 * True sends queries to the "all" endpoints and uses the SDc counts for the title.
	 */
	private boolean mOther;

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private DemandListAdapter1 mAdapter;
	private ApiResponseBase mLastCb;

	/**
	 * The eight shortcuts are the four categories, each with Other false or true.
	 */
	public static void showCustomerChuShou(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 0, false);
	}

	public static void showCustomerChuZu(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 6, false);
	}

	public static void showCustomerQiuGou(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 12, false);
	}

	public static void showCustomerQiuZu(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 18, false);
	}

	public static void showCustomerOtherChuShou(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 0, true);
	}

	public static void showCustomerOtherChuZu(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 6, true);
	}

	public static void showCustomerOtherQiuGou(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 12, true);
	}

	public static void showCustomerOtherQiuZu(Activity activity, SyViewCustomerVm customer) {
		show(activity, customer, 18, true);
	}

	private static void show(Activity activity, SyViewCustomerVm customer, int demandCategory, boolean other) {
		Intent intent = new Intent(activity, DemandOfBrokerActivity.class);
		intent.putExtra("SyViewCustomerVm", customer);
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("Other", other);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mCustomer = (SyViewCustomerVm) intent.getSerializableExtra("SyViewCustomerVm");
		// A missing extra defaults to 0, the sale category.
		mDemandCategory = intent.getIntExtra("DemandCategory", 0);
		mOther = intent.getBooleanExtra("Other", false);
		// Read before super.onCreate so the customer, category and flag are ready for initView.
		super.onCreate(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				getPageData(pageIndex, refresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关需求!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		// 标题同客户详情上的那一行，例如"出售(2)"
		String title;
		if (mDemandCategory == 0) {
			// For example, category 6 with mOther false and getDc1 returning 3 gives "出租(3)".
			title = "出售(" + (mOther ? mCustomer.getSDc0() : mCustomer.getDc0()) + ")";
		} else if (mDemandCategory == 6) {
			title = "出租(" + (mOther ? mCustomer.getSDc1() : mCustomer.getDc1()) + ")";
		} else if (mDemandCategory == 12) {
			title = "求购(" + (mOther ? mCustomer.getSDc2() : mCustomer.getDc2()) + ")";
		} else {
			title = "求租(" + (mOther ? mCustomer.getSDc3() : mCustomer.getDc3()) + ")";
		}
		setTitle(title);

		// The adapter receives the category as well.
		mAdapter = new DemandListAdapter1(mDemandCategory);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (!(obj instanceof SyDemandVm)) {
					return;
				}
				String demandId = ((SyDemandVm) obj).getId();
				// Want-to-buy and want-to-rent (12 and 18) use the detail overload with the extra
				// true argument; sale and rent use the other one.
				if (mDemandCategory >= 12) {
					DemandDetailActivity.showDemandDetail(DemandOfBrokerActivity.this, demandId, true, mDemandCategory);
				} else {
					DemandDetailActivity.showDemandDetail(DemandOfBrokerActivity.this, demandId, mDemandCategory);
				}
			}
		});
	}

	private void getPageData(final int pageIndex, boolean refresh) {
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		// Demands are matched by the customer's name, not by id.
		ApiInputParams params = new ApiInputParams("Na", mCustomer.getNa());
		params.put("Cp", pageIndex);
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyDemandList dlist = null;
				if (abr != null && abr.getStatusCode() == 1) {
					dlist = abr.fromExtend(SyDemandList.class);
					// Page 1 is cleared only on success, so a failed refresh leaves the current
					// rows.
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (dlist != null) {
					// Later pages are appended only on the completed callback, so a page is never
					// added twice.
					if (pageIndex == 1 || completed) {
						mAdapter.addDemandList(dlist.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (completed) {
						mPtrlContent.loadComplete(dlist.getCp(), dlist.getPc());
						mLastCb = null;
					}
				} else if (completed) {
					mPtrlContent.loadComplete();
					mLastCb = null;
				}
			}
		};
		// The category picks the list type and mOther picks "all" or "my"; the last else handles
		// 18 and any other value.
		if (mDemandCategory == 0) {
			if (mOther) {
				OpenApi.getAllSaleHouse(params, refresh, mLastCb);
			} else {
				OpenApi.getMySaleHouse(params, refresh, mLastCb);
			}
		} else if (mDemandCategory == 6) {
			if (mOther) {
				OpenApi.getAllRentHouse(params, refresh, mLastCb);
			} else {
				OpenApi.getMyRentHouse(params, refresh, mLastCb);
			}
		} else if (mDemandCategory == 12) {
			if (mOther) {
				OpenApi.getAllToBuyHouse(params, refresh, mLastCb);
			} else {
				OpenApi.getMyToBuyHouse(params, refresh, mLastCb);
			}
		} else {
			if (mOther) {
				OpenApi.getAllToRentHouse(params, refresh, mLastCb);
			} else {
				OpenApi.getMyToRentHouse(params, refresh, mLastCb);
			}
		}
	}
}
