/*
 * Edits one aggregated payment item of a transaction and writes the change into every raw payment
 * record that belongs to it. initView picks the aggregated list by YJOrDF and loads the item at
 * ListNum into the inherited form. save copies the form onto each matching record of the matching
 * raw list, then broadcasts the whole transaction.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyPaymentDetailExtVm;
import com.dalbevex.api.bean.SyPaymentDetailVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.util.SenLeiUtil;

import java.util.List;
import java.util.Objects;

/**
 * 工作版,交易管理，编辑款项N：改动写到该款项的每条流水上（同类型、收支、应收金额、应收时间的流水），
 * 再把整个流水列表交回 XbJYEditXinXiActivity 保存。
 *
 */
public class XbJYEditKuanXiangActivity extends XbJYAddKuanXiangActivity {
    private SyViewTransactionVm Vm;
    private int YJOrDF;// 0 业绩 1 代收代付
    private SyPaymentDetailExtVm KXVm;

    public static void show(Activity context, SyViewTransactionVm Vm, int YJOrDF, int ListNum) {
        Intent intent = new Intent(context, XbJYEditKuanXiangActivity.class);
        intent.putExtra("Vm", Vm);
        intent.putExtra("YJOrDF", YJOrDF);
        intent.putExtra("ListNum", ListNum);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        int num = getIntent().getIntExtra("ListNum", 0);
        setTitle("编辑款项" + (num + 1));
        Vm = (SyViewTransactionVm) getIntent().getSerializableExtra("Vm");
        YJOrDF = getIntent().getIntExtra("YJOrDF", 0);
        // YJOrDF 1 reads the collection-and-payment lists, and any other value reads the
        // performance ones; save must use the same pair.
        KXVm = (YJOrDF == 1 ? Vm.getCPayExt() : Vm.getPayExt()).get(num);
        tv_Pt.setText(SenLeiUtil.getSyDictVmName(KXVm.getPt(), SyCommonDictVm.KEY_JY_KXLX));
        // May be null when the stored direction is not in the list, in which case putDate leaves
        // each record's direction as it was.
        SztVm = SenLeiUtil.getSyDicVm(SyConstDict.KuanXiangSZTSearchListHeads, KXVm.getSzt());
        tv_Szt.setText(SztVm == null ? "" : SztVm.getValue());
        ed_Pay.setText(KXVm.getPay() == null ? "" : String.valueOf(KXVm.getPay()));
        tv_Rt.setText(KXVm.getRt() == null ? "" : KXVm.getRt());
    }

    @Override
    protected void save() {
        try {
            // A trial run on a throwaway object surfaces a bad amount before any real record has
            // been changed.
            putDate(new SyPaymentDetailVm());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        List<SyPaymentDetailVm> pays = YJOrDF == 1 ? Vm.getCPays() : Vm.getPays();
        for (int i = 0; pays != null && i < pays.size(); i++) {
            SyPaymentDetailVm pay = pays.get(i);
            // Records are matched against KXVm's original values, which the form does not alter,
            // so every record sharing its type, direction, amount and time is updated. For
            // example, two records of 500 with the same type, direction and time both change.
            if (pay.getPt() == KXVm.getPt() && pay.getSzt() == KXVm.getSzt()
                    && Objects.equals(pay.getPay(), KXVm.getPay()) && Objects.equals(pay.getRt(), KXVm.getRt())) {
                putDate(pay);
            }
        }
        BrokerBroadcast.broadcastJiaoYiEdit(2, Vm, YJOrDF);
        finish();
    }
}
