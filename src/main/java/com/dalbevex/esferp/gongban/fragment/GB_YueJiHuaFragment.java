/*
 * Drives a paged list through PtrlListContent, which asks for each page through getPage.
 * getPageData turns that into a SyPlanSummaryList request keyed by page number. Only the latest
 * request's callback is kept, because starting another cancels the previous one. The callback can
 * run with completed false before its final call. Page 1 rows are shown from the first usable
 * result, while later pages wait for the completed one. Tapping a row opens the editor with that
 * plan's id.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_YueJiHua_ListVm;
import com.dalbevex.api.bean.GB_YueJiHua_Vm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.activity.XbAddYueJiHuaActivity;
import com.dalbevex.esferp.gongban.adapter.GB_YueJiHua_Adapter;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 月计划列表（Home/SyPlanSummaryList），分页；点一项打开编辑月计划（写计划或总结）。每次 onStart 重新加载。
 */
public class GB_YueJiHuaFragment extends Fragment {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private GB_YueJiHua_Adapter mAdapter;
	/**
	 * Callback of the request in flight; set back to null once a completed response has been
	 * handled.
	 */
	private ApiResponseBase mLastApiResponseBase;

	/**
	 * year 为 true 时取年份（yyyy），否则取月份（MM）
	 */
	public static String ConverToString(Date date, boolean year) {
		// Builds a new SimpleDateFormat on each call, using the device's default locale and time
		// zone. Example: a date in the third month gives "03" when year is false.
		return new SimpleDateFormat(year ? "yyyy" : "MM").format(date);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				getPageData(pageIndex, refresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关月计划!");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);

		mAdapter = new GB_YueJiHua_Adapter(1);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only plan items open the editor; any other object at that position is ignored.
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof GB_YueJiHua_Vm) {
					XbAddYueJiHuaActivity.show(getActivity(), 2, ((GB_YueJiHua_Vm) obj).getId());
				}
			}
		});
		return mPtrlContent.getView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// 从新增、编辑月计划回来时重新加载第一页
		mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
	}

	protected void getPageData(final int pageIndex, boolean refresh) {
		if (mLastApiResponseBase != null) {
			// The previous callback is cancelled before the new one replaces it, so at most one
			// request's callback is held.
			mLastApiResponseBase.cancel();
		}
		mLastApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				GB_YueJiHua_ListVm list = null;
				if (ret != null && ret.getStatusCode() == 1) {
					list = ret.fromExtend(GB_YueJiHua_ListVm.class);
					// 第一页成功才清掉旧的行，失败时保留已显示的
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (list != null) {
					// Example: for page 1, an early non-final result fills the list, and the final
					// one clears and refills it. For page 3, only the final result is appended, so
					// rows are never added twice.
					if (pageIndex == 1 || completed) {
						mAdapter.addDemandList(list.getList());
						mAdapter.notifyDataSetChanged();
					}
					if (completed) {
						// Hands the response's getCp and getPc values to loadComplete, then drops
						// the callback because this request is finished.
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
						mLastApiResponseBase = null;
					}
				} else if (completed) {
					// A failed or empty final response still ends the load, just without paging
					// values.
					mPtrlContent.loadComplete();
					mLastApiResponseBase = null;
				}
			}
		};
		mLastApiResponseBase.setToast(false);
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		OpenApi.SyPlanSummaryList(params, refresh, mLastApiResponseBase);
	}
}
