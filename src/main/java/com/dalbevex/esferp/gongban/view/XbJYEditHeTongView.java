/*
 * Builds and drives the contract section of a transaction edit screen. The constructor inflates
 * the layout and registers click handling. bindSaleDemand fills seller and buyer rows and the
 * contract fields from a transaction, or locks them read-only. Picker clicks open dictionary
 * selection screens, and the setXxxView methods record chosen entries. Saving runs putDate to copy
 * the inputs into the contract object, posts it with the transaction's sys data, then broadcasts
 * whether the save succeeded. bindSaleDemand must run before a save, because SaveHeTong reads the
 * transaction stored there.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyEditContractVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.CommonDictSelectActivity;
import com.dalbevex.esferp.gongban.activity.CommonDictSelectActivity1;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYEditHeTongView implements View.OnClickListener {
	protected Activity mActivity;
	private boolean isFangWen = true;
	/**
	 * Contract object taken from the bound transaction and refilled by putDate on each save; if it
	 * is null, putDate creates a fresh one.
	 */
	private SyEditContractVm Vm;
	/**
	 * Transaction last passed to bindSaleDemand; SaveHeTong reads its sys data, so it must be set
	 * before the save button is tapped.
	 */
	private SyViewTransactionVm JyDate;

	private View mView;
	private SyDemandDetail mDemand;
	/**
	 * Holds whichever divider or spacer was created last; it is only used while building rows in
	 * bindSaleDemand.
	 */
	private View view2;
	private LinearLayout ll_tuijian, mContentHolder, ll_tuijian_biaoti;
	private TextView tvBiaoHao, tvBiaoTi, tv_tuijian_save, tv_Cdt, tv_Ist, tv_Ptp, tv_Ltp, tv_Tax, tv_Ctp, tv_Ispm;
	private EditText ed_AdInt, ed_AdAmt, ed_Efit, ed_Other, ed_Bfee, ed_Mfee, ed_Wfee, ed_Tfee, ed_Cms, ed_LAmt, ed_Pr, ed_Addr, ed_Cc, ed_Re;
	private ImageView imgShow;

	/**
	 * Dictionary entries chosen through the setters; each stays null until its setter receives a
	 * non-null entry. putDate only overwrites a coded contract field when its entry is set, so
	 * untouched pickers keep the values loaded from the server.
	 */
	private SyDictVm IstVm, PtpVm, LtpVm, TaxVm, CtpVm, IspmVm;

	/**
	 * Inflates with a null parent, so the caller must add getView() to a container. Only the
	 * header row, the save button and the seven picker text views get this as click listener; the
	 * edit texts are typed into directly.
	 */
	public XbJYEditHeTongView(Activity activity) {
		super();
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_editjy_hetong, null);
		mContentHolder = (LinearLayout) mView.findViewById(R.id.llContent);
		ll_tuijian = (LinearLayout) mView.findViewById(R.id.ll_tuijian);
		ll_tuijian.setOnClickListener(this);
		ll_tuijian_biaoti = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
		ed_Re = (EditText) mView.findViewById(R.id.ed_Re);
		ed_AdInt = (EditText) mView.findViewById(R.id.ed_AdInt);
		ed_AdAmt = (EditText) mView.findViewById(R.id.ed_AdAmt);
		ed_Efit = (EditText) mView.findViewById(R.id.ed_Efit);
		ed_Other = (EditText) mView.findViewById(R.id.ed_Other);
		ed_Bfee = (EditText) mView.findViewById(R.id.ed_Bfee);
		ed_Mfee = (EditText) mView.findViewById(R.id.ed_Mfee);
		ed_Wfee = (EditText) mView.findViewById(R.id.ed_Wfee);
		ed_Tfee = (EditText) mView.findViewById(R.id.ed_Tfee);
		ed_Cms = (EditText) mView.findViewById(R.id.ed_Cms);
		ed_LAmt = (EditText) mView.findViewById(R.id.ed_LAmt);
		ed_Pr = (EditText) mView.findViewById(R.id.ed_Pr);
		ed_Addr = (EditText) mView.findViewById(R.id.ed_Addr);
		ed_Cc = (EditText) mView.findViewById(R.id.ed_Cc);
		tv_Ispm = (TextView) mView.findViewById(R.id.tv_Ispm);
		tv_Ctp = (TextView) mView.findViewById(R.id.tv_Ctp);
		tv_Tax = (TextView) mView.findViewById(R.id.tv_Tax);
		tv_Ltp = (TextView) mView.findViewById(R.id.tv_Ltp);
		tv_Ptp = (TextView) mView.findViewById(R.id.tv_Ptp);
		tv_Ist = (TextView) mView.findViewById(R.id.tv_Ist);
		tv_Cdt = (TextView) mView.findViewById(R.id.tv_Cdt);
		tv_tuijian_save = (TextView) mView.findViewById(R.id.tv_tuijian_save);
		tv_tuijian_save.setOnClickListener(this);
		tv_Cdt.setOnClickListener(this);
		tv_Ist.setOnClickListener(this);
		tv_Ltp.setOnClickListener(this);
		tv_Ptp.setOnClickListener(this);
		tv_Tax.setOnClickListener(this);
		tv_Ctp.setOnClickListener(this);
		tv_Ispm.setOnClickListener(this);

	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		// Tapping the header row toggles the title block between VISIBLE and GONE.
		if (v == ll_tuijian) {
			if (ll_tuijian_biaoti.getVisibility() == View.VISIBLE) {
				ll_tuijian_biaoti.setVisibility(View.GONE);
			} else {
				ll_tuijian_biaoti.setVisibility(View.VISIBLE);
			}
		} else if (v == tv_Cdt) {
			// tv_Cdt is handed to the time helper; putDate later reads its text back as the
			// contract's Cdt value, so whatever text it holds is what gets saved.
			SenLeiUtil.getAllTime(mActivity, tv_Cdt);
		} else if (v == tv_Ist) {
			// Each picker passes a distinct integer from 3 to 8, with the field's current text as
			// the preselected value. A later call to the matching setXxxView method updates the
			// field and its stored entry.
			CommonDictSelectActivity1.select(mActivity, 3, tv_Ist.getText().toString(), "包过户", "包过户");
		} else if (v == tv_Ptp) {
			CommonDictSelectActivity1.select(mActivity, 4, tv_Ptp.getText().toString(), "付款方式", "付款方式");
		} else if (v == tv_Ltp) {
			CommonDictSelectActivity1.select(mActivity, 5, tv_Ltp.getText().toString(), "商贷方式", "商贷方式");
		} else if (v == tv_Tax) {
			// Tax is the only picker using CommonDictSelectActivity, passing a dictionary key
			// constant instead of a dictionary name string.
			CommonDictSelectActivity.select(mActivity, 6, tv_Tax.getText().toString(), SyCommonDictVm
					.KEY_SW_CHENDAN, "税费承担方式");
		} else if (v == tv_Ctp) {
			CommonDictSelectActivity1.select(mActivity, 7, tv_Ctp.getText().toString(), "佣金支付方式", "佣金支付方式");
		} else if (v == tv_Ispm) {
			CommonDictSelectActivity1.select(mActivity, 8, tv_Ispm.getText().toString(), "包过户", "限入人是否享受溢价提成");
		} else if (v == tv_tuijian_save) {
			SaveHeTong();
		}
	}

	/**
	 * Rebuilds the party list in mContentHolder and fills the fixed fields. For each seller it
	 * adds a header row, then name, ID, phone and address rows, then a 1dp grey divider. Buyers
	 * follow the same pattern without dividers. The isFangWen parameter chooses edit headers (type
	 * 4) with add rows, or plain headers (type 2) with locked inputs.
	 */
	public void bindSaleDemand(SyViewTransactionVm demand, boolean isFangWen) {
		tvBiaoTi.setText("合同信息");
		tvBiaoHao.setText("3");
		Vm = demand.getContract();
		this.JyDate = demand;
		// Clearing first keeps repeated binds from stacking duplicate party rows.
		mContentHolder.removeAllViews();
		if (demand != null) {
			if (demand.getContract() != null) {
				if (demand.getContract().getSas() != null) {
					if (demand.getContract().getSas().size() > 0) {

						for (int i = 0; i < demand.getContract().getSas().size(); i++) {
							if (isFangWen) {
								XbLineModelView1 view = new XbLineModelView1(mActivity, 4);
								view.bindBianJi("卖方" + (i + 1), 2);
								mContentHolder.addView(view.getView());
							} else {
								XbLineModelView1 view = new XbLineModelView1(mActivity, 2);
								view.bindContent("卖方" + (i + 1));
								mContentHolder.addView(view.getView());
							}
							XbLineModelView1 view = new XbLineModelView1(mActivity, 1);
							// An empty name is shown as "-", and the same rule applies to the ID,
							// phone and address values.
							view.bindContent("卖方姓名", StringUtils.isEmpty(demand.getContract().getSas().get(i).getPna()) ? "-" : demand
									.getContract().getSas().get(i).getPna());
							mContentHolder.addView(view.getView());
							XbLineModelView1 icdView = new XbLineModelView1(mActivity, 1);
							// The ID row label comes from Itp: 0 gives "暂无", 1 gives "身份证号", and
							// any other value gives "军官证".
							icdView.bindContent(demand.getContract().getSas().get(i).getItp() == 0 ? "暂无"
									: demand.getContract().getSas().get(i).getItp() == 1 ? "身份证号" : "军官证", StringUtils.isEmpty(demand
									.getContract().getSas().get(i).getIcd()) ? "-" : demand.getContract().getSas().get(i).getIcd());
							mContentHolder.addView(icdView.getView());
							XbLineModelView1 telView = new XbLineModelView1(mActivity, 1);
							telView.bindContent("联系电话", StringUtils.isEmpty(demand.getContract().getSas().get(i).getTel()) ? "-" : demand
									.getContract().getSas().get(i).getTel());
							mContentHolder.addView(telView.getView());
							XbLineModelView1 adrView = new XbLineModelView1(mActivity, 1);
							adrView.bindContent("联系地址", StringUtils.isEmpty(demand.getContract().getSas().get(i).getAdr()) ? "-" : demand
									.getContract().getSas().get(i).getAdr());
							mContentHolder.addView(adrView.getView());

							// A fresh divider View is created for each seller, because one View
							// instance cannot be added to a parent twice.
							view2 = new View(mActivity);
							view2.setBackgroundColor(Color.parseColor("#999999"));
							mContentHolder.addView(view2, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));

						}
					}
				}
			}
		}
		// The add-seller row appears only in edit mode, after all existing sellers.
		if (isFangWen) {
			XbLineModelView1 view = new XbLineModelView1(mActivity, 5);
			view.bindContent5("+新增卖方", 2);
			mContentHolder.addView(view.getView());
		}

		if (demand != null) {
			if (demand.getContract() != null) {
				if (demand.getContract().getBys() != null) {
					if (demand.getContract().getBys().size() > 0) {
						for (int i = 0; i < demand.getContract().getBys().size(); i++) {
							if (isFangWen) {
								XbLineModelView1 view = new XbLineModelView1(mActivity, 4);
								view.bindBianJi("买方" + (i + 1), 2);
								mContentHolder.addView(view.getView());
							} else {
								XbLineModelView1 view = new XbLineModelView1(mActivity, 2);
								view.bindContent("买方" + (i + 1));
								mContentHolder.addView(view.getView());
							}
							XbLineModelView1 view = new XbLineModelView1(mActivity, 1);
							view.bindContent("买方姓名", StringUtils.isEmpty(demand.getContract().getBys().get(i).getPna()) ? "-" : demand
									.getContract().getBys().get(i).getPna());
							mContentHolder.addView(view.getView());
							XbLineModelView1 icdView = new XbLineModelView1(mActivity, 1);
							icdView.bindContent(demand.getContract().getBys().get(i).getItp() == 0 ? "暂无"
											: demand.getContract().getBys().get(i).getItp() == 1 ? "身份证号" : "军官证",
									StringUtils.isEmpty(demand.getContract().getBys().get(i).getIcd()) ? "-" : demand.getContract()
											.getBys().get(i).getIcd());
							mContentHolder.addView(icdView.getView());
							XbLineModelView1 telView = new XbLineModelView1(mActivity, 1);
							telView.bindContent("联系电话", StringUtils.isEmpty(demand.getContract().getBys().get(i).getTel()) ? "-" : demand
									.getContract().getBys().get(i).getTel());
							mContentHolder.addView(telView.getView());
							XbLineModelView1 adrView = new XbLineModelView1(mActivity, 1);
							adrView.bindContent("联系地址", StringUtils.isEmpty(demand.getContract().getBys().get(i).getAdr()) ? "-" : demand
									.getContract().getBys().get(i).getAdr());
							mContentHolder.addView(adrView.getView());
						}
					}
				}
			}
		}
		if (isFangWen) {
			XbLineModelView1 view = new XbLineModelView1(mActivity, 5);
			view.bindContent5("+新增买方", 2);
			mContentHolder.addView(view.getView());
		}
		// A 10dp light grey spacer closes the party list.
		view2 = new View(mActivity);
		view2.setBackgroundColor(Color.parseColor("#f2f2f2"));
		mContentHolder.addView(view2, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));

		if (demand != null) {
			if (demand.getContract() != null) {
				// Empty contract strings are written as "" so the inputs never show stale text
				// from an earlier bind.
				ed_AdInt.setText(StringUtils.isEmpty(demand.getContract().getAdInt()) ? "" : demand.getContract().getAdInt());
				ed_AdAmt.setText(StringUtils.isEmpty(demand.getContract().getAdAmt()) ? "" : demand.getContract().getAdAmt());
				ed_Efit.setText(StringUtils.isEmpty(demand.getContract().getEfit()) ? "" : demand.getContract().getEfit());
				ed_Other.setText(StringUtils.isEmpty(demand.getContract().getOther()) ? "" : demand.getContract().getOther());
				ed_Bfee.setText(StringUtils.isEmpty(demand.getContract().getBfee()) ? "" : demand.getContract().getBfee());
				ed_Mfee.setText(StringUtils.isEmpty(demand.getContract().getMfee()) ? "" : demand.getContract().getMfee());
				ed_Wfee.setText(StringUtils.isEmpty(demand.getContract().getWfee()) ? "" : demand.getContract().getWfee());
				ed_Tfee.setText(StringUtils.isEmpty(demand.getContract().getTfee()) ? "" : demand.getContract().getTfee());
				ed_Cms.setText(StringUtils.isEmpty(demand.getContract().getCms()) ? "" : demand.getContract().getCms());
				ed_LAmt.setText(StringUtils.isEmpty(demand.getContract().getLAmt()) ? "" : demand.getContract().getLAmt());
				ed_Pr.setText(StringUtils.isEmpty(demand.getContract().getPr()) ? "" : demand.getContract().getPr());
				ed_Addr.setText(StringUtils.isEmpty(demand.getContract().getAddr()) ? "" : demand.getContract().getAddr());
				ed_Cc.setText(StringUtils.isEmpty(demand.getContract().getCc()) ? "" : demand.getContract().getCc());
				// Boolean flags are shown as "是" for true and "否" for false.
				tv_Ispm.setText(demand.getContract().isIspm() ? "是" : "否");
				// Coded fields use the same pattern: 0 and 1 map to fixed labels, and any other
				// value falls to the third label. For example, Ctp 2 shows "第三方支付". Tax is instead
				// looked up by key in the SW_CHENDAN dictionary.
				tv_Ctp.setText(demand.getContract().getCtp() == 0 ? "现金结算" : demand.getContract().getCtp() == 1 ? "银行转账" : "第三方支付");
				tv_Tax.setText(SenLeiUtil.getSyDictVmName(demand.getContract().getTax(), SyCommonDictVm.KEY_SW_CHENDAN));
				tv_Ltp.setText(demand.getContract().getLtp() == 0 ? "商贷" : demand.getContract().getLtp() == 1 ? "公积金" : "商+公");
				tv_Ptp.setText(demand.getContract().getPtp() == 0 ? "按揭" : demand.getContract().getPtp() == 1 ? "一次性" : "分期");
				tv_Ist.setText(demand.getContract().isIst() ? "是" : "否");
				tv_Cdt.setText(StringUtils.isEmpty(demand.getContract().getCdt()) ? "" : demand.getContract().getCdt());
				ed_Re.setText(StringUtils.isEmpty(demand.getContract().getRe()) ? "" : demand.getContract().getRe());

				// In view mode every input and picker is disabled and the save button is hidden.
				if (!isFangWen) {
					ed_AdInt.setEnabled(false);
					ed_AdAmt.setEnabled(false);
					ed_Efit.setEnabled(false);
					ed_Other.setEnabled(false);
					ed_Bfee.setEnabled(false);
					ed_Mfee.setEnabled(false);
					ed_Wfee.setEnabled(false);
					ed_Tfee.setEnabled(false);
					ed_Cms.setEnabled(false);
					ed_LAmt.setEnabled(false);
					ed_Pr.setEnabled(false);
					ed_Addr.setEnabled(false);
					ed_Cc.setEnabled(false);
					tv_Ispm.setEnabled(false);
					tv_Ctp.setEnabled(false);
					tv_Tax.setEnabled(false);
					tv_Ptp.setEnabled(false);
					tv_Ist.setEnabled(false);
					tv_Cdt.setEnabled(false);
					ed_Re.setEnabled(false);
					tv_Ltp.setEnabled(false);
					tv_tuijian_save.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Copies every input into vm, creating one if vm is null, and returns it. Text fields are
	 * copied as typed, including empty strings. Coded fields change only when a picker entry was
	 * chosen.
	 */
	public SyEditContractVm putDate(SyEditContractVm vm) {
		if (vm == null) {
			vm = new SyEditContractVm();
		}

		vm.setAdAmt(ed_AdAmt.getText().toString());
		vm.setAddr(ed_Addr.getText().toString());
		vm.setAdInt(ed_AdInt.getText().toString());
		vm.setBfee(ed_Bfee.getText().toString());
		vm.setCc(ed_Cc.getText().toString());
		vm.setEfit(ed_Efit.getText().toString());
		vm.setOther(ed_Other.getText().toString());
		vm.setMfee(ed_Mfee.getText().toString());
		vm.setWfee(ed_Wfee.getText().toString());
		vm.setTfee(ed_Tfee.getText().toString());
		vm.setCms(ed_Cms.getText().toString());
		vm.setLAmt(ed_LAmt.getText().toString());
		vm.setPr(ed_Pr.getText().toString());
		if (TaxVm != null) {
			vm.setTax(TaxVm.getKey());
		}
		if (LtpVm != null) {
			vm.setLtp(LtpVm.getKey());
		}
		if (PtpVm != null) {
			vm.setPtp(PtpVm.getKey());
		}
		if (CtpVm != null) {
			vm.setCtp(CtpVm.getKey());
		}
		if (IstVm != null) {
			// Dictionary key 0 means yes: IstVm key 0 sets Ist true, and key 1 sets it false. Ispm
			// below uses the same rule.
			vm.setIst(IstVm.getKey() == 0 ? true : false);
		}
		if (IspmVm != null) {
			vm.setIspm(IspmVm.getKey() == 0 ? true : false);
		}
		vm.setRe(ed_Re.getText().toString());
		// The date is read from the text view, so it stays "" if nothing was ever loaded or
		// picked.
		vm.setCdt(tv_Cdt.getText().toString());
		return vm;
	}


	/**
	 * Serializes the filled contract with Gson under "ht" and the transaction's sys data under
	 * "sys", then submits both. The isFangWen field is set false before the request and true again
	 * when the callback runs.
	 */
	private void SaveHeTong() {
		isFangWen = false;
		Vm = putDate(Vm);
		ApiInputParams pars = new ApiInputParams();
		Gson gs = new Gson();
		pars.put("ht", gs.toJson(Vm));
		// JyDate must already be set by bindSaleDemand, or this dereference throws.
		pars.put("sys",gs.toJson(JyDate.getSys()));
		ApiResponseBase apiRespBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				isFangWen = true;
				// Both branches show result.getTitle(), so a toast appears whether or not the call
				// completed.
				if (completed) {
					UiHelper.showToast(mActivity, result.getTitle());
					// A refresh broadcast is sent only for a completed call: true when the status
					// code is 1, false for any other code. A call that did not complete sends no
					// broadcast.
					if (result.getStatusCode() == 1) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					} else {
						BrokerBroadcast.broadcastJiaoYiShuaXin(false);
					}
				} else {
					UiHelper.showToast(mActivity, result.getTitle());

				}
			}
		};
		apiRespBase.setToast(false);
		OpenApi.SySaveTransContract(pars, true, apiRespBase);
	}

	/**
	 * A null entry is ignored, keeping the previous text and selection. Otherwise the field shows
	 * the entry's value and the entry is kept for putDate. The five setters below follow the same
	 * rule.
	 */
	public void setIstView(SyDictVm vm) {
		if (vm == null) {
			return;
		}
		tv_Ist.setText(vm.getValue());
		IstVm = vm;
	}

	public void setPtpView(SyDictVm vm) {
		if (vm == null) {
			return;
		}
		tv_Ptp.setText(vm.getValue());
		PtpVm = vm;
	}

	public void setLtpView(SyDictVm vm) {
		if (vm == null) {
			return;
		}
		tv_Ltp.setText(vm.getValue());
		LtpVm = vm;
	}

	public void setTaxView(SyDictVm vm) {
		if (vm == null) {
			return;
		}
		tv_Tax.setText(vm.getValue());
		TaxVm = vm;
	}

	public void setCtpView(SyDictVm vm) {
		if (vm == null) {
			return;
		}
		tv_Ctp.setText(vm.getValue());
		CtpVm = vm;
	}

	public void setIspmView(SyDictVm vm) {
		if (vm == null) {
			return;
		}
		tv_Ispm.setText(vm.getValue());
		IspmVm = vm;
	}
}
