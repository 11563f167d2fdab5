/*
 * Shows a read-only "基本信息" screen for one SyDemandDetail, with its layout built in code. A title
 * bar inflated from titlebar_demand_detail sits above a pull-to-refresh scroll view that wraps
 * FYD_JBXinXiView. onCreate reads the "Is" flag, builds the view tree, sets it as content, and
 * then calls initView. initView finds the title bar widgets and hands the demand to the detail
 * view. Pull-to-refresh fetches nothing; getPage simply ends the refresh. ButtonModel and
 * OperateAdapter form a grid of operation buttons backed by OperateData, with the grid size padded
 * to a multiple of four.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyViewDemandExtend;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.view.FYD_JBXinXiView;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.tencent.tencentmap.mapsdk.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class FYD_JBXinXiActivity extends MapActivity implements View.OnClickListener {

	protected LinearLayout mLlHolder;

	private View mTitlebar;
	protected View mBtnLeft;
	protected TextView mTvTitle;
	protected ImageButton mBtnShare;
	protected View mDivRight;
	protected ImageButton mBtnRight;
	private FYD_JBXinXiView mDetailView;

	private PtrScrollContent mPtrScroll;

	private SyDemandDetail mDemand;
	private SyViewDemandExtend mdemand;

	private PopupWindow mPopupWindow;
	private boolean mFollowed;
	private boolean mRelatedMe;
	private boolean isQiu = false;// 是否为求购
	public static int dcType;

	private BroadcastReceiver mReceiver;
	
	// 操作按钮数据
	List<ButtonModel> OperateData = new ArrayList<ButtonModel>();

	/**
	 * Only "Demand" is set here, so a screen opened this way reads "Is" as false and isQiu stays
	 * false.
	 */
	public  static void showDemandDetail(Context context, SyDemandDetail demand) {
		Intent intent = new Intent(context, FYD_JBXinXiActivity.class);
		intent.putExtra("Demand", demand);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before mDetailView is built, because the flag is passed to the FYD_JBXinXiView
		// constructor.
		isQiu = getIntent().getBooleanExtra("Is", false);
		mLlHolder = new LinearLayout(this);
		mLlHolder.setOrientation(LinearLayout.VERTICAL);

		mTitlebar = getLayoutInflater().inflate(R.layout.titlebar_demand_detail, null);
		// The title bar height is fixed at 52dp, converted to pixels for this display.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				LocalDisplay.dp2px(52));
		mLlHolder.addView(mTitlebar, params);

		mDetailView = new FYD_JBXinXiView(FYD_JBXinXiActivity.this, isQiu);
		// getPage only calls loadComplete, so a pull ends at once and shows whatever initView put
		// into the detail view.
		mPtrScroll = new PtrScrollContent(FYD_JBXinXiActivity.this, mDetailView.getView()) {

			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				mPtrScroll.loadComplete();
			}
		};
		mLlHolder.addView(mPtrScroll.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Content must be set before initView, because its findViewById calls look up the title
		// bar widgets inside this view tree.
		setContentView(mLlHolder);

		initView();

		mPtrScroll.loadInitialPage(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mBtnLeft = findViewById(R.id.btn_titlebar_left);
		mBtnShare = (ImageButton) findViewById(R.id.btn_titlebar_share);
		mDivRight = findViewById(R.id.div_right);
		// Share, divider and the right add button are all hidden; the right button's icon is set
		// but stays hidden.
		mBtnShare.setVisibility(View.GONE);
		mDivRight.setVisibility(View.GONE);
		mBtnRight = (ImageButton) findViewById(R.id.btn_titlebar_right);
		mBtnRight.setImageResource(R.mipmap.ic_xbadd);
		mBtnRight.setVisibility(View.GONE);

		mBtnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FYD_JBXinXiActivity.this.finish();
			}
		});
		mTvTitle.setText("基本信息");

		// The demand is read here rather than in onCreate and handed to the detail view with mode
		// 1.
		mDemand = (SyDemandDetail) getIntent().getSerializableExtra("Demand");
		mDetailView.setDemand(mDemand, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen directly instead of using the default handling.
		FYD_JBXinXiActivity.this.finish();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 操作按钮实体，包含标题和顶部图标
	 */
	class ButtonModel {
		/**
		 * 标题
		 */
		String Title;
		/**
		 * 顶部图标的资源 id
		 */
		int drawTopId;

		public ButtonModel(String title, int drawTopId) {
			this.Title = title;
			this.drawTopId = drawTopId;
		}
	}

	/**
	 * 操作按钮适配器，数量补齐为 4 的倍数
	 */
	class OperateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Rounds the count up to a multiple of 4: 5 buttons give 5 % 4 = 1, so (1 + 1) × 4 = 8
			// cells; 8 gives 8; 0 gives 0.
			return OperateData.size() % 4 > 0 ? (OperateData.size() / 4 + 1) * 4 : OperateData.size() / 4 * 4;
		}

		@Override
		public Object getItem(int position) {
			// Adapter lookups return null for every position, so callers must read OperateData
			// directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_operate, null);
			}

			// Padding cells past the end of OperateData get the inflated item_operate view, but no
			// text or icon is set on them here.
			if (position < OperateData.size()) {
				TextView btn_operate = (TextView) convertView.findViewById(R.id.btn_operate);
				ButtonModel tempModel = OperateData.get(position);
				btn_operate.setText(tempModel.Title);
				// The button's icon from drawTopId is drawn above its title.
				btn_operate.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(tempModel.drawTopId), null, null);
			}
			return convertView;
		}
	}
}
