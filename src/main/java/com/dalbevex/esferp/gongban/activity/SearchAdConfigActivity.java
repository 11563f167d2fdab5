/*
 * A picker for one level of a housing address: building, unit, floor or door number, chosen by the
 * integer Type extra 0, 1, 2 or 3 as labelled in the comments below. A static launcher packs the
 * address chosen so far into the intent, and onCreate copies it into fields. Each list load runs
 * doSearch, which picks request parameters and an endpoint from Type, DemandCategory and the
 * RepositorySubId flag. The reply fills the adapter, typing filters those rows locally, and a tap
 * returns the pick with a level-specific result code.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyHouseRepositorySubListVm;
import com.dalbevex.api.bean.SyHouseRepositorySubVm;
import com.dalbevex.api.bean.SyLouCengVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.adapter.SearchAdConfigAdapter;
import com.dalbevex.esferp.gongban.view.PtrListContent;
import com.dalbevex.esferp.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动，单元设置
 *
 */
public class SearchAdConfigActivity extends BaseActivity {
	private PtrListContent mPtrContent;
	private ListView mListView;
	private EditText mEdtSearch;
	private SearchAdConfigAdapter adapter;
	private int mType;
	private int mDemandCategory;
	private String mTilte;
	private String mQuartersId;
	private String mDong;
	private String mHouseRepositorySubId;
	/**
	 * When true, floor and door-number lookups go by HouseRepositorySubId instead of community id
	 * plus building.
	 */
	private boolean mRepositorySubId;

	private TextView mTvTitle;
	/**
	 * Used as the result code instead of RESULT_OK, so callers tell the level from the result
	 * code. Each value equals the request code for the same level.
	 */
	public static final int RESULT_DONG = 90;
	public static final int RESULT_DANYUAN = 91;
	public static final int RESULT_LOU = 92;
	public static final int RESULT_HAO = 93;

	public static final int REQUESTCODE_DONG = 90;
	public static final int REQUESTCODE_DANYUAN = 91;
	public static final int REQUESTCODE_LOU = 92;
	public static final int REQUESTCODE_HAO = 93;

