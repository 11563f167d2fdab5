/*
 * Pages through the user's work groups and lists their titles in a plain ArrayAdapter. The
 * pull-to-refresh control asks for pages through getData, whose response clears the list on page 1
 * and then appends titles. Each time the screen resumes, the group unread count of the current
 * broker is reset to 0.
 */
package com.dalbevex.esferp.gongban.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyWorkGroupList;
import com.dalbevex.api.bean.SyWorkGroupVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 群组：群组消息通知打开，列出我的群组（Home/GetWorkGroupList），打开时群组未读数清零
 */
public class QunZuActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads page 1 once the view is built.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		if (broker != null)
			new UnReadRelatedMeDao().setWgGuangBo(broker.getBrokerId(), 0);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int currentPage, boolean isRefresh) {
				getData(currentPage, isRefresh);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle("群组");
		mBtnRight.setVisibility(View.GONE);
		mPtrlContent.setHint("暂无群组");
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		mPtrlContent.getListView().setAdapter(mAdapter);
	}

	private void getData(final int page, boolean isRefresh) {
		ApiInputParams params = new ApiInputParams("Cp", page);
		params.put("Im", 1);
		OpenApi.getWorkGroupList(params, isRefresh, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyWorkGroupList list = null;
				if (abr != null && abr.getStatusCode() == 1)
					list = abr.fromExtend(SyWorkGroupList.class);
				if (list != null) {
					// Page 1 starts a fresh list, on both the early and the final response.
					if (page == 1)
						mAdapter.clear();
					// 先返回的缓存数据只用于第一页，后面的页只追加一次
					if ((page == 1 || completed) && list.getList() != null) {
						for (SyWorkGroupVm vm : list.getList())
							mAdapter.add(vm.getTt());
					}
					// Passes the current page and page count so the control knows whether more
					// pages remain.
					if (completed)
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
				} else if (completed) {
					// A failed final response still ends the loading state.
					mPtrlContent.loadComplete();
				}
			}
		});
	}
}
