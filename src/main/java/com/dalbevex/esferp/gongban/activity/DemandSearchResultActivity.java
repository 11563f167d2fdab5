/*
 * Shows a paged list of listings related to one SyDemandDetail. The two static launchers choose
 * the mode: type 0 lists the whole estate, and type 1 lists listings priced within 10% of the
 * given one. Extras are read in onCreate before super.onCreate, so mDemand, mType and
 * mDemandCategory are already set when initView reads them. PtrlListContent asks for pages through
 * getPage, which forwards to getPageData. getPageData builds the query, sends it through one of
 * twelve OpenApi calls chosen by category, and a callback fills the adapter. Tapping a row opens
 * DemandDetailActivity for that item.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyDemandList;
import com.dalbevex.api.bean.SyDemandVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.adapter.DemandListAdapter1;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 房源搜索结果界面。分两种情形，0：同小区全部 1：同价位。
 */
public class DemandSearchResultActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;

	private ListView mListView;
	private DemandListAdapter1 mAdapter;

	private SyDemandDetail mDemand;
	private int mType;
	private int mDemandCategory;

	/**
	 * Starts same-estate mode (Type 0), which sends no price bounds. dcType selects the OpenApi
	 * call in getPageData and is also passed to the adapter and the detail screen.
	 */
	public static void showSameXiaoQuDemand(Context context, SyDemandDetail demand, int dcType) {
		Intent intent = new Intent(context, DemandSearchResultActivity.class);
		intent.putExtra("Demand", demand);
		intent.putExtra("Type", 0);
		intent.putExtra("DemandCategory", dcType);
		context.startActivity(intent);
	}

	/**
	 * Starts same-price mode (Type 1), in which getPageData adds Ta/Tb bounds derived from the
	 * listing's price text.
	 */
	public static void showSamePriceDemand(Context context, SyDemandDetail demand, int dcType) {
		Intent intent = new Intent(context, DemandSearchResultActivity.class);
		intent.putExtra("Demand", demand);
		intent.putExtra("Type", 1);
		intent.putExtra("DemandCategory", dcType);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mDemand = (SyDemandDetail) intent.getSerializableExtra("Demand");
		// A missing Type falls back to 0, the same-estate mode, and a missing category falls back
		// to 0, which uses getAllSaleHouse.
		mType = intent.getIntExtra("Type", 0);
		mDemandCategory = intent.getIntExtra("DemandCategory", 0);

		super.onCreate(savedInstanceState);

		// mPtrlContent is created in getContentView; this first load reaches getPageData through
		// the overridden getPage.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(int pageIndex, boolean isNetModify) {
				getPageData(pageIndex, isNetModify);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {

		mBtnRight.setVisibility(View.GONE);

		if (mDemand != null) {
			// Title is "pn (全部)" for type 0, "pn (同价位)" for type 1, and the bare pn for any other
			// type; it is empty when no demand was passed.
			if (0 == mType) {
				setTitle(mDemand.getPn() + " (全部)");
            }else if(mType==1){
                setTitle(mDemand.getPn() + " (同价位)");
            } else {
				setTitle(mDemand.getPn());
            }
		} else {
			setTitle("");
		}

		mAdapter = new DemandListAdapter1(mDemandCategory);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				// Only SyDemandVm rows open a detail screen; anything else at that position is
				// ignored.
				if (obj == null || !(obj instanceof SyDemandVm)) {
					return;
				}

				SyDemandVm data = (SyDemandVm) obj;

				DemandDetailActivity.showDemandDetail(DemandSearchResultActivity.this, data.getId(), mDemandCategory);
			}
		});
	}

	private void getPageData(final int pageIndex, boolean isNetModify) {

		// Every request is keyed on the passed listing's getHid value, so mDemand must be non-null
		// by the time the first page loads.
		ApiInputParams params = new ApiInputParams("Qid", mDemand.getHid());

        if(mType==1){
            double price = 0;
            String pnStr = "0";
            // 出售类取总价，出租类取租金
            if (mDemandCategory < 6) {
                pnStr =mDemand.getTp();
            } else if (mDemandCategory < 12) {
                pnStr =mDemand.getPr();
            }
            // Removes every character except digits and dots; for example, "150.5万元" becomes
            // "150.5".
            Pattern p=Pattern.compile("[^0-9\\.]");
            Matcher m=p.matcher(pnStr);
            String resultStr = m.replaceAll("").trim();
            // "150.5" is truncated to 150, which gives Ta = round(135.0) = 135 and Tb =
            // round(165.0…) = 165. Text with no digits or with two dots throws
            // NumberFormatException, and the request is then sent without price bounds.
            try{
                price = Double.valueOf(resultStr).intValue();
                params.put("Ta", Math.round(price*0.9));
                params.put("Tb", Math.round(price*1.1));
            }catch(NumberFormatException e){
              e.printStackTrace();
            }
        }
		// Cp carries the page number requested by the list, with 1 meaning a fresh load.
		params.put("Cp", pageIndex);

		ApiResponseBase responseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn apiBack) {

				SyDemandList dlist = null;
				// Only status code 1 counts as success. A successful page 1 clears the adapter
				// first, so a refresh replaces rows instead of adding duplicates.
				if (apiBack != null && apiBack.getStatusCode() == 1) {
					dlist = apiBack.fromExtend(SyDemandList.class);
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}

				if (dlist != null) {
					// A response with completed false is appended only for page 1.
					if (pageIndex == 1 || completed) {
						mAdapter.addDemandList(dlist.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (completed) {
						// Passes the current page and page count from the response so the list can
						// tell whether more pages remain.
						mPtrlContent.loadComplete(dlist.getCp(), dlist.getPc());
					}
				} else {
					// On failure or an empty extend, the list is closed without paging info, and
					// only once the call reports completed.
					if (completed) {
						mPtrlContent.loadComplete();
					}
				}
			}
		};
		// A category outside 0–11 sends no request, so responseBase never runs and loadComplete is
		// never called.
		if (mDemandCategory == 0) {
            // Categories 0–5 call the sale endpoints and 6–11 call the rent endpoints, in the same
            // kind order, matching the <6 / <12 price split above.
            OpenApi.getAllSaleHouse(params, isNetModify, responseBase);
        }else if(mDemandCategory == 1){
            OpenApi.getAllSaleShop(params, isNetModify, responseBase);
        }else if(mDemandCategory == 2){
            OpenApi.getAllSaleOffice(params, isNetModify, responseBase);
        }else if(mDemandCategory == 3){
            OpenApi.getAllSaleWarehouse(params, isNetModify, responseBase);
        }else if(mDemandCategory == 4){
            OpenApi.ForSaleBieShu(params, isNetModify, responseBase);
        }else if(mDemandCategory == 5){
            OpenApi.ForSaleCheWei(params, isNetModify, responseBase);
        }else if(mDemandCategory == 6){
            OpenApi.getAllRentHouse(params, isNetModify, responseBase);
        }else if(mDemandCategory == 7){
            OpenApi.getAllRentShop(params, isNetModify, responseBase);
        }else if(mDemandCategory == 8){
            OpenApi.getAllRentOffice(params, isNetModify, responseBase);
        }else if (mDemandCategory == 9) {
            OpenApi.getAllRentWarehouse(params, isNetModify, responseBase);
        }else if (mDemandCategory == 10) {
            OpenApi.ForRentBieShu(params, isNetModify, responseBase);
        }else if (mDemandCategory == 11) {
            OpenApi.ForRentCheWei(params, isNetModify, responseBase);
        }
    }

}