	public static void searchDong(Activity activity, int requestCode, int Type, int DemandCategory, String Title,
			String QuartersId) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", Type);
		intent.putExtra("DemandCategory", DemandCategory);
		intent.putExtra("Title", Title);
		intent.putExtra("QuartersId", QuartersId);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void searchDanYuan(Activity activity, int requestCode, int Type, int DemandCategory, String Title,
			String QuartersId, String Dong) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", Type);
		intent.putExtra("DemandCategory", DemandCategory);
		intent.putExtra("Title", Title);
		intent.putExtra("QuartersId", QuartersId);
		intent.putExtra("Dong", Dong);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * searchLou and searchHao pack identical extras, so which level opens depends only on the Type
	 * the caller passes.
	 */
	public static void searchLou(Activity activity, int requestCode, int Type, int DemandCategory, String Title,
			String QuartersId, String Dong, String HouseRepositorySubId, boolean RepositorySubId) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", Type);
		intent.putExtra("DemandCategory", DemandCategory);
		intent.putExtra("Title", Title);
		intent.putExtra("QuartersId", QuartersId);
		intent.putExtra("Dong", Dong);
		intent.putExtra("HouseRepositorySubId", HouseRepositorySubId);
		intent.putExtra("RepositorySubId", RepositorySubId);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void searchHao(Activity activity, int requestCode, int Type, int DemandCategory, String Title,
			String QuartersId, String Dong, String HouseRepositorySubId, boolean RepositorySubId) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", Type);
		intent.putExtra("DemandCategory", DemandCategory);
		intent.putExtra("Title", Title);
		intent.putExtra("QuartersId", QuartersId);
		intent.putExtra("Dong", Dong);
		intent.putExtra("HouseRepositorySubId", HouseRepositorySubId);
		intent.putExtra("RepositorySubId", RepositorySubId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are copied before super.onCreate: initView reads mTilte, and doSearch reads the
		// rest. Missing extras default to Type 0 (building) and DemandCategory 1.
		Intent intent = getIntent();
		mType = intent.getIntExtra("Type", 0);
		mDemandCategory = intent.getIntExtra("DemandCategory", 1);
		mTilte = intent.getStringExtra("Title");
		mQuartersId = intent.getStringExtra("QuartersId");
		mDong = intent.getStringExtra("Dong");
		mHouseRepositorySubId = intent.getStringExtra("HouseRepositorySubId");
		mRepositorySubId = intent.getBooleanExtra("RepositorySubId", false);

		super.onCreate(savedInstanceState);
		// The first load goes through getPage to doSearch with the fields above already set.
		this.mPtrContent.loadInitialPage(true);
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected View getContentView() {
		this.mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(final int page, final boolean refresh) {
				// The page number is ignored: each call reloads the whole list and passes refresh
				// on to the API call.
				doSearch(refresh);
			}
		};

		return this.mPtrContent.getView();
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_city);
		mTvTitle.setText(mTilte == null ? "" : mTilte);
		mEdtSearch = (EditText) findViewById(R.id.edt_search);
		mEdtSearch.setHint("搜索" + mTilte);
		mEdtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The adapter filters the rows already loaded, so no new request is made as the
				// user types.
				String key = mEdtSearch.getText().toString();
				adapter.setKey(key);
				adapter.screen();
				adapter.notifyDataSetChanged();
			}
		});

		mListView = mPtrContent.getListView();
		adapter = new SearchAdConfigAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
				Object obj = mListView.getItemAtPosition(position);
				// Building, floor and door-number rows are plain strings, while unit rows are
				// SyHouseRepositorySubVm objects returned whole. A row whose kind does not fit
				// mType, such as a string while mType is 1, does nothing and the screen stays
				// open.
				if (obj instanceof String) {
					String data = (String) obj;
					if (mType == 0) {//动
						Intent intent = new Intent();
						intent.putExtra("Dong", data);
						setResult(RESULT_DONG, intent);
						finish();
					} else if (2 == mType) {//楼层
						Intent intent = new Intent();
						intent.putExtra("Lou", data);
						setResult(RESULT_LOU, intent);
						finish();
					} else if (3 == mType) {//门牌号
						Intent intent = new Intent();
						intent.putExtra("Hao", data);
						setResult(RESULT_HAO, intent);
						finish();
					}
				} else if (obj instanceof SyHouseRepositorySubVm) {
					SyHouseRepositorySubVm data = (SyHouseRepositorySubVm) obj;
					if (1 == mType) {//单元
						Intent intent = new Intent();
						intent.putExtra("SyHouseRepositorySubVm", data);
						setResult(RESULT_DANYUAN, intent);
						finish();
					}
				}
			}
		});

	}

	private void doLocalSearch() {
		List<String> dataList = new ArrayList<>();
		// Fills the fixed range -9 to 150 inclusive, 160 strings, the same list getLouCengList
		// builds when there is no floor data.
		int num = -9;
		for (; num < 151; num++) {
			dataList.add(String.valueOf(num));
		}
		adapter.addStrDataList(dataList);
		mPtrContent.loadComplete();

	}

	private void doSearch(final boolean refresh) {
		ApiInputParams params = new ApiInputParams();
		// The parameter choice here matches the endpoint choice below, branch for branch. Door
		// numbers with DemandCategory 2 or 4 always go by community and building. With 1 or 3 they
		// go by sub-repository id when the flag is set.
		if (mType == 0) {
			params.put("id", mQuartersId);
		} else if (1 == mType) {
			params.put("quartersId", mQuartersId);
			params.put("noOfHousing", mDong);
		} else if (3 == mType && (mDemandCategory == 2 || mDemandCategory == 4)) {
			params.put("quartersId", mQuartersId);
			params.put("noOfHousing", mDong);
		} else if (3 == mType && (mDemandCategory == 1 || mDemandCategory == 3)) {
			if (mRepositorySubId) {
				params.put("houseRepositorySubId", mHouseRepositorySubId);
			} else {
				params.put("quartersId", mQuartersId);
				params.put("noOfHousing", mDong);
			}
		} else if (2 == mType) {
			if (mRepositorySubId) {
				params.put("id", mHouseRepositorySubId);
			} else {
				params.put("qId", mQuartersId);
				params.put("noOfHousing", mDong);
			}
		}

		ApiResponseBase callback = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn rtn) {
				if (rtn != null && rtn.getStatusCode() == 1) {
					// loadComplete runs only when completed is true, here and in the failure
					// branch.
					if (completed) {
						// The list is cleared only when a completed reply arrives, so the old rows
						// stay until then.
						adapter.clearData();

						if (mType == 0) { //动
							// Building and door-number replies are read as a raw List and handed
							// to the adapter as strings.
							List<String> list = rtn.fromExtend(List.class);
							adapter.addStrDataList(list);
						} else if (1 == mType) { //单元
							SyHouseRepositorySubListVm data = rtn.fromExtend(SyHouseRepositorySubListVm.class);
							if (data != null) {
								List<SyHouseRepositorySubVm> house = data.getHouseRepositorySub();
								adapter.addObjDataList(house);
							}
						} else if (3 == mType) { //门牌号
							List<String> list = rtn.fromExtend(List.class);
							adapter.addStrDataList(list);
						} else if (2 == mType) { //楼层
							// A missing floor payload still yields a list, because
							// getLouCengList(null) returns the default range -9 to 150.
							SyLouCengVm data = rtn.fromExtend(SyLouCengVm.class);
							if (data != null) {
								List<String> list = getLouCengList(data);
								adapter.addStrDataList(list);
							} else {
								List<String> list = getLouCengList(null);
								adapter.addStrDataList(list);
							}

						}
						adapter.notifyDataSetChanged();
						mPtrContent.loadComplete();
					}
				} else {
					if (completed) {
						mPtrContent.loadComplete();
					}
				}
			}
		};
		// When no branch matches, such as mType 3 with DemandCategory 5, no request is sent and
		// this method never calls loadComplete.
		if (mType == 0) {
			OpenApi.getHouseRepositySubs(params, refresh, callback);
		} else if (1 == mType) {
			OpenApi.getUnitNoOfHousings(params, refresh, callback);
		} else if (3 == mType && (mDemandCategory == 2 || mDemandCategory == 4)) {
			OpenApi.getAllRoomNoOfHousingNo(params, refresh, callback);
		} else if (3 == mType && (mDemandCategory == 1 || mDemandCategory == 3)) {
			if (mRepositorySubId) {
				OpenApi.getAllRoomNo(params, refresh, callback);
			} else {
				OpenApi.getAllRoomNoOfHousingNo(params, refresh, callback);
			}
		} else if (2 == mType) {
			OpenApi.getAllLouCeng(params, refresh, callback);
		}
	}

	/**
	 * Turns the floor payload into an inclusive list of floor labels from lowestFloor up to
	 * numberOfFloor, so numberOfFloor acts here as the top floor, not as a count.
	 */
	private List<String> getLouCengList(SyLouCengVm data) {
		List<String> dataList = new ArrayList<>();
		if (data != null) {
			int lowestFloor = data.getLowestFloor();
			int numberOfFloor = data.getNumberOfFloor();
			int num = 0;
			if (lowestFloor == 0) lowestFloor = 0;
			// A top floor of zero falls back to 150. Example: lowest 5 and top 0 gives 5 to 150,
			// which is 146 rows; lowest -2 and top 30 gives 33 rows.
			if (numberOfFloor == 0) numberOfFloor = 150;
			// A top floor below the lowest floor, such as lowest 10 and top 3, gives an empty
			// list.
			if (numberOfFloor < lowestFloor) {

			} else {
				num = lowestFloor;
				for (; num < numberOfFloor + 1; num++) {
					dataList.add(String.valueOf(num));
				}
			}
		} else {
			// With no payload, the list is the fixed range -9 to 150, which is 160 rows.
			int num = -9;
			for (; num < 151; num++) {
				dataList.add(String.valueOf(num));
			}
		}
		return dataList;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_search_adconfig;
	}
}
