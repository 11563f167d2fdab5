/*
 * Shows the user's finance orders and starts new ones. A vertical container holds a tab header and
 * a pager with one FinanceOrderListFragment per tab, plus a paged drafts list (PtrlListContent)
 * that loads its rows through getPageData; two radio buttons switch which of these is visible. The
 * title bar's right button opens a full-screen popup listing SyConstDict.FinanceTypes, and picking
 * one opens FinanceOrderEditActivity for a new order. While the activity lives, a broadcast
 * receiver reloads the drafts list when a finance commit with status 1 or a finance picture action
 * arrives, and onDestroy unregisters it and closes the popup.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyFinanceIndexListVm;
import com.dalbevex.api.bean.SyFinanceIndexVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.FinanceOrderAdapter;
import com.dalbevex.esferp.gongban.fragment.BaseBackFragmentActivity;
import com.dalbevex.esferp.gongban.fragment.FinanceOrderListFragment;
import com.dalbevex.esferp.task.FinanceTask;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.List;

public class FinanceOrderActivity extends BaseBackFragmentActivity
		implements View.OnClickListener {
	private ImageView mImgIndicator;
	private HorizontalScrollView mScrollView;
	private ViewPager mPager;
	/**
	 * Half the screen width in pixels, used for both tab widths and the indicator width so the two
	 * tabs fill the row.
	 */
	private int averWidth;
	/**
	 * Pager page last selected, set in onPageSelected.
	 */
	protected int currentPositon;
	/**
	 * Tab view ids; the array index is the pager position and the FinanceState passed to each
	 * fragment, and its length is the page count.
	 */
	private int[] mTvRes = { R.id.btn_unfinsh_order, R.id.btn_finsh_order };
	private RadioButton btn_my_order;
	private RadioButton btn_draft;
	private PopupWindow mPopupWindow;
	/**
	 * Root container built in getContentView, used as the popup anchor.
	 */
	private View mView;
	private PtrlListContent mPtrlContent;
	private ListView mlistView;
	private FinanceOrderAdapter mAdapter;
    private BroadcastReceiver mReceiver;
    private View viewPageholder;
    private View header;

	public static void show(Context context) {
		context.startActivity(new Intent(context, FinanceOrderActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is assigned only in getContentView, so this call relies on super.onCreate
		// having built the content view first.
		mPtrlContent.loadInitialPage(false);
		
		registBroadcast();
	}
    
	@Override
	protected void onDestroy() {
		unregistBroadcast();
		dismissDialog();
		super.onDestroy();
	}

	@Override
	protected void onRightButtonClick() {
		// The right title bar button opens the chooser for the type of a new finance order.
		showTypeSelectorOnRegist();
	}

	@Override
	protected View getContentView() {
		// Children are stacked as header, drafts list, then pager; only the pager and header start
		// visible, matching the unchecked drafts button.
		LinearLayout viewContainer = new LinearLayout(this);
		viewContainer.setOrientation(LinearLayout.VERTICAL);
		header = getLayoutInflater().inflate(R.layout.header_filter_finance_order, null);
		viewContainer.addView(header,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mView = viewContainer;
		mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(final int pageIndex, boolean isNextPage) {
				// Each page request from the pull-to-refresh list goes to getPageData.
				getPageData(pageIndex, isNextPage);
			}
		};
		mPtrlContent.setHint("暂无相关订单!");
		viewContainer.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		viewPageholder = getLayoutInflater().inflate(R.layout.content_finance_order_list, null);
		viewContainer.addView(viewPageholder,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPageholder.setVisibility(View.VISIBLE);
		mPtrlContent.getView().setVisibility(View.GONE);
		return viewContainer;
	}

	@Override
	protected void initView() {
		btn_my_order = (RadioButton) findViewById(R.id.btn_my_order);
		btn_draft = (RadioButton) findViewById(R.id.btn_draft);
		// Shared by both radio buttons: it reads btn_draft's state rather than the fired button,
		// so either button's change leaves the drafts list shown exactly when drafts is checked,
		// hiding header and pager.
		CompoundButton.OnCheckedChangeListener l = new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if(btn_draft.isChecked()){
					header.setVisibility(View.GONE);
					viewPageholder.setVisibility(View.GONE);
					mPtrlContent.getView().setVisibility(View.VISIBLE);
				}else{
					header.setVisibility(View.VISIBLE);
					viewPageholder.setVisibility(View.VISIBLE);
					mPtrlContent.getView().setVisibility(View.GONE);
				}
			}
		};
		btn_my_order.setOnCheckedChangeListener(l);
		btn_draft.setOnCheckedChangeListener(l);
		mlistView = mPtrlContent.getListView();
		mAdapter = new FinanceOrderAdapter(this);
		mlistView.setAdapter(mAdapter);
		mlistView.setDivider(null);
		mlistView.setBackgroundColor(Color.parseColor("#f3f3f3"));
		averWidth = LocalDisplay.SCREEN_WIDTH_PIXELS / 2;
		for (int i = 0; i < mTvRes.length; i++) {
			View tv = findViewById(mTvRes[i]);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv
					.getLayoutParams();
			// Each tab gets half the screen width, e.g. 540 px on a 1080 px screen.
			params.width = averWidth;
			tv.setLayoutParams(params);
		}
		mImgIndicator = (ImageView)header.findViewById(R.id.iv_indicator);
		mScrollView=(HorizontalScrollView)header.findViewById(R.id.horizontalScrollView1);
		mPager = (ViewPager)viewPageholder.findViewById(R.id.pager);
		initTab();
		initPager();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgIndicator
				.getLayoutParams();
		params.width = averWidth;
		mImgIndicator.setLayoutParams(params);
		// Selecting page 0 makes the first tab the current one at startup.
		mPager.setCurrentItem(0);
		mlistView = mPtrlContent.getListView();
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = mlistView.getItemAtPosition(position);
				// Rows that are not SyFinanceIndexVm are ignored; a draft opens the editor with
				// its id and type number.
				if (item != null && item instanceof SyFinanceIndexVm) {
					SyFinanceIndexVm vm = (SyFinanceIndexVm)item;
					FinanceOrderEditActivity.showFinance(FinanceOrderActivity.this, vm.getFId(), vm.getFTypeNum());
				}
			}
		});
	}

	/**
	 * Requests one page of the user's drafts; page 1 replaces the adapter's rows and later pages
	 * append to them.
	 */
	private void getPageData(final int pageIndex, final boolean isDownPull) {
		ApiInputParams params = new ApiInputParams();
		params.put("Cp", pageIndex);
		params.put("IsMyFinance", true);
		params.put("IsDrafts", true);
		OpenApi.getIndexFinance(params, isDownPull, new ApiResponseBase() {
			
			@Override
			public void onResponse(final boolean completed,
					final ApiBaseReturn abr) {
				// The completed used below is onResponse's parameter, which shadows the outer
				// argument.
				SyFinanceIndexListVm vm = null;
				if(abr != null && abr.getStatusCode() == 1){
					vm = abr.fromExtend(SyFinanceIndexListVm.class);
					// Page 1 clears old rows whenever a successful response arrives, so a repeated
					// page-1 response does not duplicate rows.
					if(pageIndex == 1){
						mAdapter.clearDatas();
						mAdapter.notifyDataSetChanged();
					}
				}
				if(vm != null){
					// Page 1 rows are shown even when completed is false, while later pages are
					// appended only on a completed response; an empty data list adds nothing and
					// leaves the content state unchanged.
					if(pageIndex == 1 || completed){
						if(vm != null){
							if(vm.getData() != null && vm.getData().size() > 0){
								mAdapter.addDatas(vm.getData());
								mAdapter.notifyDataSetChanged();
								mPtrlContent.showContent();
							}
						}
					}
					if(completed){
						// The list gets the current page and page count from the response to
						// decide whether more pages can load.
						mPtrlContent.loadComplete(vm.getCp(), vm.getPc());
					}
				}else{
					// A failed or unparsable response clears the list only once the request is
					// completed.
					if(completed){
						mAdapter.clearDatas();
						mAdapter.notifyDataSetChanged();
						mPtrlContent.loadComplete();
					}
				}
			}
		});
		
	}

	private void initPager() {
		final FragmentManager manager = getSupportFragmentManager();
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				TextView products = (TextView) findViewById(R.id.btn_unfinsh_order);
				int tagWidth = ((LinearLayout.LayoutParams) products
						.getLayoutParams()).rightMargin;// tag之间的margin
				int tagTextWidth = products.getWidth();// tag宽度
				int btnWidth = tagTextWidth + tagWidth;// btn的宽度
				int toLeftLen = (int) (btnWidth * arg1);// 左边经过的宽度
				int leftMargin = btnWidth * arg0 + toLeftLen;
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgIndicator
						.getLayoutParams();
				params.leftMargin = leftMargin;
				mImgIndicator.setLayoutParams(params);
				if (arg0 >= 1) {
					// From page 1 on, the header scrolls to leftMargin minus two tab widths; at
					// page 1 with offset 0 that is 540 − 1080 = −540.
					mScrollView.scrollTo(leftMargin - tagTextWidth * 2, 0);
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int arg0) {
				currentPositon = arg0;
				for (int i = 0; i < mTvRes.length; i++) {
					TextView tv = (TextView) findViewById(mTvRes[i]);
					// Colours the selected tab blue and the other gray; since getCount equals the
					// tab count, the modulo equals the position.
					if ((arg0 % mTvRes.length) == i) {
						tv.setTextColor(getResources().getColor(R.color.app_blue));
					} else {
						tv.setTextColor(getResources().getColor(
								R.color.filter_btn_text_color));
					}
				}
			}
		});
		mPager.setAdapter(new FragmentPagerAdapter(manager) {
			@Override
			public Fragment getItem(int position) {
				Fragment fragment = new FinanceOrderListFragment();
				Bundle args = new Bundle();
				args.putInt("FinanceState", position);
				args.putBoolean("IsMyFinance", btn_my_order.isChecked());
				args.putBoolean("IsDrafts", btn_draft.isChecked());
				fragment.setArguments(args);
				return fragment;
			}

			@Override
			public int getCount() {
				return mTvRes.length;
			}
		});
	}

	private void initTab() {
		for (int i = 0; i < mTvRes.length; i++) {
			// Only the tab views get the activity as click listener, so onClick always finds a
			// matching id.
			findViewById(mTvRes[i]).setOnClickListener(this);
		}
	}
	
	/**
	 * Builds a fresh popup on each call, with one centered row per entry of
	 * SyConstDict.FinanceTypes, each tagged with its SyDictVm.
	 */
	private void showTypeSelectorOnRegist() {
		
		View dialogView = LayoutInflater.from(this).inflate(R.layout.base_type_dialog, null);
		TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llTypeGroup = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
		
		tvTitle.setText("请选择类型");
		// Taps on the blank area and on the cancel text both close the popup.
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		((TextView) dialogView.findViewById(R.id.quxiao)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		
		View.OnClickListener typeClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SyDictVm item = (SyDictVm) v.getTag();
				// The tapped row's dictionary key tells the editor which finance type to create.
				FinanceOrderEditActivity.newFinance(FinanceOrderActivity.this, item.getKey());
				dismissDialog();
			}
		};
		
		int padding = LocalDisplay.dp2px(12.0F);
		List<SyDictVm> tmpDatas = SyConstDict.FinanceTypes;
		
		for (int i = 0; i < tmpDatas.size(); i++) {
			SyDictVm item = tmpDatas.get(i);
			
			TextView tmp = new TextView(this);
			tmp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			tmp.setTag(item);
			tmp.setOnClickListener(typeClickListener);
			tmp.setText(item.getValue());
			
			tmp.setTextColor(getResources().getColor(R.color.app_blue));
			tmp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			// Only the last row gets a bottom border as well, closing the list visually.
			if (i == tmpDatas.size() - 1) {
				tmp.setBackgroundResource(R.drawable.top_bottom_border_bg_selector);
			} else {
				tmp.setBackgroundResource(R.drawable.top_border_bg_selector);
			}
			
			tmp.setPadding(padding, padding, padding, padding);
			tmp.setGravity(Gravity.CENTER_HORIZONTAL);
			
			llTypeGroup.addView(tmp, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		
		hideSoftInputWindow();
		
		// Full screen and focusable, so the popup takes touches and key events until dismissed.
		mPopupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable gives the popup a background without drawing anything.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources() , (Bitmap) null));  
        mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Clearing the field lets the next chooser start fresh and makes repeated calls, such
			// as from onDestroy, do nothing.
			mPopupWindow = null;
		}
	}
	
	private void hideSoftInputWindow() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Without a focused view there is no window token to hide the keyboard from.
		if(getCurrentFocus()!=null)
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View v) {
		// resource ids are not sorted, so look the tab up linearly
		int postion = -1;
		for (int i = 0; i < mTvRes.length; i++) {
			if (mTvRes[i] == v.getId()) {
				postion = i;
				break;
			}
		}
		mPager.setCurrentItem(postion);
	}
	
    private void registBroadcast() {
        // The receiver is built once and reused if registration runs again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_COMMIT_FINANCE.equals(action)) {
                        Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                        if (obj != null && obj instanceof FinanceTask) {
                            FinanceTask task = (FinanceTask) obj;
                            if (task.getStatus() == 1) {
                                // Only a commit whose task status is 1 reloads the drafts list.
                                mPtrlContent.loadInitialPage(true);
                            } else {
                                task.getStatus();
                            }
                        }
                    }else if(BrokerBroadcast.ACTION_FINANCE_PICTURE.equals(action)){
                    	// A finance picture action always reloads the drafts list.
                    	mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[]{
        		BrokerBroadcast.ACTION_COMMIT_FINANCE,
        		BrokerBroadcast.ACTION_FINANCE_PICTURE}, mReceiver);
    }

    private void unregistBroadcast() {
        if (this.mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Nulling the field lets a later registration build a new receiver.
            this.mReceiver = null;
        }
    }

	@Override
	protected int getTitlebarResId() {
		// Supplies the title bar layout, which carries the right button handled by
		// onRightButtonClick.
		return R.layout.titlebar_financeorder;
	}
}
