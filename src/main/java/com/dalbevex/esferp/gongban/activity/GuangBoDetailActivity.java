/*
 * Loads one broadcast's details into a pull-to-refresh scroll view and lays out its photos in a
 * grid sized to the screen. getContentView inflates the detail layout and wraps it. Each refresh
 * calls load, and a status-1 reply goes to bind, which maps fields into bindDetail. load and bind
 * are the overridable pair a subclass replaces for another record type, while mDetail and the
 * static bindDetail are shared with that subclass.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyGuangBoVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.adapter.GuangBoPhotoGridAdapter;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * 广播详情，按广播ID从 Home/GetGuangBoInfo 加载；跟进详情换用自己的接口和标题
 */
public class GuangBoDetailActivity extends BaseBackActivity
{
	private PtrScrollContent mPtrScroll;
	protected View mDetail;

	public static void showGuangBo(Context context, String guangBoId)
	{
		Intent intent = new Intent(context, GuangBoDetailActivity.class);
		intent.putExtra("GuangBoId", guangBoId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mPtrScroll is only set once getContentView has run, so the first load must follow
		// super.onCreate.
		mPtrScroll.loadInitialPage(true);
	}

	@Override
	protected View getContentView()
	{
		mDetail = getLayoutInflater().inflate(R.layout.guangbo_detail, null);
		mPtrScroll = new PtrScrollContent(this, mDetail)
		{
			@Override
			protected void getPage(int pageIndex, boolean refresh)
			{
				load(refresh, new ApiResponseBase() {

					@Override
					public void onResponse(boolean completed, ApiBaseReturn result) {
						// A failed reply leaves the current content in place. loadComplete is
						// still called once the final callback arrives.
						if(result != null && result.getStatusCode() == 1)
							bind(result);
						if(completed)
							mPtrScroll.loadComplete();
					}
				});
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected void initView()
	{
		setTitle("广播详情");
		mBtnRight.setVisibility(View.GONE);
	}

	/**
	 * 加载详情
	 */
	protected void load(boolean forceRefresh, ApiResponseBase response)
	{
		OpenApi.getGuangBoInfo(new ApiInputParams("Id", getIntent().getStringExtra("GuangBoId")), forceRefresh, response);
	}

	/**
	 * 填充加载到的详情
	 */
	protected void bind(ApiBaseReturn result)
	{
		SyGuangBoVm guangBo = result.fromExtend(SyGuangBoVm.class);
		if(guangBo != null)
			bindDetail(mDetail, guangBo.getUna(), guangBo.getCt(), guangBo.getCon(), guangBo.getAd(), guangBo.getPic());
	}

	/**
	 * 填充 guangbo_detail：发布人、时间、内容、位置和照片九宫格（跟进详情也用它）
	 */
	static void bindDetail(View detail, String name, Date time, String content, String address, List<String> photos)
	{
		((TextView)detail.findViewById(R.id.tv_name)).setText(name);
		((TextView)detail.findViewById(R.id.tv_time)).setText(StringUtils.friendlyTime(time, true));
		((TextView)detail.findViewById(R.id.tv_content)).setText(content);
		((TextView)detail.findViewById(R.id.tv_address)).setText(StringUtils.isEmpty(address) ? "" : "位置：" + address);

		GridView gvPhoto = (GridView)detail.findViewById(R.id.gv_photo);
		GuangBoPhotoGridAdapter adapter = new GuangBoPhotoGridAdapter();
		adapter.setPhotoList(photos, false);
		int count = adapter.getCount();
		// With no photos the grid is hidden and the sizing below is skipped.
		if(count == 0)
		{
			gvPhoto.setVisibility(View.GONE);
			return;
		}
		// 列数和行数与 GuangBoPhotoGridAdapter 的排法一致：1 张一列，2、4 张两列，其余三列
		int columns = count == 1 ? 1 : (count == 2 || count == 4 ? 2 : 3);
		// Rounds count / 3 up. For example, 4 photos give (4 + 2) / 3 = 2 lines and 7 give 3
		// lines.
		int lines = (count + 2) / 3;
		// Starts from the screen width minus 24dp.
		int width = detail.getResources().getDisplayMetrics().widthPixels - LocalDisplay.dp2px(24);
		// Cell width after 5px gaps between columns. For example, 1000px across 3 columns gives
		// (1000 - 10) / 3 = 330.
		width = (width - (columns - 1) * 5) / columns;
		gvPhoto.setNumColumns(columns);
		// One line, meaning 1 to 3 photos, gets a height of width / 1.31, shorter than the cell is
		// wide. More lines use square cells, so 2 lines of 330 give 660.
		gvPhoto.getLayoutParams().height = lines == 1 ? (int)(width / 1.31) : lines * width;
		gvPhoto.setVisibility(View.VISIBLE);
		gvPhoto.setAdapter(adapter);
	}
}
