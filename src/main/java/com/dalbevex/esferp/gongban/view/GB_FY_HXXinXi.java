/*
 * Builds a vertical panel of listing-detail sections inside the inflated `ll_demand_root`
 * container and rebuilds it on each `bindDemand` call. `bindDemand` stores the detail, the
 * relation list and `isQiuGou`, then `updateDemand` clears the container and appends the
 * basic-info node and the customer list. It appends the relation list only while
 * `DemandDetailActivity.TypeNum` is below 12. The customer section opens two dialogs: one to edit
 * phone entries, and one to add a customer, which submits `demandId` with the `customerId`
 * recorded by `setYeZhu`. The `dlg` field always points at the dialog shown last, so response
 * callbacks close that one. `showTip` and `postCallBack` confirm a number and request a call,
 * showing a failure dialog for any outcome but a positive call status.
 */
package com.dalbevex.esferp.gongban.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_FY_GuanXiVm;
import com.dalbevex.api.bean.SyCallStatus;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyListContentVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.activity.DemandDetailActivity;
import com.dalbevex.esferp.gongban.activity.GB_FY_Add_YeZhuActivity;
import com.dalbevex.esferp.gongban.activity.XbShenQingAddRenActivity;
import com.dalbevex.esferp.gongban.adapter.GB_FY_HX2_ListAdapter;
import com.dalbevex.esferp.gongban.adapter.GB_FY_HX2_PhoneListAdapter;
import com.dalbevex.esferp.gongban.adapter.GB_FY_HX3_ListAdapter;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.widget.ViewPagerExtend;

import java.util.List;

/**
 * 房源详情核心信息
 */
