/*
 * Displays the step-by-step trading flow of one order, identified by the id in
 * XbDingDanDetailsActivity.GUid, and lets the user submit handling for a pending step.
 * getContentView wraps the layout in a pull-to-refresh container whose page requests go to
 * getData, which fetches the flow into Vm and calls addLog to rebuild one row per step. A pending
 * row's button opens setChuLi, whose dialog posts the step and reloads on success. A receiver
 * registered in onCreate and removed in onDestroy also reloads on two app-wide events.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyTradingFlowListVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYDingDanLiuChengFragment extends BaseTitlebarFragment {
	/**
	 * Holds the in-flight flow request so getData can cancel it before issuing a new one.
	 */
	private ApiResponseBase mApiResponseBase;
	private View view;
	private View basis;
	private LinearLayout llBasis;
	private PtrScrollContent mPtrScroll;
	private SyTradingFlowListVm Vm;
	private TextView tvTitle;
	private RelativeLayout rl1;
	private BroadcastReceiver mReceiver;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();
	}

	

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}



	private PopupWindow mPopupWindow;
	@Override
	public void onStart(){
		super.onStart();
		// Reloads the first page each time the fragment starts, so returning from another screen
		// refreshes the flow; the first argument comes from checkLoginAndNetwork(false).
		mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
	}
	
	@Override
	protected View getContentView() {
		basis = LayoutInflater.from(getActivity()).inflate(R.layout.xb_shenpi_chuli, null);
		// Every page or refresh request from the pull-to-refresh container is routed to getData.
		mPtrScroll = new PtrScrollContent(getActivity(), basis) {
			@Override
			protected void getPage(int page, boolean refresh) {
				getData(page, refresh);
			}
        };
        mPtrScroll.getmScrollView().setBackgroundColor(Color.parseColor("#ffffff"));
        
        view = mPtrScroll.getView();
		
		return view;
	}
	
	@Override
	protected void initView() {
		// Looks views up in view, which getContentView assigns, so this must run after
		// getContentView.
		llBasis = (LinearLayout) view.findViewById(R.id.ll_tuijian_biaoti);
		rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
		rl1.setVisibility(View.GONE);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvTitle.setText("当前交易环节:");
		
	}

	@Override
	protected boolean isTitlebarShow() {
		return false;
	}
	protected void getData(int page, final boolean refresh) {
		final ApiInputParams params = new ApiInputParams();
    	params.put("Id", XbDingDanDetailsActivity.GUid);
    	if (mApiResponseBase != null) {
    		mApiResponseBase.cancel();
		}
    	mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Callbacks with completed false are ignored and leave the refresh indicator
				// running; only completed callbacks reach loadComplete.
				if(!completed){
					return;
				}
				if (abr != null&& (abr.getStatusCode()==1)) {
					Vm = abr.fromExtend(SyTradingFlowListVm.class);
					long endTime = System.currentTimeMillis();
					// Rebuilds the rows at most once per 2000 ms. exitTime starts at 0, so the
					// first success always rebuilds; a second success 1500 ms later still updates
					// Vm and stops the spinner but keeps the old rows.
					if ((endTime - exitTime) > 2000) {
						addLog();
						exitTime = System.currentTimeMillis();
					}
					
					mPtrScroll.loadComplete();
				}else if(completed){
					mPtrScroll.loadComplete();
				}
			}
		};
    	OpenApi.TransFlowList(params, refresh, mApiResponseBase);
	}
	/**
	 * Time in milliseconds of the last row rebuild, read by the 2000 ms check in getData.
	 */
	private long exitTime = 0;
	@SuppressLint("NewApi")
	private void addLog() {
		// Skips the rebuild once the fragment is detached, since inflating the rows needs the
		// activity.
		if (getActivity() == null) {
			return;
		}
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);

		// Old rows are removed first, so each call replaces the list instead of appending to it.
		llBasis.removeAllViews();

		for (int i = 0; i <Vm.getList().size(); i++) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_shenpi_dispose_item, null);
			View v1 = (View) view.findViewById(R.id.im_xia_line);
			View v2 = (View) view.findViewById(R.id.im_tou_line);
			View v3 = (View) view.findViewById(R.id.im_tou_line1);
			View v4 = (View) view.findViewById(R.id.V_line);
			ImageView im_icon = (ImageView) view.findViewById(R.id.im_icon);// 图标
			LinearLayout ll_liucheng_content = (LinearLayout) view.findViewById(R.id.ll_liucheng_content);
			TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
			TextView tv_chuliren = (TextView) view.findViewById(R.id.tv_chuliren);
			TextView tv_shijian = (TextView) view.findViewById(R.id.tv_shijian);
			TextView tv_idea = (TextView) view.findViewById(R.id.tv_idea);
			TextView tvChuLi = (TextView) view.findViewById(R.id.tvChuLi);
			tvChuLi.setTextColor(tvChuLi.getResources().getColor(R.color.text_yijiang));
			// Copied into final locals so each row's click handler keeps its own step's ft and
			// fna.
			final int ft=Vm.getList().get(i).getFt();
			final String fna=Vm.getList().get(i).getFna();
			tvChuLi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					setChuLi(ft, fna);
				}
			});
			// Handled step: the upper connector is swapped, status, operator and time are shown
			// with "-" when operator or time is empty, and the button is greyed and disabled.
			if (Vm.getList().get(i).isIsr()) {// 已经处理
				v2.setVisibility(View.GONE);
				v3.setVisibility(View.VISIBLE);
				String sta="";
				// Maps sta to a label: 0, 1 and 2 each have their own text and any other value
				// gets the completed text, so a step named X with sta 1 shows "X: 通过".
				sta=((Vm.getList().get(i).getSta()==0)?"发起申请":((Vm.getList().get(i).getSta()==1)?"通过":((Vm.getList().get(i).getSta()==2)?"拒绝":"已完成")));
				tv_status.setText(Vm.getList().get(i).getFna()+": "+sta);	
				tv_chuliren.setText("操作人: " + (StringUtils.isEmpty(Vm.getList().get(i).getUna()) ? ("-") : (Vm.getList().get(i).getUna())));
				tv_shijian.setText((StringUtils.isEmpty(Vm.getList().get(i).getUt())?("-"):(Vm.getList().get(i).getUt())));
				tvChuLi.setBackground(tvChuLi.getResources().getDrawable(R.drawable.xb_text_bg_hui));
				tvChuLi.setPadding(10, 10, 10, 10);
				tvChuLi.setEnabled(false);
			} else {// 等待处理
				// Pending step: only the step name is shown, the idea text and lower line are
				// hidden, the icon is switched and the button is enabled to open setChuLi.
				v2.setVisibility(View.VISIBLE);
				v3.setVisibility(View.GONE);
				v2.setVisibility(View.VISIBLE);
				tv_status.setText(Vm.getList().get(i).getFna());
				tv_status.setTextColor(Color.parseColor("#333333"));
				tv_idea.setVisibility(View.GONE);
				v1.setVisibility(View.GONE);
				UiHelper.setImage(R.mipmap.ic_liucheng_false, im_icon, null);
				
				tvChuLi.setVisibility(View.VISIBLE);
				tvChuLi.setBackground(tvChuLi.getResources().getDrawable(R.drawable.xb_text_bg3));
				tvChuLi.setPadding(10, 10, 10, 10);
				tvChuLi.setEnabled(true);
			}
			
			// The final step never shows the button or the V_line connector, whichever branch it
			// took; with three steps only index 2 is affected.
			if ((Vm.getList().size() - 1) == i) {// 最后一个直接隐藏掉
				tvChuLi.setVisibility(View.GONE);
				v4.setVisibility(View.GONE);
			}
			ll.addView(view);

		}
		llBasis.addView(ll, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Must follow addView, because the layout params are read back from ll and cast to
		// LinearLayout.LayoutParams, which holds since llBasis is a LinearLayout.
		setMargin(ll);
	}

	/**
	 * Builds a confirm dialog for step ft with the two optional rows hidden, so only the text
	 * field remains; its text is sent as Re along with the order id and Ft.
	 */
	private void setChuLi(final int ft , String title) {
		final LayoutInflater li = getActivity().getLayoutInflater();
		View view = li.inflate(R.layout.panel_change_daikanchuli, null);
		int ea = LocalDisplay.dp2px(10);
		view.setPadding(ea, ea, ea, ea);
		View dkcl_v_1 = (View) view.findViewById(R.id.dkcl_v_1);
		View dkcl_v_2 = (View) view.findViewById(R.id.dkcl_v_2);
		LinearLayout dkcl_ll_1 = (LinearLayout) view.findViewById(R.id.dkcl_ll_1);
		LinearLayout dkcl_ll_2 = (LinearLayout) view.findViewById(R.id.dkcl_ll_2);
		dkcl_v_1.setVisibility(View.GONE);
		dkcl_v_2.setVisibility(View.GONE);
		dkcl_ll_1.setVisibility(View.GONE);
		dkcl_ll_2.setVisibility(View.GONE);
		final EditText edtPasswordConf = (EditText) view.findViewById(R.id.dkcl_ed);
		final SyMessageDialog dlg = new SyMessageDialog(getActivity(), 0);
		dlg.setWidthRatio(0.85f);
		dlg.setTitleText("处理"+title).setCustomView(view).setColseable(false)
				.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

					@Override
					public void onClick(SyMessageDialog dialog) {
						// The same dialog is reused as a progress state: the custom view and both
						// buttons are removed and alert type 6 is shown while the request runs.
						dlg.setTitleText("正在提交处理").setCustomView(null).setPositiveButton(0, null).setNegativeButton(0, null)
								.changeAlertType(6).show();
						final ApiInputParams params = new ApiInputParams();
						params.put("Id", XbDingDanDetailsActivity.GUid);
						params.put("Ft", ft);
						params.put("Re", edtPasswordConf.getText().toString());
						OpenApi.SyTradingDispose(params, new ApiResponseBase(false) {
							@Override
							public void onResponse(boolean completed, ApiBaseReturn abr) {
								String title = "操作失败";
								String message = null;
								int alertType = 4;
								// With no response the defaults stand, giving the failure title
								// and alert type 4; status 1 gives alert type 3 and reloads the
								// flow; any other status uses the server's title and content when
								// present.
								if (abr != null) {
									if (abr.getStatusCode() == 1) {
										alertType = 3;
										title = "操作成功";
										message = null;
										mPtrScroll.loadInitialPage(true);
									} else {
										if (abr.getTitle() != null) {
											title = abr.getTitle();
										}
										if (abr.getContent() != null) {
											message = abr.getContent();
										} else {
											message = null;
										}
									}
								}
								// The dialog is reused once more for the outcome, with a single
								// confirm button and no negative button.
								dlg.setTitleText(title).setMessageText(message).setPositiveButton("确定", null)
										.setNegativeButton(0, null).changeAlertType(alertType).show();
							}
						});
					}
				}).setNegativeButton("取消", null);
		dlg.show();
	}

	/**
	 * 设置上外间距
	 */
	private void setMargin(View v) {
		setMargin(v, 0, LocalDisplay.dp2px(15), 0, 0);
	}

	private void setMargin(View v, int i, int top, int i2, int i3) {
		// Only changes existing params, so v must already have a LinearLayout parent for the cast
		// to hold.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
		layoutParams.setMargins(i, top, i2, i3);
	}

	
	private void registBroadcast() {
		// Both actions trigger the same reload of the first page.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(final Context context2, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
					mPtrScroll.loadInitialPage(true);
				}else if(BrokerBroadcast.ACTION_LOGIN.equals(action)){
					mPtrScroll.loadInitialPage(true);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_RELATEDME_REMIND, BrokerBroadcast.ACTION_LOGIN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
}
