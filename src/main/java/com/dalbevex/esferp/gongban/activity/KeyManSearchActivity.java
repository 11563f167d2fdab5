/*
 * Searches people by name or phone and returns the tapped one as the "SyUserAutocompleteVm" extra
 * with result code 21. Every text change reloads the list, which calls doSearch with the current
 * text. Each new search cancels the callback of the one before, so only the latest response
 * updates mUsers, the list the adapter reads.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyUserAutocompleteVm;
import com.dalbevex.api.bean.SyUserAutocompletesVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.adapter.TextRowAdapter;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.activity.BaseActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟单人搜索：按姓名或电话查人员，选中的以 "SyUserAutocompleteVm" 返回，结果码 21
 */
public class KeyManSearchActivity extends BaseActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private CleanableEditText mEdtSearch;
	/**
	 * Callback of the search still pending, kept so the next search can cancel it.
	 */
	private ApiResponseBase mLastCb;
	/**
	 * Shared with the adapter; emptied and refilled by each response.
	 */
	private List<SyUserAutocompleteVm> mUsers = new ArrayList<>();

	public static void show(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, KeyManSearchActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// First search runs with the empty text.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected int getTitlebarResId() {
		// Custom title bar that holds the search box (edt_search) read in initView.
		return R.layout.titlebar_search_saomakanfang;
	}

	@Override
	protected void onRightButtonClick() {
		// The right button closes the screen without a result.
		finish();
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				// Every page request runs the whole search again; results are capped at 50 and are
				// not paged.
				doSearch();
			}
		};
		mPtrlContent.setHint("抱歉,没有相关信息...");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
		mEdtSearch.setHint("搜索姓名或电话");
		mEdtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit reloads through the list control, so the refresh state stays
				// consistent.
				mPtrlContent.loadInitialPage(true);
			}
		});
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof SyUserAutocompleteVm) {
					Intent intent = new Intent();
					intent.putExtra("SyUserAutocompleteVm", (SyUserAutocompleteVm) obj);
					// 调用方以结果码 21 取选中的人
					setResult(21, intent);
					finish();
				}
			}
		});
	}

	private void doSearch() {
		ApiInputParams params = new ApiInputParams();
		params.put("q", mEdtSearch.getText().toString());
		// At most 50 people per search.
		params.put("max", 50);
		// 只让最后一次输入的结果进列表
		if (mLastCb != null) {
			// Cancelling the older callback keeps a slow earlier response from overwriting newer
			// results.
			mLastCb.cancel();
		}
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtn) {
				// Cleared before the status check, so a failed search shows the empty hint instead
				// of old results.
				mUsers.clear();
				if (rtn != null && rtn.getStatusCode() == 1) {
					SyUserAutocompletesVm users = rtn.fromExtend(SyUserAutocompletesVm.class);
					if (users != null && users.getList() != null) {
						mUsers.addAll(users.getList());
					}
				}
				mAdapter.notifyDataSetChanged();
				mPtrlContent.loadComplete();
			}
		};
		// Errors show no toast, since a search runs on every keystroke.
		mLastCb.setToast(false);
		OpenApi.getKeyManSearch(params, true, mLastCb);
	}

	private BaseAdapter mAdapter = new TextRowAdapter<SyUserAutocompleteVm>(this, mUsers, 16) {
		@Override
		protected CharSequence text(SyUserAutocompleteVm user) {
			// Example: "Zhang" with department "Sales" shows as "Zhang  Sales"; without a
			// department only the name is shown.
			return user.getDept() == null ? user.getName() : user.getName() + "  " + user.getDept();
		}
	};
}
