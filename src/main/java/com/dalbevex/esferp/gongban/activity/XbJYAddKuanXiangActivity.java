/*
 * Collects one payment item (type, in/out direction, amount and time) and hands it to other
 * screens by broadcast rather than returning a result. Type and direction are picked in dictionary
 * screens whose answers come back through onActivityResult. save builds a fresh SyPaymentDetailVm
 * through putDate and putJinE. Subclasses reuse the layout by overriding initView, save or
 * putJinE.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyPaymentDetailVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 工作版,交易管理，新增款项。保存后由 XbJYEditXinXiActivity 按当前流程加入 Pays/CPays 并提交。
 *
 */
public class XbJYAddKuanXiangActivity extends BaseBackActivity implements View.OnClickListener {
    protected TextView tv_Pt;// 款项类型
    protected TextView tv_Szt;// 收/支
    protected TextView tv_PayTitle, tv_RtTitle;
    protected EditText ed_Pay;// 金额
    protected TextView tv_Rt;// 时间
    private Button btn_save;
    /**
     * Both stay null until chosen, except SztVm, which initView sets to the first direction entry.
     */
    protected SyDictVm PtVm, SztVm;

    public static void show(Activity context) {
        Intent intent = new Intent(context, XbJYAddKuanXiangActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("新增款项");
        mBtnRight.setVisibility(View.GONE);
        tv_Pt = (TextView) findViewById(R.id.tv_Pt);
        tv_Szt = (TextView) findViewById(R.id.tv_Szt);
        tv_PayTitle = (TextView) findViewById(R.id.tv_PayTitle);
        tv_RtTitle = (TextView) findViewById(R.id.tv_RtTitle);
        ed_Pay = (EditText) findViewById(R.id.ed_Pay);
        tv_Rt = (TextView) findViewById(R.id.tv_Rt);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_Pt.setOnClickListener(this);
        tv_Szt.setOnClickListener(this);
        tv_Rt.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // Defaults the direction to the first entry, so a new item has one even if the user never
        // picks.
        SztVm = SyConstDict.KuanXiangSZTSearchListHeads.get(0);
        tv_Szt.setText(SztVm.getValue());
    }

    @Override
    public void onClick(View v) {
        if (v == tv_Pt) {
            // Request codes 1 and 2 here must match the branches in onActivityResult.
            CommonDictSelectActivity.select(this, 1, tv_Pt.getText().toString(), SyCommonDictVm.KEY_JY_KXLX, "款项类型");
        } else if (v == tv_Szt) {
            CommonDictSelectActivity1.select(this, 2, tv_Szt.getText().toString(), "收/支", "收/支");
        } else if (v == tv_Rt) {
            SenLeiUtil.getAllTime(this, tv_Rt);
        } else if (v == btn_save) {
            save();
        }
    }

    /**
     * 新增：extra 1，num 1000（无位置）
     */
    protected void save() {
        SyPaymentDetailVm vm = new SyPaymentDetailVm();
        try {
            putDate(vm);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        BrokerBroadcast.broadcastKuanXiangEdit(1, vm, 1000);
        finish();
    }

    /**
     * 类型、收支只在选过时写入，金额和时间按界面写入
     */
    protected void putDate(SyPaymentDetailVm vm) {
        if (PtVm != null) vm.setPt(PtVm.getKey());
        if (SztVm != null) vm.setSzt(SztVm.getKey());
        String jinE = ed_Pay.getText().toString();
        // An empty amount is stored as null rather than rejected; any other text must parse as a
        // double.
        putJinE(vm, StringUtils.isEmpty(jinE) ? null : Double.valueOf(jinE), tv_Rt.getText().toString());
    }

    /**
     * 应收金额、应收时间
     */
    protected void putJinE(SyPaymentDetailVm vm, Double jinE, String time) {
        // Hook for subclasses: this form fills the expected amount and time, and an override can
        // send the same inputs to other fields.
        vm.setPay(jinE);
        vm.setRt(time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers, or results without data, leave the current choice untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Both pickers return their choice under the "vm" key as a SyDictVm.
        SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
        if (vm == null) {
            return;
        }
        if (requestCode == 1) {
            PtVm = vm;
            tv_Pt.setText(vm.getValue());
        } else if (requestCode == 2) {
            SztVm = vm;
            tv_Szt.setText(vm.getValue());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_jy_addkuanxiang;
    }
}
