/*
 * Search screen with a text box over a result list, both built in code, used in two modes chosen
 * by the "LouPan" extra. Every text change runs search, which clears the list on empty input.
 * Otherwise it calls one of two endpoints and shows the reply only if it still matches the box's
 * trimmed text. showResult keeps mResult in the same order as the displayed names, so a tapped
 * position maps straight to the object returned under "Selected".
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAutomaticHouseRepository;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyNewHousePage;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区/楼盘搜索：输入名称，按 Common/GetHouseRepository 查出前20个（searchLouPan：该城市的新房楼盘，
 * Home/NewHouseList 的第一页），点一项返回。
 * 结果："Selected" 为 SyAutomaticHouseRepository；searchLouPan 另带回 "City"（打开时给的城市）。
 */
public class XiaoQuSearchActivity extends BaseBackActivity {

	private EditText mEdtSearch;
	private ListView mListView;
	/**
	 * Parallel to the adapter rows; cleared and refilled only in showResult.
	 */
	private List<SyAutomaticHouseRepository> mResult = new ArrayList<SyAutomaticHouseRepository>();
	private SyCityVm mCity;
	private boolean mLouPan;

	/**
	 * @param key 搜索框的初始内容，可为null
	 */
	public static void searchXiaoQu(Activity activity, int requestCode, String key) {
		Intent intent = new Intent(activity, XiaoQuSearchActivity.class);
		// Read in initView; a non-empty key is put in the box, which starts a search at once.
		intent.putExtra("Key", key);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 新房报备选楼盘；city 随结果原样带回。最后一个参数的用途从调用处看不出，不使用。
	 */
	public static void searchLouPan(Activity activity, int requestCode, SyCityVm city, boolean flag) {
		Intent intent = new Intent(activity, XiaoQuSearchActivity.class);
		intent.putExtra("LouPan", true);
		intent.putExtra("City", city);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected View getContentView() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		mEdtSearch = new EditText(this);
		mEdtSearch.setSingleLine(true);
		ll.addView(mEdtSearch, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mListView = new ListView(this);
		ll.addView(mListView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return ll;
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		// The searchXiaoQu intent carries neither extra, so in that mode mLouPan is false and
		// mCity is null.
		mLouPan = intent.getBooleanExtra("LouPan", false);
		mCity = (SyCityVm) intent.getSerializableExtra("City");
		setTitle(mLouPan ? "选择楼盘" : "选择小区");
		mEdtSearch.setHint(mLouPan ? "请输入楼盘名称" : "请输入小区名称");
		mEdtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				search(s.toString().trim());
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("Selected", mResult.get(position));
				// Added in the searchXiaoQu mode too, where it is null.
				data.putExtra("City", mCity);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		String key = intent.getStringExtra("Key");
		// Set after the watcher is attached, so the initial text fires afterTextChanged and starts
		// a search.
		if (!StringUtils.isEmpty(key)) mEdtSearch.setText(key);
	}

	private void search(final String q) {
		// Empty or all-blank input clears the results without sending a request.
		if (StringUtils.isEmpty(q)) {
			showResult(null);
			return;
		}
		if (mLouPan) {
			// Always page 1 of the new-house list; the city filter is sent only when a city was
			// given.
			ApiInputParams params = new ApiInputParams("Cp", 1);
			params.put("Q", q);
			if (mCity != null)
				params.put("Cs", mCity.getValue());
			OpenApi.getNewHouseList(params, true, new ApiResponseBase() {
				@Override
				public void onResponse(boolean completed, ApiBaseReturn data) {
					SyNewHousePage.LouPan page = data == null ? null : data.fromExtend(SyNewHousePage.LouPan.class);
					// A failed or empty reply leaves the previous results on screen, and a reply
					// for older text is discarded.
					if (page != null && page.getList() != null && q.equals(mEdtSearch.getText().toString().trim())) {
						showResult(page.getList().toArray(new SyAutomaticHouseRepository[0]));
					}
				}
			});
			return;
		}
		ApiInputParams params = new ApiInputParams("q", q);
		params.put("x", 20);
		OpenApi.getHouseRepository(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				// 只显示与当前输入对应的结果
				if (data != null && q.equals(mEdtSearch.getText().toString().trim())) {
					// If fromExtend yields null, showResult clears the list.
					showResult(data.fromExtend(SyAutomaticHouseRepository[].class));
				}
			}
		});
	}

	private void showResult(SyAutomaticHouseRepository[] repositories) {
		mResult.clear();
		List<String> names = new ArrayList<String>();
		if (repositories != null) {
			for (SyAutomaticHouseRepository repository : repositories) {
				mResult.add(repository);
				names.add(repository.getPn());
			}
		}
		// A new adapter is built each time, so row positions always match the freshly rebuilt
		// mResult.
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.xiaoqu_autocomplete_item, names));
	}
}
