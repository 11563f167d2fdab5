/*
 * Reuses the add-payment form along with its save and broadcast, changing only the titles and the
 * fields that the amount and time go into.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalbevex.api.bean.SyPaymentDetailVm;

/**
 * 工作版,交易管理，新增实收：与新增款项同一表单，金额和时间记为实收金额、实收时间。
 *
 */
public class XbJYAddShiShouActivity extends XbJYAddKuanXiangActivity {

    public static void show(Activity context) {
        Intent intent = new Intent(context, XbJYAddShiShouActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("新增实收");
        tv_PayTitle.setText("实收金额");
        tv_RtTitle.setText("实收时间");
    }

    @Override
    protected void putJinE(SyPaymentDetailVm vm, Double jinE, String time) {
        // Writes the actual amount and time instead of the expected Pay and Rt, which this form
        // leaves unset.
        vm.setAmt(jinE);
        vm.setDt(time);
    }
}
