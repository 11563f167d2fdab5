/*
 * Creates or edits a nine-item monthly plan, and submits a per-item summary when a loaded plan's
 * status allows it. In initView the launch extra typeNum picks the mode: 1 starts blank with a
 * month picker, and 2 loads the plan by Id through getData, whose callback stores it in Vm and
 * fills the form through setEditView. On the button, getYJDate copies the month and the nine plan
 * fields into Vm. onClick then routes it to SaveYueJiHua as a draft, or, for plan status 3, to
 * SyPlanSummarySave with the summaries. Each request cancels the callback held in mApiResponseBase
 * before replacing it.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_YJH_DetailVm;
import com.dalbevex.api.bean.GB_YJH_ListVm;
import com.dalbevex.api.bean.GB_YJH_Vm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbAddYueJiHuaActivity extends BaseBackActivity implements View.OnClickListener {
	/**
	 * The order of these nine plan fields is the PType order 0 to 8 that getYJDate writes, and the
	 * list index order that setEditView reads.
	 */
	private EditText edt_Zd, edt_Sd, edt_Zf, edt_Zk, edt_Sk, edt_Dk, edt_Gj, edt_Ys, edt_Qt;//本月计划
	/**
	 * Summary fields are paired by position with the plan fields above. initView hides them, and
	 * only setEditView shows them again, for plan status 3 or when a summary status is present.
	 */
	private EditText edt_Zds, edt_Sds, edt_Zfs, edt_Zks, edt_Sks, edt_Dks, edt_Gjs, edt_Yss, edt_Qts;//上月总结
	private BroadcastReceiver mReceiver;
	private PtrScrollContent mPtrScroll;
	/**
	 * getData, SaveYueJiHua and SyPlanSummarySave share this callback. Each one cancels the
	 * pending callback before starting its own request, so only one request of this screen is
	 * outstanding at a time.
	 */
	private ApiResponseBase mApiResponseBase;
	private GB_YJH_Vm DVm;
	private Button btn_search;
	private LinearLayout llYueFen;//月份
	private TextView tvYueFen;//月份
	/**
	 * The detail being edited. It is seeded from the "vm" extra in edit mode and replaced when
	 * getData succeeds. getYJDate creates it if it is still null, and onClick reads its PSt to
	 * choose the save path.
	 */
	private GB_YJH_DetailVm Vm;
	/**
	 * Text gravity for the nine plan fields: right for a new plan, left when editing.
	 */
	private int ROrL = Gravity.LEFT;
	/**
	 * @param typeNum 1：新增月计划，2：编辑月计划
	 */
	public static void show(Activity mContext,int typeNum,String mid) {
		// mid travels as the extra "Id", which only getData reads, to load the plan in edit mode.
		Intent intent = new Intent(mContext, XbAddYueJiHuaActivity.class);
		intent.putExtra("typeNum", typeNum);
		intent.putExtra("Id",mid);
		mContext.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected View getContentView() {
		// getPage only ends the loading state and fetches nothing; the form's data comes from
		// getData, called in initView.
		mPtrScroll = new PtrScrollContent(this, R.layout.xb_add_jihua) {
			@Override
			protected void getPage(int page, boolean disableLoading) {
				mPtrScroll.loadComplete();
			}
		};
		return mPtrScroll.getView();
	}
	
	/**
	 * curpage is not used; disableloading is passed on to the API call. On a completed response
	 * with status code 1 and a non-null inner detail, the detail becomes Vm and fills the form.
	 * Any other response leaves Vm and the fields as they were.
	 */
	protected void getData(int curpage, boolean disableloading) {
		ApiInputParams params = new ApiInputParams();
		if (mApiResponseBase != null)
			mApiResponseBase.cancel();
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				if (ret != null && ret.getStatusCode() == 1 && completed) {
					DVm = ret.fromExtend(GB_YJH_Vm.class);
					
					if (DVm != null && DVm.getVm()!=null) {
						Vm = DVm.getVm();
						mPtrScroll.loadComplete();
						setEditView(Vm);
						// Hidden again after loading; initView already hides it, and
						// onRightButtonClick does nothing.
						mBtnRight.setVisibility(View.GONE);
					}
				}
			}
		};
		
		params.put("Id", getIntent().getStringExtra("Id"));
		
		OpenApi.SyPlanSummaryDetail(params, disableloading, mApiResponseBase);
	}
	
	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		llYueFen = (LinearLayout) findViewById(R.id.ll_yuefen);
		tvYueFen=(TextView) findViewById(R.id.tv_yuefen);
		llYueFen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the year and month wheels are shown. The chosen date is formatted by
				// ConverToString into tvYueFen, which getYJDate reads as YearMth.
				new TimePickerBuilder(XbAddYueJiHuaActivity.this, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						tvYueFen.setText(ConverToString(date));
					}
				})
				  //年-月
				  .setType(new boolean[]{true, true, false, false, false, false})
						.setCancelText("取消")//取消按钮文字
						.setSubmitText("确定")//确认按钮文字
						.setContentTextSize(18)//滚轮文字大小
						.setTitleText("选择月份")
						.build()
						.show();
			}
		});
		
		edt_Zd = (EditText) findViewById(R.id.edt_Zd);
		edt_Sd = (EditText) findViewById(R.id.edt_Sd);
		edt_Zf = (EditText) findViewById(R.id.edt_Zf);
		edt_Zk = (EditText) findViewById(R.id.edt_Zk);
		edt_Sk = (EditText) findViewById(R.id.edt_Sk);
		edt_Dk = (EditText) findViewById(R.id.edt_Dk);
		edt_Gj = (EditText) findViewById(R.id.edt_Gj);
		edt_Ys = (EditText) findViewById(R.id.edt_Ys);
		edt_Qt = (EditText) findViewById(R.id.edt_Qt);
		
		edt_Zds = (EditText) findViewById(R.id.edt_Zds);
		edt_Sds = (EditText) findViewById(R.id.edt_Sds);
		edt_Zfs = (EditText) findViewById(R.id.edt_Zfs);
		edt_Zks = (EditText) findViewById(R.id.edt_Zks);
		edt_Sks = (EditText) findViewById(R.id.edt_Sks);
		edt_Dks = (EditText) findViewById(R.id.edt_Dks);
		edt_Gjs = (EditText) findViewById(R.id.edt_Gjs);
		edt_Yss = (EditText) findViewById(R.id.edt_Yss);
		edt_Qts = (EditText) findViewById(R.id.edt_Qts);
		// The summaries start hidden; setEditView shows them depending on the loaded statuses.
		edt_Zds.setVisibility(View.GONE);
		edt_Sds.setVisibility(View.GONE);
		edt_Zfs.setVisibility(View.GONE);
		edt_Zks.setVisibility(View.GONE);
		edt_Sks.setVisibility(View.GONE);
		edt_Dks.setVisibility(View.GONE);
		edt_Gjs.setVisibility(View.GONE);
		edt_Yss.setVisibility(View.GONE);
		edt_Qts.setVisibility(View.GONE);
		
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		// typeNum defaults to 1 when the extra is absent, so a launch without it acts as a new
		// plan.
		if(getIntent().getIntExtra("typeNum", 1)==1){
			setTitle("新增月计划");
			btn_search.setText("存为草稿");
			ROrL=Gravity.RIGHT;
		}else if(getIntent().getIntExtra("typeNum", 1)==2){
			setTitle("编辑月计划");
			btn_search.setText("存为草稿");
			Vm=(GB_YJH_DetailVm) getIntent().getSerializableExtra("vm");
			getData(1,true);
			// The month is locked in edit mode, so the saved YearMth stays the loaded one.
			tvYueFen.setEnabled(false);
			llYueFen.setEnabled(false);
			ROrL=Gravity.LEFT;
		}
		edt_Zd.setGravity(ROrL);
		edt_Sd.setGravity(ROrL);
		edt_Zf.setGravity(ROrL);
		edt_Zk.setGravity(ROrL);
		edt_Sk.setGravity(ROrL);
		edt_Dk.setGravity(ROrL);
		edt_Gj.setGravity(ROrL);
		edt_Ys.setGravity(ROrL);
		edt_Qt.setGravity(ROrL);
	}
	
	/**
	 * The pattern gives a four-digit year, a hyphen and a two-digit month, in the default locale
	 * and time zone.
	 */
	public static String ConverToString(Date date){
		DateFormat df = new SimpleDateFormat("yyyy-MM");
		return df.format(date);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			data.getStringExtra("Sex");
		}
	}
	
	@Override
	public void onClick(View v) {
		// The button is disabled to block repeated taps, and each save callback enables it again.
		// With typeNum 2 and no detail loaded, nothing is sent and the button is enabled at once.
		if (v == btn_search) {
			btn_search.setEnabled(false);
			if (getIntent().getIntExtra("typeNum", 1)==1) {
				SaveYueJiHua(getYJDate());
			}else if (Vm==null) {
				// The plan detail has not loaded yet, so there is nothing to save against.
				btn_search.setEnabled(true);
			}else if (Vm.getPSt()!=null&&Vm.getPSt()==3) {
				// Status 3 is the state in which setEditView locks the plans and opens the
				// summaries, so the summaries are submitted rather than the plan.
				SyPlanSummarySave(getYJDate());
			}else {
				SaveYueJiHua(getYJDate());
			}
		}
	}
	/**
	 * Items are matched to fields by list index 0 to 8, and each index is guarded by the list
	 * size. A list of 3 items, for example, fills only the first three pairs and leaves the rest
	 * untouched. Null or empty texts become "". getList must not be null, since size is called on
	 * it.
	 */
	public void setEditView(GB_YJH_DetailVm vm){
		tvYueFen.setText(StringUtils.isEmpty(vm.getYearMth())?"":vm.getYearMth());
		if (vm.getList().size()>0) {
			edt_Zd.setText(StringUtils.isEmpty(vm.getList().get(0).getPlan())?"":vm.getList().get(0).getPlan());
			edt_Zds.setText(StringUtils.isEmpty(vm.getList().get(0).getSCont())?"":vm.getList().get(0).getSCont());
		}
		if (vm.getList().size()>1) {
			edt_Sd.setText(StringUtils.isEmpty(vm.getList().get(1).getPlan())?"":vm.getList().get(1).getPlan());
			edt_Sds.setText(StringUtils.isEmpty(vm.getList().get(1).getSCont())?"":vm.getList().get(1).getSCont());
		}
		if (vm.getList().size()>2) {
			edt_Zf.setText(StringUtils.isEmpty(vm.getList().get(2).getPlan())?"":vm.getList().get(2).getPlan());
			edt_Zfs.setText(StringUtils.isEmpty(vm.getList().get(2).getSCont())?"":vm.getList().get(2).getSCont());
		}
		if (vm.getList().size()>3) {
			edt_Zk.setText(StringUtils.isEmpty(vm.getList().get(3).getPlan())?"":vm.getList().get(3).getPlan());
			edt_Zks.setText(StringUtils.isEmpty(vm.getList().get(3).getSCont())?"":vm.getList().get(3).getSCont());
		}
		if (vm.getList().size()>4) {
			edt_Sk.setText(StringUtils.isEmpty(vm.getList().get(4).getPlan())?"":vm.getList().get(4).getPlan());
			edt_Sks.setText(StringUtils.isEmpty(vm.getList().get(4).getSCont())?"":vm.getList().get(4).getSCont());
		}
		if (vm.getList().size()>5) {
			edt_Dk.setText(StringUtils.isEmpty(vm.getList().get(5).getPlan())?"":vm.getList().get(5).getPlan());
			edt_Dks.setText(StringUtils.isEmpty(vm.getList().get(5).getSCont())?"":vm.getList().get(5).getSCont());
		}
		if (vm.getList().size()>6) {
			edt_Gj.setText(StringUtils.isEmpty(vm.getList().get(6).getPlan())?"":vm.getList().get(6).getPlan());
			edt_Gjs.setText(StringUtils.isEmpty(vm.getList().get(6).getSCont())?"":vm.getList().get(6).getSCont());
		}
		if (vm.getList().size()>7) {
			edt_Ys.setText(StringUtils.isEmpty(vm.getList().get(7).getPlan())?"":vm.getList().get(7).getPlan());
			edt_Yss.setText(StringUtils.isEmpty(vm.getList().get(7).getSCont())?"":vm.getList().get(7).getSCont());
		}
		if (vm.getList().size()>8) {
			edt_Qt.setText(StringUtils.isEmpty(vm.getList().get(8).getPlan())?"":vm.getList().get(8).getPlan());
			edt_Qts.setText(StringUtils.isEmpty(vm.getList().get(8).getSCont())?"":vm.getList().get(8).getSCont());
		}
		// Status 0 makes the plan read-only and removes the save button.
		if (vm.getPSt()!=null&&vm.getPSt()==0) {
			edt_Zd.setFocusable(false);//不可编辑
			edt_Sd.setFocusable(false);
			edt_Zf.setFocusable(false);
			edt_Zk.setFocusable(false);
			edt_Sk.setFocusable(false);
			edt_Dk.setFocusable(false);
			edt_Gj.setFocusable(false);
			edt_Ys.setFocusable(false);
			edt_Qt.setFocusable(false);
			btn_search.setVisibility(View.GONE);
		}
		
		// Status 3 opens the summaries for input and locks the plans. The summary block below
		// still runs after this one and can hide the button again.
		if (vm.getPSt()!=null&&3==vm.getPSt()) {
			//月计划、月总结、总结可填写
			edt_Zds.setVisibility(View.VISIBLE);
			edt_Sds.setVisibility(View.VISIBLE);
			edt_Zfs.setVisibility(View.VISIBLE);
			edt_Zks.setVisibility(View.VISIBLE);
			edt_Sks.setVisibility(View.VISIBLE);
			edt_Dks.setVisibility(View.VISIBLE);
			edt_Gjs.setVisibility(View.VISIBLE);
			edt_Yss.setVisibility(View.VISIBLE);
			edt_Qts.setVisibility(View.VISIBLE);
			
			//计划不可填
			edt_Zd.setFocusable(false);//不可编辑
			edt_Sd.setFocusable(false);
			edt_Zf.setFocusable(false);
			edt_Zk.setFocusable(false);
			edt_Sk.setFocusable(false);
			edt_Dk.setFocusable(false);
			edt_Gj.setFocusable(false);
			edt_Ys.setFocusable(false);
			edt_Qt.setFocusable(false);
			//可提交总结
			btn_search.setVisibility(View.VISIBLE);
		}
		
		// A non-null summary status takes priority, because it is checked last: the summaries are
		// shown read-only and the button is hidden even when PSt is 3.
		if (vm.getSSt()!=null) {
			//已有总结：显示总结，只读
			edt_Zds.setVisibility(View.VISIBLE);
			edt_Sds.setVisibility(View.VISIBLE);
			edt_Zfs.setVisibility(View.VISIBLE);
			edt_Zks.setVisibility(View.VISIBLE);
			edt_Sks.setVisibility(View.VISIBLE);
			edt_Dks.setVisibility(View.VISIBLE);
			edt_Gjs.setVisibility(View.VISIBLE);
			edt_Yss.setVisibility(View.VISIBLE);
			edt_Qts.setVisibility(View.VISIBLE);
			
			edt_Zds.setFocusable(false);//不可编辑
			edt_Sds.setFocusable(false);
			edt_Zfs.setFocusable(false);
			edt_Zks.setFocusable(false);
			edt_Sks.setFocusable(false);
			edt_Dks.setFocusable(false);
			edt_Gjs.setFocusable(false);
			edt_Yss.setFocusable(false);
			edt_Qts.setFocusable(false);
			btn_search.setVisibility(View.GONE);
		}else if (vm.getPSt()==null) {
			btn_search.setVisibility(View.VISIBLE);
		}else if (vm.getPSt()!=null&&3==vm.getPSt()&&vm.getSSt()==null) {
			btn_search.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 获取对象数据
	 */
	public GB_YJH_DetailVm getYJDate(){
		// Vm is null here only when no detail was seeded or loaded, as in new mode. Otherwise
		// fields such as Id stay from the loaded detail.
		if (Vm==null) {
			Vm = new GB_YJH_DetailVm();
		}
		Vm.setYearMth(tvYueFen.getText().toString());
		// Both save paths send this object with the draft flag set.
		Vm.setDraft(true);
		// The item list is rebuilt on every call with nine new items carrying only PType and Plan,
		// so item data from the loaded list is not carried over.
		List<GB_YJH_ListVm> list =new ArrayList<GB_YJH_ListVm>();
		list.clear();
		GB_YJH_ListVm DVm=new GB_YJH_ListVm();
		DVm.setPType(0);
		DVm.setPlan(edt_Zd.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(1);
		DVm.setPlan(edt_Sd.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(2);
		DVm.setPlan(edt_Zf.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(3);
		DVm.setPlan(edt_Zk.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(4);
		DVm.setPlan(edt_Sk.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(5);
		DVm.setPlan(edt_Dk.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(6);
		DVm.setPlan(edt_Gj.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(7);
		DVm.setPlan(edt_Ys.getText().toString());
		list.add(DVm);
		DVm=new GB_YJH_ListVm();
		DVm.setPType(8);
		DVm.setPlan(edt_Qt.getText().toString());
		list.add(DVm);
		Vm.setList(list);
		return Vm;
	}
	/**
	 * 存为草稿
	 */
	protected void SaveYueJiHua(GB_YJH_DetailVm vm) {
		// The whole detail is sent as JSON under "mtp". On success a toast is shown and the screen
		// closes. A failed return shows its content text. A null return only re-enables the
		// button.
		ApiInputParams params = new ApiInputParams();
		
		if (mApiResponseBase != null)
			mApiResponseBase.cancel();
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				btn_search.setEnabled(true);
				if (ret != null && ret.getStatusCode() == 1 && completed) {
					UiHelper.showToast(XbAddYueJiHuaActivity.this, "操作成功");
					XbAddYueJiHuaActivity.this.finish();
				} else if (ret != null) {
					UiHelper.showToast(XbAddYueJiHuaActivity.this, ret.getContent());
				}
			}
		};
		Gson gsson = new Gson();
		params.put("mtp", gsson.toJson(vm));
		OpenApi.SyMonthPlanSave(params, true, mApiResponseBase);
	}
	/**
	 * 月总结提交
	 *
	 */
	protected void SyPlanSummarySave(GB_YJH_DetailVm vm) {
		ApiInputParams params = new ApiInputParams();
		
		if (mApiResponseBase != null)
			mApiResponseBase.cancel();
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn ret) {
				btn_search.setEnabled(true);
				if (ret != null && ret.getStatusCode() == 1 && completed) {
					UiHelper.showToast(XbAddYueJiHuaActivity.this, "操作成功");
					XbAddYueJiHuaActivity.this.finish();
				} else if (ret != null) {
					UiHelper.showToast(XbAddYueJiHuaActivity.this, ret.getContent());
				}
			}
		};
		// 各项的总结取自总结输入框，与计划同序（PType 0 到 8）
		EditText[] sCont = {edt_Zds, edt_Sds, edt_Zfs, edt_Zks, edt_Sks, edt_Dks, edt_Gjs, edt_Yss, edt_Qts};
		// The loop expects at least nine items. getYJDate supplies exactly nine, so index i lines
		// up with PType i and with the i-th summary field.
		for (int i = 0; i < sCont.length; i++) {
			vm.getList().get(i).setSCont(sCont[i].getText().toString());
		}
		Gson gsson = new Gson();
		// The plan Id and the item list with summaries are sent, with IsDraft set; Vm's other
		// fields are not part of this request.
		params.put("Id", vm.getId());
		params.put("sy",gsson.toJson(vm.getList()));
		params.put("IsDraft", true);
		OpenApi.SyPlanSummarySave(params, true, mApiResponseBase);
	}
	
	
	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_INTO_SIXIN.equals(action)) {
					mPtrScroll.loadInitialPage(true);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_INTO_SIXIN }, mReceiver);
	}
	
	private void unregistBroadcast() {
		if (mReceiver != null)
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
	}
	
	@Override
	protected int getTitlebarResId() {
		// Layout used for this screen's title bar.
		return R.layout.titlebar_updata_customer;
	}

	@Override
	protected void onRightButtonClick() {
	}
}
