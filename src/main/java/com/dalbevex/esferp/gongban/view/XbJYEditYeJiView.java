/*
 * Builds the collapsible payments section, numbered 5, of a transaction edit page as a stack of
 * XbLineModelView1 rows. bindSaleDemand reads a SyViewTransactionVm. It first adds optional totals
 * from getPtol. For each getPayExt entry it adds a heading and type, income/expense, due and
 * received rows. When create is true it adds extra add-action rows, one per entry and one at the
 * end. The section only displays data: the constructor hides its save button, and a tap on the
 * header toggles the content.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyPaymentDetailExtVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 业绩收入/减除编辑（流程 0：PayExt/Pays）
 */
public class XbJYEditYeJiView implements View.OnClickListener{

    protected Activity mActivity;
    private View mView;
    private LinearLayout ll_tuijian;
    private TextView tvBiaoHao,tvBiaoTi;
    private LinearLayout mContentHolder;

    public XbJYEditYeJiView(Activity activity) {
        this.mActivity = activity;
        // Uses the same section layout as the system-link editor; only the number, title and rows
        // differ.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_jy_edit_details_item, null);
        mContentHolder =  (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        ll_tuijian = (LinearLayout) mView.findViewById(R.id.ll_tuijian);
        ll_tuijian.setOnClickListener(this);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        // 款项由 XbJYEditXinXiActivity 随新增/编辑一起保存，本节没有保存按钮
        mView.findViewById(R.id.tv_tuijian_save).setVisibility(View.GONE);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Tapping the header row shows or hides the rows below it.
        if(v == ll_tuijian){
            if(mContentHolder.getVisibility() == View.VISIBLE){
                mContentHolder.setVisibility(View.GONE);
            }else{
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindSaleDemand(SyViewTransactionVm demand,boolean create){
        tvBiaoHao.setText("5");
        tvBiaoTi.setText("业绩收入/减除信息");
        // Cleared first so rebinding does not stack rows from an earlier bind.
        mContentHolder.removeAllViews();
        if (demand!=null){
            // Totals are added only when getPtol is non-null; each empty total shows "-",
            // otherwise the value with 元 appended, e.g. "1200" becomes "1200元".
            if (demand.getPtol()!=null){
                XbLineModelView1 liushui=new XbLineModelView1(mActivity, 2);
                liushui.bindContent("款项流水");
                mContentHolder.addView(liushui.getView());

                XbLineModelView1 shouru=new XbLineModelView1(mActivity, 1);
                shouru.bindContent("合计收入",StringUtils.isEmpty(demand.getPtol().getSsl())?"-":demand.getPtol().getSsl()+"元");
                shouru.yanse(R.color.text2aac45);
                mContentHolder.addView(shouru.getView());
                XbLineModelView1 zhichu=new XbLineModelView1(mActivity, 1);
                zhichu.bindContent("合计支出",StringUtils.isEmpty(demand.getPtol().getSzc())?"-":demand.getPtol().getSzc()+"元");
                zhichu.yanse(R.color.textff6969);
                mContentHolder.addView(zhichu.getView());
                XbLineModelView1 heji=new XbLineModelView1(mActivity, 1);
                heji.bindContent("合计款项",StringUtils.isEmpty(demand.getPtol().getStol())?"-":demand.getPtol().getStol()+"元");
                heji.yanse(R.color.text2aac45);
                mContentHolder.addView(heji.getView());
            }
            // A null or empty list adds no entry rows, but the divider below is still drawn
            // whenever demand is non-null.
            if (demand.getPayExt()!=null&&demand.getPayExt().size()>0){
                for (int i = 0; i < demand.getPayExt().size(); i++) {
                    SyPaymentDetailExtVm ext = demand.getPayExt().get(i);
                    // Create mode uses a mode 4 heading bound through bindBianJi, otherwise a
                    // plain mode 2 heading; headings count from 1, so index 0 is titled 款项1.
                    if (create){
                        XbLineModelView1 kuanxiang=new XbLineModelView1(mActivity, 4);
                        kuanxiang.bindBianJi("款项"+(i+1),0);
                        mContentHolder.addView(kuanxiang.getView());
                    }else {
                        XbLineModelView1 kuanxiang=new XbLineModelView1(mActivity, 2);
                        kuanxiang.bindContent("款项"+(i+1));
                        mContentHolder.addView(kuanxiang.getView());
                    }

                    XbLineModelView1 leixing=new XbLineModelView1(mActivity, 1);
                    // The type code is turned into a display name through the KEY_JY_KXLX
                    // dictionary.
                    leixing.bindContent("款项类型", SenLeiUtil.getSyDictVmName(ext.getPt(),SyCommonDictVm.KEY_JY_KXLX));
                    mContentHolder.addView(leixing.getView());
                    XbLineModelView1 shouzhi=new XbLineModelView1(mActivity, 1);
                    // A getSzt of 0 shows 收入; any other value shows 支出.
                    shouzhi.bindContent("收/支",ext.getSzt()==0?"收入":"支出");
                    mContentHolder.addView(shouzhi.getView());
                    XbLineModelView1 yingshou=new XbLineModelView1(mActivity, 1);
                    // Only a null amount shows "-"; any other value gets 元 appended, e.g. 500
                    // becomes "500元".
                    yingshou.bindContent("应收金额",ext.getPay()==null?"-":ext.getPay()+"元");
                    mContentHolder.addView(yingshou.getView());
                    XbLineModelView1 shishou=new XbLineModelView1(mActivity, 1);
                    shishou.bindContent("实收金额",ext.getAmt()==null?"-":ext.getAmt()+"元");
                    mContentHolder.addView(shishou.getView());
                    if (create){
                        // In create mode each entry ends with an add-received-amount row, numbered
                        // like its heading.
                        XbLineModelView1 xinzeng=new XbLineModelView1(mActivity, 6);
                        xinzeng.bindContent6("+新增实收金额"+(i+1),0);
                        mContentHolder.addView(xinzeng.getView());
                    }
                }
            }
            View view = new View(mActivity);
            view.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view,LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));
        }
        // The add-entry row is added in create mode even when demand is null, so an empty section
        // still offers it.
        if (create){
            XbLineModelView1 xinzeng=new XbLineModelView1(mActivity, 5);
            xinzeng.bindContent5("+新增款项",0);
            mContentHolder.addView(xinzeng.getView());
        }
    }
}
