/*
 * Records one actual payment against a single payment item of a transaction. The transaction
 * arrives as "Vm", and "YJOrDF" chooses which lists to use: 1 means CPayExt/CPays, and any other
 * value means PayExt/Pays. "ListNum" picks the item, whose type, amount due and amount received
 * are shown. On save, getDate builds a new SyPaymentDetailVm from that item plus the entered
 * amount, date and remark. This record is appended to the matching pays list, and the changed
 * transaction is broadcast.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyPaymentDetailExtVm;
import com.dalbevex.api.bean.SyPaymentDetailVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

public class XbJYAddshishoujineActivity extends BaseBackActivity implements View.OnClickListener {

	private TextView tv_Pt;
	private TextView tv_Pay;
	private TextView tv_Amt;
	private TextView tv_Dt;
	private EditText ed_Amt;
	private EditText ed_Re;
	private Button btn_search;
	private SyViewTransactionVm Vm;
	private SyPaymentDetailExtVm KXVm;
	private List<SyPaymentDetailVm> PaysList;

	public static void show(Activity from, SyViewTransactionVm Vm, int YJOrDF, int ListNum) {
		Intent it = new Intent(from, XbJYAddshishoujineActivity.class);
		it.putExtra("Vm", Vm);
		it.putExtra("YJOrDF", YJOrDF);
		it.putExtra("ListNum", ListNum);
		from.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setTitle("新增实收金额");
		mBtnRight.setVisibility(View.GONE);
		tv_Pt = (TextView) findViewById(R.id.tv_Pt);
		tv_Pay = (TextView) findViewById(R.id.tv_Pay);
		tv_Amt = (TextView) findViewById(R.id.tv_Amt);
		tv_Dt = (TextView) findViewById(R.id.tv_Dt);
		tv_Dt.setOnClickListener(this);
		ed_Amt = (EditText) findViewById(R.id.ed_Amt);
		ed_Re = (EditText) findViewById(R.id.ed_Re);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		Vm = (SyViewTransactionVm) getIntent().getSerializableExtra("Vm");
		// A missing Vm or an empty item list (CPayExt for YJOrDF 1, else PayExt) stops setup here
		// and leaves KXVm null.
		List<SyPaymentDetailExtVm> extList = Vm == null ? null : (getIntent().getIntExtra("YJOrDF", 0) == 1 ? Vm.getCPayExt() : Vm.getPayExt());
		if (extList == null || extList.size() == 0) {
			return;
		}
		if (getIntent().getIntExtra("YJOrDF", 0) == 1) {
			// ListNum indexes the chosen item list directly, and a missing extra selects the first
			// item.
			KXVm = (SyPaymentDetailExtVm) Vm.getCPayExt().get(getIntent().getIntExtra("ListNum", 0));
			PaysList = Vm.getCPays();
		} else {
			KXVm = (SyPaymentDetailExtVm) Vm.getPayExt().get(getIntent().getIntExtra("ListNum", 0));
			PaysList = Vm.getPays();
		}
		// A null element also leaves KXVm null, so saving does nothing.
		if (KXVm == null) {
			return;
		}
		// The item's Pt code is shown as its dictionary name under SyCommonDictVm.KEY_JY_KXLX.
		String Pt = SenLeiUtil.getSyDictVmName(KXVm.getPt(), SyCommonDictVm.KEY_JY_KXLX);// 款项类型
		tv_Pt.setText("款项类型: " + Pt);
		String Pay = KXVm.getPay() == null ? "" : KXVm.getPay() + "";
		tv_Pay.setText("应收金额: " + Pay); // 金额
		String Amt = KXVm.getAmt() == null ? "" : KXVm.getAmt() + "";
		tv_Amt.setText("实收金额: " + Amt);
	}

	@Override
	public void onClick(View view) {
		if (view == tv_Dt) {
			SenLeiUtil.getAllTime(this, tv_Dt);
		} else if (view == btn_search) {
			// Without a loaded item there is nothing to copy from, so the tap is ignored.
			if (KXVm == null) {
				return;
			}
			SyPaymentDetailVm detail;
			try {
				detail = getDate();
			} catch (NumberFormatException e) {
				// Text that cannot be parsed as a number marks the amount field with an error and
				// adds nothing, so the screen stays open.
				ed_Amt.setError("请输入有效金额");
				return;
			}
			if (getIntent().getIntExtra("YJOrDF", 0) == 1) {
				// The detail is appended to the Vm from the intent, and that changed Vm is what
				// the broadcast carries.
				Vm.getCPays().add(detail);
			} else {
				Vm.getPays().add(detail);
			}
			BrokerBroadcast.broadcastJiaoYiEdit(1, Vm, getIntent().getIntExtra("YJOrDF", 0));
			finish();
		}
	}

	private SyPaymentDetailVm getDate() {
		SyPaymentDetailVm vm = new SyPaymentDetailVm();
		// Pt, Szt, Pay and Rt are copied from the selected item so that the new record belongs to
		// the same payment item.
		vm.setPt(KXVm.getPt());
		vm.setSzt(KXVm.getSzt());
		vm.setPay(KXVm.getPay());
		vm.setRt(KXVm.getRt());
		// A blank amount leaves Amt unset. "120.5" is stored as 120.5, and "abc" throws
		// NumberFormatException back to onClick.
		if (!StringUtils.isEmpty(ed_Amt.getText().toString())) {
			vm.setAmt(Double.parseDouble(ed_Amt.getText().toString()));
		}
		vm.setDt(tv_Dt.getText().toString());
		vm.setRe(ed_Re.getText().toString());
		// Btp records which list the record was added to, using the same YJOrDF value that chose
		// CPays or Pays.
		vm.setBtp(getIntent().getIntExtra("YJOrDF", 0));
		return vm;
	}

	@Override
	protected int getContentResId() {
		return R.layout.xb_jy_addshishoujine;
	}
}
