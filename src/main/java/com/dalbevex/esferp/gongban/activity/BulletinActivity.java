/*
 * PtrlListContent drives paging by calling getData with a page number. getData fills the adapter's
 * list in place and reports page counters back through loadComplete. Row taps fetch the details
 * and show them in a SyMessageDialog rather than a new screen. The unread reset sits in onResume,
 * so it happens on every return to the front, not only on first opening.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.api.bean.SyBulletinList;
import com.dalbevex.api.bean.SyBulletinVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表（Home/BulletinList），分页；点击一条取公告详情（Home/BulletinInfo）在本页显示，
 * "添加"新增公告。打开时未读公告数清零。
 */
public class BulletinActivity extends BaseBackActivity {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private BulletinAdapter mAdapter;

	public static void show(Context context) {
		Intent intent = new Intent(context, BulletinActivity.class);
		// Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first page load starts only after super.onCreate has built the content.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a logged-in broker there is no unread count to reset; otherwise
		// UnReadRelatedMeDao sets it to 0.
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		if (broker != null)
			new UnReadRelatedMeDao().setBulletin(broker.getBrokerId(), 0);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_sixin;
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
		setTitle("公告");
		mPtrlContent.setHint("暂无公告");
		mAdapter = new BulletinAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition goes through the ListView, so header or footer rows are
				// counted, and the instanceof check ignores any row that is not a bulletin.
				Object obj = mListView.getItemAtPosition(position);
				if (obj instanceof SyBulletinVm)
					getBulletinInfo(((SyBulletinVm) obj).getId());
			}
		});
	}

	@Override
	protected void onRightButtonClick() {
		GB_Add_GongGao_Activity.show(this);
	}

	private void getData(final int page, boolean isRefresh) {
		ApiInputParams params = new ApiInputParams("Cp", page);
		OpenApi.getBulletinList(params, isRefresh, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				SyBulletinList list = null;
				// Status code 1 is the only case treated as success; anything else goes to the
				// failure branch.
				if (abr != null && abr.getStatusCode() == 1)
					list = abr.fromExtend(SyBulletinList.class);
				if (list != null) {
					// The callback can run twice, first with completed false and then true. For
					// page 1 both runs clear and fill the list, so the second replaces the first.
					// For page 3 only the second run appends.
					if (page == 1)
						mAdapter.list.clear();
					// 先返回的缓存数据只用于第一页，后面的页只追加一次
					if ((page == 1 || completed) && list.getList() != null)
						mAdapter.list.addAll(list.getList());
					mAdapter.notifyDataSetChanged();
					// Page counters are passed back only with the final response, so paging does
					// not move ahead on early data.
					if (completed)
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
				} else if (completed) {
					// A final failed response still ends loading, just without page counters.
					mPtrlContent.loadComplete();
				}
			}
		});
	}

	private void getBulletinInfo(String id) {
		OpenApi.getBulletinInfo(new ApiInputParams("Id", id), true, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Only the final, successful response is used, and nothing is shown once the
				// activity is destroyed, because a dialog needs a live window.
				if (!completed || abr == null || abr.getStatusCode() != 1 || isDestroy())
					return;
				SyBulletinVm vm = abr.fromExtend(SyBulletinVm.class);
				if (vm != null)
					showBulletin(vm);
			}
		});
	}

	private void showBulletin(SyBulletinVm vm) {
		SyMessageDialog dialog = new SyMessageDialog(this);
		dialog.setTitleText(vm.getTi());
		// 发布人和时间在前，内容为HTML
		String head = ((StringUtils.isEmpty(vm.getUna()) ? "" : vm.getUna()) + "  "
				+ StringUtils.friendlyTime(vm.getCt(), true)).trim();
		// fromHtml parses the markup, and toString keeps only its plain text.
		String con = vm.getCon() == null ? "" : Html.fromHtml(vm.getCon()).toString().trim();
		// If both the publisher and the time text are empty, head trims to empty and the message
		// is just the content; otherwise a blank line separates the two.
		dialog.setMessageText(head.length() > 0 ? head + "\n\n" + con : con);
		// A null listener makes the button simply close the dialog.
		dialog.setPositiveButton("关闭", null);
		dialog.show();
	}

	private class BulletinAdapter extends BaseAdapter {
		private List<SyBulletinVm> list = new ArrayList<SyBulletinVm>();

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.bulletin_item, null);
			SyBulletinVm vm = list.get(position);
			((TextView) convertView.findViewById(R.id.tv_title)).setText(vm.getTi());
			((TextView) convertView.findViewById(R.id.tv_name)).setText(StringUtils.isEmpty(vm.getUna()) ? "" : vm.getUna());
			((TextView) convertView.findViewById(R.id.tv_time)).setText(StringUtils.friendlyTime(vm.getCt(), true));
			return convertView;
		}
	}
}
