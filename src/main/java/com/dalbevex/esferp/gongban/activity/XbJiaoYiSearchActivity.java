/*
 * Collects filter values for a transaction list and sends them back as a broadcast. A
 * JY_ShaiXuanVm passed as the "Vm" extra prefills the text fields and the status, stage and time
 * labels. Status options come from SyConstDict.JYList_ZhuangTai, while stage options come from the
 * GetTransFlowSearch request in getData. Tapping a status or stage label opens showDialog, a
 * full-screen popup whose row tags carry the SyDictVm picked into JYVm or HJVm. Search passes the
 * values through putDate into BrokerBroadcast.broadcastJYListSearch, and clear sends null; both
 * then close the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.JYList_HuanJieVm;
import com.dalbevex.api.bean.JY_ShaiXuanVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class XbJiaoYiSearchActivity extends BaseBackActivity implements View.OnClickListener{

	private EditText edt_Cd,edt_Snt,edt_Cnt,edt_Dcd,edt_Cna;
	private TextView tv_St,tv_Flt,tv_Stm,tv_Etm;
	private Button btn_search,btn_qingkong;
	private JY_ShaiXuanVm Vm;//交易筛选
	private SyDictVm JYVm;//交易状态
	private SyDictVm HJVm;//交易环节
	/**
	 * Stage options from the getData response; null until that response succeeds.
	 */
	private JYList_HuanJieVm HJList;
	
	private PopupWindow mPopupWindow;
	private List<SyDictVm> JYList=new ArrayList<SyDictVm>();
	private ApiResponseBase mApiResponseBase;
	/**
	 * The filter travels as a Serializable extra, matching getSerializableExtra in initView.
	 */
	public static void show(Activity activity,JY_ShaiXuanVm Vm) {
		Intent intent = new Intent(activity, XbJiaoYiSearchActivity.class);
		intent.putExtra("Vm", Vm);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTitle("更多筛选");
		mBtnRight.setVisibility(View.GONE);
		
		edt_Cd=(EditText) findViewById(R.id.edt_Cd);
		edt_Cnt=(EditText) findViewById(R.id.edt_Cnt);
		edt_Snt=(EditText) findViewById(R.id.edt_Snt);
		edt_Dcd=(EditText) findViewById(R.id.edt_Dcd);
		edt_Cna=(EditText) findViewById(R.id.edt_Cna);
		
		tv_St=(TextView) findViewById(R.id.tv_St);
		tv_Flt=(TextView) findViewById(R.id.tv_Flt);
		
		tv_Stm=(TextView) findViewById(R.id.tv_Stm);
		tv_Etm=(TextView) findViewById(R.id.tv_Etm);
		
		btn_search=(Button) findViewById(R.id.btn_search);
		btn_qingkong=(Button) findViewById(R.id.btn_qingkong);
		
		tv_St.setOnClickListener(this);
		tv_Flt.setOnClickListener(this);
		tv_Stm.setOnClickListener(this);
		tv_Etm.setOnClickListener(this);
		
		btn_search.setOnClickListener(this);
		btn_qingkong.setOnClickListener(this);
		
		Vm=(JY_ShaiXuanVm) getIntent().getSerializableExtra("Vm");
		
		// The response handler repeats the stage prefill below, so the stage label is filled
		// whether the list arrives before or after this block runs.
		getData(true);
		
		if (Vm != null) {
			edt_Cd.setText(Vm.getCd());
			edt_Cnt.setText(Vm.getCnt());
			edt_Snt.setText(Vm.getSnt());
			edt_Dcd.setText(Vm.getDcd());
			edt_Cna.setText(Vm.getCna());
			if (Vm.getFlt() != null) {
				if (HJList!=null&&HJList.getList()!=null&&HJList.getList().size()>0) {
					tv_Flt.setText(SenLeiUtil.getSyDictVmName(Vm.getFlt(), HJList.getList()));
					
					HJVm = SenLeiUtil.getSyDicVm(HJList.getList(), Vm.getFlt());
				}
			}else {
				// With no stored stage, HJVm becomes an empty SyDictVm, so showDialog ticks no
				// row.
				HJVm=new SyDictVm();
			}
			if (Vm.getSt()!=null) {
				// Status names resolve against a fixed dictionary, so unlike the stage label this
				// one is filled immediately.
				tv_St.setText(SenLeiUtil.getSyDictVmName(Vm.getSt(), SyConstDict.JYList_ZhuangTai));
				JYVm = SenLeiUtil.getSyDicVm(SyConstDict.JYList_ZhuangTai, Vm.getSt());
			} else {
				JYVm=new SyDictVm();
			}
			tv_Stm.setText(Vm.getStm());
			tv_Etm.setText(Vm.getEtm());
		}
	}

	@Override
	public void onClick(View v) {
		if (v==tv_St) {
			try {
				showDialog("交易状态", SyConstDict.JYList_ZhuangTai, JYVm, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag is the SyDictVm attached to the row by showDialog.
						JYVm = (SyDictVm) v.getTag();
						if (JYVm != null) {
							tv_St.setText(JYVm.getValue());
						}
						dismissDialog();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (v==tv_Flt) {
			try {
				// showDialog returns without opening when the stage list is empty.
				showDialog("交易环节", HJList.getList(), HJVm, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HJVm = (SyDictVm) v.getTag();
						if (HJVm != null) {
							tv_Flt.setText(HJVm.getValue());
						}
						dismissDialog();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (v==tv_Stm) {
			try {
				SenLeiUtil.getAllTime(this, tv_Stm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (v==tv_Etm) {
			try {
				SenLeiUtil.getAllTime(this, tv_Etm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (v==btn_search) {
			
			try {
				// putDate fills the field Vm in place, or a new object when none was passed in.
				BrokerBroadcast.broadcastJYListSearch(true, putDate(Vm));
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (v==btn_qingkong) {
			try {
				// A null filter tells the receiver to drop all filters.
				BrokerBroadcast.broadcastJYListSearch(true, null);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every text field and both time labels are copied even when blank, giving empty strings.
	 * Status and stage keys are written only when their labels show text, so a blank label leaves
	 * any earlier key on Vm untouched.
	 */
	private JY_ShaiXuanVm putDate(JY_ShaiXuanVm Vm) {
		if (Vm==null) {
			Vm=new JY_ShaiXuanVm();
		}
		
		Vm.setCd(edt_Cd.getText().toString());
		Vm.setCnt(edt_Cnt.getText().toString());
		Vm.setSnt(edt_Snt.getText().toString());
		Vm.setDcd(edt_Dcd.getText().toString());
		Vm.setCna(edt_Cna.getText().toString());
		if (!StringUtils.isEmpty(tv_St.getText().toString())) {
			// A non-empty tv_St means JYVm was set either by prefill or by a selection in the
			// dialog.
			Vm.setSt(JYVm.getKey());
		}
		if (!StringUtils.isEmpty(tv_Flt.getText().toString())) {
			Vm.setFlt(HJVm.getKey());
		}
		Vm.setStm(tv_Stm.getText().toString());
		Vm.setEtm(tv_Etm.getText().toString());
		return Vm;
	}
	
	
	/**
	 * Builds one TextView per entry, tagged with that entry. The last row gets a background
	 * without a bottom border. The entry equal to selectedItem is drawn in blue with a tick. Null
	 * or empty lists return before anything is inflated.
	 */
	private void showDialog(String title, List<SyDictVm> list, SyDictVm selectedItem, OnClickListener listener) {
		try {
			if(list == null || list.size() == 0) {
				return;
			}
			View view = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
			LinearLayout llHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
			View blank = view.findViewById(R.id.v_blank);
			// v_blank is the area around the list; tapping it closes the popup without changing
			// the selection.
			blank.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
				}
			});
			tvTitle.setText(title);
			int padding = LocalDisplay.dp2px(12);
			for(int i = 0; i < list.size(); i++) {
				SyDictVm p = list.get(i);
				TextView tv = new TextView(this);
				tv.setTag(p);
				tv.setOnClickListener(listener);
				tv.setText(p.getValue());
				if(i == list.size()-1) {
					tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
				} else {
					tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
				}
				tv.setPadding(padding, padding, padding, padding);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				if(p.equals(selectedItem)) {
					tv.setTextColor(getResources().getColor(R.color.app_blue));
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
				} else {
					tv.setTextColor(getResources().getColor(R.color.content_text_color));
				}
				llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			// Hides the keyboard from a focused EditText before the popup takes focus.
			hideSoftInputWindow();
			// Matching the parent in both directions lets the popup cover the screen, so v_blank
			// can catch taps outside the list.
			mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			mPopupWindow.setTouchable(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
			mPopupWindow.showAtLocation(mBtnRight, Gravity.NO_GRAVITY, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void hideSoftInputWindow() {
		// With no focused view there is no window token to hide the keyboard from.
		if(getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void dismissDialog() {
		if(mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Clearing the reference means a later dismiss call does nothing until showDialog
			// builds a new popup.
			mPopupWindow = null;
		}
	}
	
	@Override
	protected int getContentResId() {
		return R.layout.content_search_jiao_yi;
	}

	//获取交易环节的数据
		protected void getData(boolean isReferesh) {
			// Requests the stage list with type 0 and passes isReferesh through to OpenApi
			// unchanged.
			ApiInputParams p = new ApiInputParams();
			p.put("type", 0);
			mApiResponseBase = new ApiResponseBase() {
				
				@Override
				public void onResponse(boolean completed, final ApiBaseReturn abr) {
					// Responses that are not yet completed are ignored; status code 1 is treated
					// as success.
					if (!completed) {
						return;
					}
					if (abr != null && abr.getStatusCode() == 1) {

						HJList = abr.fromExtend(JYList_HuanJieVm.class);
						if (HJList!=null&&HJList.getList()!=null&&HJList.getList().size()>0
								&&Vm!=null) {
							try {
								// Looks the view up again in case the response arrives while
								// tv_Flt is still unbound.
								if (tv_Flt==null) {
									tv_Flt=(TextView) findViewById(R.id.tv_Flt);
								}
								tv_Flt.setText(SenLeiUtil.getSyDictVmName(Vm.getFlt(), HJList.getList()));
								HJVm = SenLeiUtil.getSyDicVm(HJList.getList(), Vm.getFlt());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
				}
			};
			OpenApi.GetTransFlowSearch(p, isReferesh, mApiResponseBase);
		}
}
