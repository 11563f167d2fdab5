/*
 * Builds a collapsible card, numbered 5, listing the payment totals and the individual payments of
 * a SyViewTransactionVm. The constructor inflates the shared detail layout, caches its views and
 * wires the header so that onClick toggles the row container between shown and gone.
 * bindSaleDemand clears that container and adds a heading and three total rows taken from getPtol.
 * It then adds one heading plus four rows per entry of getPayExt and ends with a divider. The
 * caller attaches the result of getView.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyPaymentDetailExtVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYYeJiView implements View.OnClickListener {
    protected Activity mActivity;
    private SyDemandDetail mDemand;
    private View mView;
    private LinearLayout mContentHolder;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;
    private ImageView imgShow;
    private RelativeLayout rl_tuijian;

    public XbJYYeJiView(Activity activity) {
        this.mActivity = activity;
        // Unlike XbJYXiTongView, this constructor has no null check. LayoutInflater.from needs a
        // real Context, so activity must not be null.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        rl_tuijian = (RelativeLayout)mView.findViewById(R.id.rl_tuijian);
        rl_tuijian.setOnClickListener(this);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v == rl_tuijian){
            // Tapping the header flips the rows between VISIBLE and GONE. Any non-VISIBLE state
            // becomes VISIBLE.
            if(mContentHolder.getVisibility() == View.VISIBLE){
                mContentHolder.setVisibility(View.GONE);
            }else{
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindSaleDemand(SyViewTransactionVm saleDemand) {
        tvBiaoHao.setText("5");
        tvBiaoTi.setText("业绩收入/减除信息");
        // Both the transaction and its totals object must be present. A null getPtol also skips
        // the payment list, and the early return keeps the new number and title but leaves any
        // earlier rows untouched.
        if (saleDemand == null || saleDemand.getPtol() == null) {
            return;
        }

        mContentHolder.removeAllViews();
        // Rows built with 2 take a single text through the one-argument bindContent, unlike the
        // label-value rows built with 1.
        XbLineModelView1 xbLineModelView1 = new XbLineModelView1(mActivity, 2);
        xbLineModelView1.bindContent("款项流水");
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);//合计收入
        // An empty total shows "-"; otherwise 元 is appended, so a getSsl() of "1200" displays as
        // 1200元. Each total passes a colour resource to yanse, and the 合计支出 row gets
        // R.color.textff6969 instead of text2aac45.
        xbLineModelView1.bindContent("合计收入", StringUtils.isEmpty(saleDemand.getPtol().getSsl())? "-" : saleDemand.getPtol().getSsl()+"元");
        xbLineModelView1.yanse(R.color.text2aac45);
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);//合计支出
        xbLineModelView1.bindContent("合计支出", StringUtils.isEmpty(saleDemand.getPtol().getSzc())? "-" : saleDemand.getPtol().getSzc()+"元");
        xbLineModelView1.yanse(R.color.textff6969);
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);//合计款项
        xbLineModelView1.bindContent("合计款项", StringUtils.isEmpty(saleDemand.getPtol().getStol())? "-" : saleDemand.getPtol().getStol()+"元");
        xbLineModelView1.yanse(R.color.text2aac45);
        mContentHolder.addView(xbLineModelView1.getView());

        if (saleDemand.getPayExt() != null && saleDemand.getPayExt().size() > 0){
            // Numbering starts at 1: with three entries the headings read 款项1, 款项2 and 款项3, each
            // followed by its type, direction, due-amount and received-amount rows.
            for (int i = 0; i < saleDemand.getPayExt().size(); i++) {
                xbLineModelView1 = new XbLineModelView1(mActivity, 2);
                xbLineModelView1.bindContent("款项"+(i+1));
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);
                // The type code is passed with SyCommonDictVm.KEY_JY_KXLX to
                // SenLeiUtil.getSyDictVmName, and its result is shown as returned, without the "-"
                // fallback used on other rows.
                xbLineModelView1.bindContent("款项类型", SenLeiUtil.getSyDictVmName(saleDemand.getPayExt().get(i).getPt(), SyCommonDictVm.KEY_JY_KXLX));
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);//款项收支类型
                // Only a code of 0 reads 收入; every other value, 1 or otherwise, reads 支出.
                xbLineModelView1.bindContent("收/支", saleDemand.getPayExt().get(i).getSzt() == 0? "收入" : "支出");
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);//应收金额
                // Amounts are checked for null rather than with StringUtils.isEmpty, so any
                // non-null value is printed with 元 appended.
                xbLineModelView1.bindContent("应收金额", saleDemand.getPayExt().get(i).getPay() == null? "-" : saleDemand.getPayExt().get(i).getPay()+"元");
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);//实收金额
                xbLineModelView1.bindContent("实收金额", saleDemand.getPayExt().get(i).getAmt() == null? "-" : saleDemand.getPayExt().get(i).getAmt()+"元");
                mContentHolder.addView(xbLineModelView1.getView());
            }
        }

        // A full-width grey divider, one dp tall, closes the card after the last payment or total
        // row.
        View view = new View(mActivity);
        view.setBackgroundColor(Color.parseColor("#999999"));
        mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
    }
}
