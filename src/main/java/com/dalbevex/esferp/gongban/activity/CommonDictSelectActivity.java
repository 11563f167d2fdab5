/*
 * Shows the entries of one shared dictionary, chosen by the "DictKey" extra, and returns the
 * tapped entry to the caller. initView loads the entries once from the CommonDict singleton into
 * mDicts. Each load or refresh from the list content reaches inData through getPage and rebuilds
 * the adapter from that same in-memory list, so no network request is made. Tapping an entry sets
 * RESULT_OK with its value, key and the entry itself, then finishes.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.xbui.adapter.CommonDictModeListAdapter;

import java.util.List;

/**
 * 公共字典选择：列出CommonDict中一项字典（SyCommonDictVm.KEY_*）的字典项，点选后返回
 * （"HunYin" 显示值，"id" 键值，"vm" 字典项），与CommonDictSelectActivity1返回的相同
 */
public class CommonDictSelectActivity extends BaseBackActivity {
	private ListView mListView;
	private CommonDictModeListAdapter mAdapter;
	private PtrlListContent mPtrlContent;
	private List<SyDictVm> mDicts;

	/**
	 * name为当前选中项的显示值，dictKey为公共字典的键，title为标题
	 */
	public static void select(Activity activity, int requestCode, String name, String dictKey, String title) {
		// These extra keys must match the ones initView and inData read back: "name", "DictKey"
		// and "Title".
		Intent intent = new Intent(activity, CommonDictSelectActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("DictKey", dictKey);
		intent.putExtra("Title", title);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int page, boolean isRefresh) {
				// The page number and refresh flag are ignored, because each request refills the
				// whole list from mDicts.
				inData();
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		setTitle(getIntent().getStringExtra("Title"));
		mBtnRight.setVisibility(View.GONE);
		// The dictionary is read only once, so a pull-to-refresh shows this same list again.
		mDicts = CommonDict.getInstance().getCommonDict(getIntent().getStringExtra("DictKey"));
		mAdapter = new CommonDictModeListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				// Any position whose item is not a SyDictVm is ignored, and the activity stays
				// open.
				if (obj instanceof SyDictVm) {
					SyDictVm vm = (SyDictVm) obj;
					Intent intent = new Intent();
					// The display value always goes under "HunYin", whichever dictionary was
					// opened, so callers read that key for the text.
					intent.putExtra("HunYin", vm.getValue());
					intent.putExtra("id", vm.getKey());
					intent.putExtra("vm", vm);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		mPtrlContent.setHint("抱歉，没有相关的" + getIntent().getStringExtra("Title") + "信息！");
		// Starts the first load, which calls inData through getPage.
		mPtrlContent.loadInitialPage(false);
	}

	private void inData() {
		// The adapter is cleared first so that repeated refreshes do not stack up copies of the
		// entries.
		mAdapter.clearHaiBaoList();
		mAdapter.addHaiBaoList(mDicts, getIntent().getStringExtra("name"));
		mAdapter.notifyDataSetChanged();
		// Ends the loading state without a page count, since the whole dictionary is one page.
		mPtrlContent.loadComplete();
	}
}
