/*
 * Searches demands by number or keyword as the user types and returns the tapped one as the
 * "Selected" extra. mDemandList and the adapter are filled in the same order, so a row's position
 * indexes the matching demand. Each text change sends a new query, and a response is used only if
 * its query still equals the trimmed text in the box.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SySingleDemand;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索要关联的需求（Home/GetDemandByIndent：Q 编号或关键字，Tyi 需求类型），
 * 点选的需求以 "Selected"（SySingleDemand）返回
 */
public class RelatedDemandSearchActivity extends BaseBackActivity {

	/**
	 * Demand type from the "Type" extra; -1 means all types.
	 */
	private int mType;
	private EditText edtSearch;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Kept in step with mAdapter's rows; both are cleared and filled together.
	 */
	private List<SySingleDemand> mDemandList = new ArrayList<SySingleDemand>();

	/**
	 * 搜索所有类型的需求
	 */
	public static void search(Activity activity, int requestCode) {
		search(activity, requestCode, -1);
	}

	/**
	 * @param type 需求类型：0 出售，1 出租，2 求购，3 求租
	 */
	public static void search(Activity activity, int requestCode, int type) {
		Intent intent = new Intent(activity, RelatedDemandSearchActivity.class);
		intent.putExtra("Type", type);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate runs.
		mType = getIntent().getIntExtra("Type", -1);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getContentResId() {
		return R.layout.related_demand_search;
	}

	@Override
	protected void initView() {
		setTitle(R.string.guanlian_demand);
		edtSearch = (EditText) findViewById(R.id.edt_search);
		ListView listView = (ListView) findViewById(R.id.list);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// Row position indexes mDemandList directly, which holds because both lists are
				// filled in the same loop.
				data.putExtra("Selected", mDemandList.get(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed, so adding spaces sends the same query again.
				search(s.toString().trim());
			}
		});
		// An empty query shows the first results before any typing.
		search("");
	}

	private void search(final String q) {
		ApiInputParams params = new ApiInputParams("Q", q);
		// The type filter is sent only for types 0 and above.
		if (mType >= 0) {
			params.put("Tyi", mType);
		}
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// 只显示与当前输入相符的结果
				if (abr == null || abr.getStatusCode() != 1 || !q.equals(edtSearch.getText().toString().trim())) {
					return;
				}
				SySingleDemand[] demands = abr.fromExtend(SySingleDemand[].class);
				mDemandList.clear();
				mAdapter.clear();
				if (demands != null) {
					for (SySingleDemand demand : demands) {
						mDemandList.add(demand);
						// The row title is the first Ti entry, or empty when there is none.
						String title = demand.getTi() != null && demand.getTi().size() > 0 ? demand.getTi().get(0) : "";
						// Label is the type value directly followed by the title.
						mAdapter.add(demand.getTy() + title);
					}
				}
			}
		};
		// No loading dialog, since a request goes out on every keystroke.
		base.setShowDia(false);
		OpenApi.getDemandByIndent(params, true, base);
	}
}
