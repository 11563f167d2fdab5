/*
 * Lets the user pick a person and returns the chosen SyUserInfo to the calling activity. The
 * static launchers choose a mode by writing the shared static Type, and sometimes Pid, before
 * starting the screen, so that mode holds until another launcher is called. Every text edit and
 * every list page request runs doSearch. doSearch rebuilds dataList from recently chosen people
 * and, in mode 1 only, from a server lookup. Tapping a person records them as a recent pick and
 * finishes with that person as the result.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyUserAutocompletesVm;
import com.dalbevex.api.bean.SyUserInfo;
import com.dalbevex.api.bean.SyUserInfoList;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.RecentData;
import com.dalbevex.esferp.gongban.adapter.SaoMaKanFangSearchListAdapter;
import com.dalbevex.esferp.gongban.view.PtrListContent;
import com.dalbevex.esferp.ui.activity.BaseActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏搜索页面
 */
public class SaoMaKanFangSearchActivity extends BaseActivity {
	private PtrListContent mPtrContent;
	private ListView mListView;
	private CleanableEditText mEdtSearch;
	private SaoMaKanFangSearchListAdapter adapter;
	private ApiResponseBase mLastCb;
	private String key = "";

	/**
	 * Shared by every instance: set by the launchers and read by doSearch. Only 1 queries the
	 * server. Values other than 1, 3 and 4 show the recent picks, so 3 and 4 start with an empty
	 * list.
	 */
	private static int Type = 1;

	/**
	 * Sets mode 2, which shows recent picks and sends no request.
	 */
	public static void search(Activity activity, int requestCode) {
		SaoMaKanFangSearchActivity.Type = 2;
		Intent intent = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	private static String Pid = "";

	/**
	 * The Type argument is ignored: this overload always sets mode 3 and stores Pid.
	 */
	public static void search(Activity activity, int requestCode, int Type,
			String Pid) {
		SaoMaKanFangSearchActivity.Type = 3;
		SaoMaKanFangSearchActivity.Pid = Pid;
		Intent intent = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The Type argument is ignored: this overload always sets mode 1, the server-search mode.
	 */
	public static void search(Activity activity, int requestCode, int Type) {
		SaoMaKanFangSearchActivity.Type = 1;
		Intent intent = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Unlike the overloads above, stores the caller's Type as given, so modes such as 4 are
	 * reached only through here.
	 */
	public static void search1(Activity activity, int requestCode, int Type,
			String Pid) {
		SaoMaKanFangSearchActivity.Type = Type;
		SaoMaKanFangSearchActivity.Pid = Pid;
		Intent intent = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrContent is assigned only in getContentView, so it must exist before this first load,
		// which reaches doSearch through getPage.
		this.mPtrContent.loadInitialPage(true);
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected void initView() {
		this.mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
		this.mEdtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Searches again on every edit, including clearing the field. doSearch cancels the
				// previous request, so only the latest text's results are shown.
				doSearch();
			}
		});
		this.mPtrContent.setHint("抱歉,没有相关的客人信息...");
		this.mPtrContent.setHintdrawtop(R.mipmap.empty_keyuan);
		this.adapter = new SaoMaKanFangSearchListAdapter(this);
		this.adapter.clearList();
		this.mListView = this.mPtrContent.getListView();
		this.mListView.setAdapter(this.adapter);

		this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				// Header strings share the list with users, and taps on them are ignored here.
				if (obj == null || !(obj instanceof SyUserInfo))
					return;
				SyUserInfo user = (SyUserInfo) obj;
				RecentData.getInstance().addRecentSyUserInfo(user);
				// Saved before finishing, so the pick appears among recent people the next time a
				// mode other than 1, 3 or 4 opens.
				RecentData.getInstance().save();

				Intent intent = new Intent();
				intent.putExtra("SyUserInfo", user);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected View getContentView() {
		this.mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(final int page, final boolean refresh) {
				// The page and refresh flags are ignored: every page load or pull reruns the same
				// search for the current text.
				doSearch();
			}
		};

		return this.mPtrContent.getView();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_search_saomakanfang;
	}

	private SyUserInfoList userList;
	private List<SyUserInfo> mRecentList = new ArrayList<SyUserInfo>();
	private List<SyUserInfo> infos = new ArrayList<SyUserInfo>();
	/**
	 * Mixed rows for the adapter: String section headers, each followed by the SyUserInfo entries
	 * under it. Cleared at the start of each doSearch and appended to by its response.
	 */
	private ArrayList<Object> dataList = new ArrayList<>();

	protected void doSearch() {
		List<SyUserInfo> recentInfos = RecentData.getInstance().getRecentSyUserInfo();
		dataList.clear();
		// Null entries are dropped. Example: in mode 2 with three saved people, dataList becomes
		// the header plus those three rows, and no request follows.
		if (recentInfos != null && recentInfos.size() > 0) {
			mRecentList.clear();
			for (SyUserInfo u : recentInfos) {
				if (u == null)
					continue;
				mRecentList.add(u);
			}
			if (Type != 1 && Type != 3 && Type != 4) {
				dataList.add("最近选择的人");
				dataList.addAll(mRecentList);
			}
		}

		this.key = this.mEdtSearch.getText().toString();

		ApiInputParams params = new ApiInputParams();
		params.put("q", key);
		// Server results are capped at 50.
		params.put("max", 50);

		// Cancelling the earlier callback stops a slow reply for older text from appending to
		// dataList after it has been rebuilt.
		if (this.mLastCb != null) {
			this.mLastCb.cancel();
		}
		this.mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtn) {
				if (rtn != null && rtn.getStatusCode() == 1) {
					userList = rtn.fromExtend(SyUserInfoList.class);
					SyUserAutocompletesVm syUserAutocompletes = rtn.fromExtend(SyUserAutocompletesVm.class);

					infos.clear();
					// Modes 3 and 4 read the SyUserInfoList payload, and other modes read the
					// autocomplete payload. Either way, matches go under their own header after
					// any recent rows: five matches add the header and five rows.
					if (Type != 3 && Type != 4) {
						if (syUserAutocompletes != null && syUserAutocompletes.getList().size() > 0) {
							for (int i = 0; i < syUserAutocompletes.getList().size(); i++) {
								infos.add(syUserAutocompletes.getList().get(i));
							}
							dataList.add("当前搜索出来的人");
							dataList.addAll(infos);
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
						} else {
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
							// The adapter still gets dataList, so any recent rows stay visible;
							// only the empty-list hint changes.
							mPtrContent.setHint("抱歉,没有相关信息...");
						}
					} else {
						if (userList != null && userList.getList().size() > 0) {
							for (int i = 0; i < userList.getList().size(); i++) {
								infos.add(userList.getList().get(i));
							}
							dataList.add("当前搜索出来的人");
							dataList.addAll(infos);
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
						} else {
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
							mPtrContent.setHint("抱歉,没有相关信息...");
						}
					}
				} else {
					adapter.setSyUserInfo(dataList, key);
					adapter.notifyDataSetChanged();
					mPtrContent.setHint("抱歉,没有相关的客人信息...");
				}
				mPtrContent.loadComplete();
			}
		};
		this.mLastCb.setToast(false);
		this.mPtrContent.showLoading(R.string.search_hint);
		// Only mode 1 goes to the server. Other modes show dataList at once, and loadComplete is
		// called here because no callback will run.
		if (Type == 1) {
			OpenApi.GetBrokerNameOrTel(params, true, this.mLastCb);
		} else {
			adapter.setSyUserInfo(dataList, key);
			adapter.notifyDataSetChanged();
			mPtrContent.loadComplete();
		}
	}
}