public class GB_FY_HXXinXi{
	protected Activity mActivity;
	private LinearLayout mRootHolder;
	private View mView;
	private int mDemandCategory;
	private SyDemandDetail mDemand;
	private ViewPagerExtend mPicPager;
	private PopupWindow mPopupWindow;
	private ImageView imageView;
	private List<GB_FY_GuanXiVm> list;
	private boolean isQiu=false;
	/**
	 * Shared by both dialog builders and the submit callback; each new dialog overwrites it, so
	 * dismiss calls reach the most recently shown dialog.
	 */
	private SyMessageDialog dlg;
	private TextView tv_yezhu;
	/**
	 * Range 12 to 23 inclusive switches the basic-info section to community mode in `addFYXinXi`.
	 */
	private int isQiuGou;
	/**
	 * Empty until `setYeZhu` runs; `AddDemandMoreCustomer` refuses to submit while it is empty.
	 */
	private String customerId;
	/**
	 * Inflates the panel once; later binds only replace the children of `mRootHolder`, never
	 * `mView` itself.
	 */
	public GB_FY_HXXinXi(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.panel_demand_detail, null);
		mRootHolder = (LinearLayout)mView.findViewById(R.id.ll_demand_root);

	}
	public GB_FY_HXXinXi(Activity activity,boolean isQiu) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.panel_demand_detail, null);
		mRootHolder = (LinearLayout)mView.findViewById(R.id.ll_demand_root);
		this.isQiu=isQiu;

	}

	public View getView() {
		return mView;
	}

	/**
	 * Must run before any section builder, since all of them read `mDemand`; each call discards
	 * and rebuilds every section.
	 */
	public void bindDemand(SyDemandDetail demand,int category,List<GB_FY_GuanXiVm> list,int isQiuGou) {
		mDemand = demand;
		mDemandCategory = category;
		this.list = list;
		this.isQiuGou=isQiuGou;
		updateDemand();
	}

	private void updateDemand() {
		// Clearing first keeps repeated binds from stacking duplicate sections.
		mRootHolder.removeAllViews();
		addFYXinXi();//附加房源信息
		addTypeAndPrice();//附加业主信息
		if(DemandDetailActivity.TypeNum<12){
			addYeZhuGX();//附加业主关系
		}
	}

	/**
	 * 显示基本描述信息
	 */
	private void addFYXinXi() {
		LinearLayout taskInfoNode = (LinearLayout)LayoutInflater.from(mActivity)
				.inflate(R.layout.gb_fy_hx1, null);
		TextView tvTitle = (TextView) taskInfoNode
				.findViewById(R.id.tv_info_title);
		// Falls back to "-" when the name is empty, so the title row never shows blank.
		tvTitle.setText(StringUtils.isEmpty(mDemand.getPn()) ? "-" : mDemand.getPn());

		TextView Mp=(TextView) taskInfoNode
				.findViewById(R.id.tv_Con1);
		View V_1=(View) taskInfoNode
				.findViewById(R.id.V_1);
		LinearLayout ll_MenPai=(LinearLayout) taskInfoNode
				.findViewById(R.id.ll_MenPai);
		// Each `Con1` entry is split on the full-width colon "：". Only the entry labelled "房号"
		// sets the door-number text, and a later match overwrites an earlier one. For example,
		// "房号：3-201" gives ["房号","3-201"], so the view shows "3-201". An entry with no full-width
		// colon yields one element and is skipped by the length check.
		if(mDemand.getCon1()!=null&&mDemand.getCon1().size()>0){
			for(int i=0;i<mDemand.getCon1().size();i++){
				String[] string=mDemand.getCon1().get(i).split("：");
				int leng=string.length;
				if("房号".equals(string[0])){
					if(string.length>1){
						Mp.setText(string[1]);
					}
				}
			}
		}
		// In community mode the door-number row and its divider are hidden. The title taken from
		// `getPn` is replaced by the value of the `Con2` entry labelled "小区", when one exists.
		if(isQiuGou>=12&&isQiuGou<=23){
			ll_MenPai.setVisibility(View.GONE);
			V_1.setVisibility(View.GONE);
			if(mDemand.getCon2()!=null&&mDemand.getCon2().size()>0){
				for(int i=0;i<mDemand.getCon2().size();i++){
					String[] string=mDemand.getCon2().get(i).split("：");
					int leng=string.length;
					if("小区".equals(string[0])){
						if(string.length>1){
							tvTitle.setText(string[1]);
						}
					}
				}
			}
		}
		TextView tvOther = (TextView) taskInfoNode
				.findViewById(R.id.tv_Tp);
		tvOther.setText(StringUtils.isEmpty(mDemand.getTp()) ? "-":mDemand.getTp());
		mRootHolder.addView(taskInfoNode);
	}
	private void addTypeAndPrice(){
		View view=LayoutInflater.from(mActivity).inflate(R.layout.gb_fy_hx2, null);
		ListView lv=(ListView) view.findViewById(R.id.item_tap_lv);
		TextView title=(TextView) view.findViewById(R.id.tv_title);
		GB_FY_HX2_ListAdapter adapter = new GB_FY_HX2_ListAdapter(mActivity);
		lv.setAdapter(adapter);
		int height = lv.getHeight();
		lv.setDividerHeight(0);
		// The customer list from `getCuer()` is expected to be non-null whenever `mDemand` is set;
		// only its size is checked.
		if(mDemand!=null&&mDemand.getCuer().size()>0){
			adapter.clearList();
			adapter.addXiKeList(mDemand.getCuer());
			adapter.setDemandId(mDemand.getId());
			adapter.notifyDataSetChanged();
		}
		// Called after the adapter is filled, so the ListView is stretched to the full height of
		// all rows rather than scrolling inside the panel.
		setListViewHeight(lv);
		LinearLayout ll_edit=(LinearLayout) view.findViewById(R.id.ll_edit);
		LinearLayout ll_add=(LinearLayout) view.findViewById(R.id.ll_add);
		//编辑手机号
		ll_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChangePasswordDlg();
			}
		});
		//添加业主
		ll_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddYeZhuDlg();
			}
		});
		mRootHolder.addView(view);
	}
	//添加业主弹出框
	private void AddYeZhuDlg() {
		// Built fresh on each tap; the `tv_yezhu` field is re-pointed at this dialog's view, which
		// `setYeZhu` later writes to.
		View view = mActivity.getLayoutInflater().inflate(R.layout.gb_fy_hx2_addyezhu, null);
		int padding = LocalDisplay.dp2px(10);
		view.setPadding(padding, padding, padding, padding);
		//提交所选业主
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		// Despite its id, this view submits the chosen customer rather than closing the dialog.
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddDemandMoreCustomer();
			}
		});
		//业主
		tv_yezhu = (TextView) view.findViewById(R.id.tv_yezhu);
		tv_yezhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the picker activity; the chosen entry must reach `setYeZhu` before
				// submitting, otherwise only the "请选择业主" toast appears.
				XbShenQingAddRenActivity.show(mActivity,"业主筛选",1);
			}
		});
		dlg = new SyMessageDialog(mActivity, 0);
		dlg.setWidthRatio(0.85f);
		dlg.setCustomView(view);

		dlg.show();
	}
	/**
	 * Writes into the add dialog's label, so `AddYeZhuDlg` must have run first for `tv_yezhu` to
	 * be set; keeps the entry id for the submit call.
	 */
	public void setYeZhu(SyListContentVm vm) {
		tv_yezhu.setText(vm.getLg());
		customerId=vm.getId();
	}
	//查看手机号码弹出框
	private void showChangePasswordDlg() {
		View view = mActivity.getLayoutInflater().inflate(R.layout.gb_fy_hx2_phone, null);
		int padding = LocalDisplay.dp2px(10);
		view.setPadding(padding, padding, padding, padding);

		ListView lv=(ListView) view.findViewById(R.id.item_tap_lv);
		LinearLayout ll_tt=(LinearLayout) view.findViewById(R.id.xy_ll_tt);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		GB_FY_HX2_PhoneListAdapter adapter = new GB_FY_HX2_PhoneListAdapter(mActivity);
		lv.setAdapter(adapter);
		int height = lv.getHeight();
		// Fills the phone dialog from the same `getCuer()` list as the customer section, so list
		// positions map directly onto `mDemand.getCuer()` in the click handler below.
		if(mDemand!=null&&mDemand.getCuer().size()>0){
			adapter.clearList();
			adapter.addXiKeList(mDemand.getCuer());
		}
		setListViewHeight(lv);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {
				// Editing opens only when the entry carries `Vcp` data with `Fvt` equal to 0; a
				// null `Vcp` or any other value shows the "无权编辑" toast.
				if(mDemand.getCuer().get(position).getVcp()!=null
						&&mDemand.getCuer().get(position).getVcp().getFvt()==0){
					GB_FY_Add_YeZhuActivity.show(mActivity,mDemand.getCuer().get(position),2);
				}else{
					UiHelper.showToast(mActivity,"无权编辑");
				}
			}
		});
		dlg = new SyMessageDialog(mActivity, 0);
		dlg.setWidthRatio(0.85f);
		dlg.setCustomView(view);
		dlg.show();
	}
	private void AddDemandMoreCustomer() {
		if(StringUtils.isEmpty(customerId)){
			UiHelper.showToast(mActivity,"请选择业主");
			return;
		}
		// Sends the listing id as `demandId` and the picked id as `customerId` in one request.
		ApiInputParams params=new ApiInputParams("demandId",mDemand.getId());
		params.put("customerId", customerId);
		OpenApi.AddDemandMoreCustomer(params, true, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// The toast and broadcast happen only on status 1 with completed true. The dialog is
				// dismissed on every response, including failures.
				if(abr!=null&&abr.getStatusCode()==1){
					if(completed){
						UiHelper.showToast(mActivity,abr.getExtend());
						// Pass 3 to `FangYuanGeXingDelListNum`, as here.
						BrokerBroadcast.FangYuanGeXingDelListNum(3);
					}
				}
				if(dlg!=null){
					dlg.dismiss();
				}
			}
		});
	}
	/**
	 * 显示房源详情业主关系
	 */
	private void addYeZhuGX() {
		// Reuses the customer-section layout but retitles it and hides both edit and add buttons,
		// leaving a read-only list.
		View view = LayoutInflater.from(mActivity)
				.inflate(R.layout.gb_fy_hx2, null);
		ListView lv=(ListView) view.findViewById(R.id.item_tap_lv);
		TextView title=(TextView) view.findViewById(R.id.tv_title);
		title.setText("业主关系");
		LinearLayout ll_edit=(LinearLayout) view.findViewById(R.id.ll_edit);
		LinearLayout ll_add=(LinearLayout) view.findViewById(R.id.ll_add);
		ll_edit.setVisibility(View.GONE);
		ll_add.setVisibility(View.GONE);
		GB_FY_HX3_ListAdapter adapter = new GB_FY_HX3_ListAdapter(mActivity);
		lv.setAdapter(adapter);
		int height = lv.getHeight();
		lv.setDividerHeight(0);
		// A null or empty relation list leaves the adapter empty; the height helper then sizes the
		// list to the 1dp minimum.
		if(list!=null&&list.size()>0){
			adapter.clearList();
			adapter.addXiKeList(list);
			adapter.notifyDataSetChanged();
		}
		setListViewHeight(lv);
		//当前房源详情页，业主关系列表无点击事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
			}
		});
		mRootHolder.addView(view);
		// Must come after `addView`: the layout is inflated with no parent, so it only gets
		// `LinearLayout` params once `mRootHolder` adopts it, and `setMargin` casts to that type.
		setMargin(view);
	}
	/**
	 * Measures each row unconstrained, sums the heights, adds dividers between rows and 1dp extra.
	 * For example, three 40px rows with divider height 0 give 120px plus 1dp. The ListView must
	 * already have layout params, which it gets from its inflated parent layout.
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if(listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		View listItem;
		for(int i = 0; i < listAdapter.getCount(); ++i) {
			listItem = listAdapter.getView(i, (View)null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1) + LocalDisplay.dp2px(1);
		listView.setLayoutParams(params);
	}
	/**
	 * 设置view间距
	 * @param view
	 */
	private void setMargin(View view) {
		setMargin(view, 0, LocalDisplay.dp2px(12), 0, 0);
	}
	/**
	 * 设置view间距
	 * @param view
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	private void setMargin(View view, int left, int top, int right, int bottom) {
		// The cast requires the view to already sit in a `LinearLayout`; `setMargins` changes the
		// params in place.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view
				.getLayoutParams();
		lp.setMargins(left, top, right, bottom);
	}

	@SuppressLint("NewApi")
	protected void showTip(final List<String> phones) {
		SyMessageDialog dlg = new SyMessageDialog(mActivity, 2);
		dlg.setTitleText("温馨提示").setMessageText("确定拨打网络电话吗？")
				.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						postCallBack(phones);
					}
				}).setNegativeButton("取消", null).show();
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	protected void postCallBack(List<String> phones) {
		// The toast appears before the number is checked, so it shows even when the request is
		// skipped.
		UiHelper.showToast(mActivity, "正在为你转接云通讯...");
		ApiInputParams params = new ApiInputParams();
		// Only the first number is used, so the list must hold at least one entry; a null or empty
		// first number returns without a request.
		String tel = phones.get(0);
		if(tel==null||tel.equals("")){
			return;
		}
		params.put("Tel", tel);
		ApiResponseBase onResponse = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Success needs status 1, a parsable `SyCallStatus` in the extend field, and a
				// true call status; each other branch shows the failure dialog.
				if(abr !=null && abr.getStatusCode()== 1){
					SyCallStatus fd = abr.fromExtend(SyCallStatus.class);
					if(fd!=null){
						if(fd.isCallStatus()) {
							UiHelper.showToast(mActivity, "呼叫成功,请注意来电!",R.drawable.ok);
						}else {
							showDialog();
						}
					}else {
						showDialog();
					}
				}else {
					showDialog();
				}
			}

		};
		onResponse.setToast(false);
		OpenApi.getCallBack(params, onResponse);
	}

	/**
	 * Shows a one-button failure notice and closes the popup, if any.
	 */
	private void showDialog() {
		SyMessageDialog dlg1 = new SyMessageDialog(mActivity, 2);
		dlg1.setTitleText("温馨提示").setMessageText("调用云通讯失败！")
				.setNegativeButton("确定", null).show();
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Dismisses only a popup that is currently showing.
	 */
	public void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}
}
