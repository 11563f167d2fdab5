/*
 * Builds a collapsible card, numbered 2, that shows the parties and terms of a SyEditIntentVm.
 * After the constructor inflates the shared layout and wires the header to toggle the row
 * container, bindSaleDemand clears the container. It then adds, in this order, a numbered block
 * per seller from getSas, a numbered block per buyer from getBys, and a fixed block of property,
 * price, tax and commission rows, followed by a divider. Empty text values appear as "-", and the
 * finished card is reached through getView.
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
import com.dalbevex.api.bean.SyEditIntentVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYYiXiangJinView implements View.OnClickListener {
    protected Activity mActivity;
    private SyDemandDetail mDemand;
    private View mView;
    private LinearLayout mContentHolder;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;
    private ImageView imgShow;
    private RelativeLayout rl_tuijian;

    public XbJYYiXiangJinView(Activity activity) {
        this.mActivity = activity;
        // Inflation runs without any check, so activity must not be null.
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
            // A header tap flips the rows between VISIBLE and GONE; GONE removes their space from
            // the layout.
            if(mContentHolder.getVisibility() == View.VISIBLE){
                mContentHolder.setVisibility(View.GONE);
            }else{
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }


    public void bindSaleDemand(SyEditIntentVm saleDemand) {
        // The title and number are written before the null check, so they show even without data.
        // A null argument keeps any rows from an earlier bind.
        tvBiaoTi.setText("意向金信息");
        tvBiaoHao.setText("2");
        if (saleDemand == null) {
            return;
        }

        // Clearing here makes a repeated bind replace the card's rows rather than stack a second
        // copy beneath them.
        mContentHolder.removeAllViews();
        // The variable starts as null because every assignment inside the two party loops is
        // conditional. The fixed block below always assigns it.
        XbLineModelView1 xbLineModelView1 = null;
        // A null or empty seller list just adds no seller blocks; the buyer blocks and the fixed
        // section are still built.
        if (saleDemand.getSas() != null && saleDemand.getSas().size() > 0){//卖方列表
            for (int i = 0; i < saleDemand.getSas().size(); i++) {
                xbLineModelView1 = new XbLineModelView1(mActivity, 2);
                // Headings count from 1, so two sellers give 卖方1 and 卖方2, each followed by four
                // label-value rows.
                xbLineModelView1.bindContent("卖方"+(i+1));
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);
                xbLineModelView1.bindContent("卖方姓名", StringUtils.isEmpty(saleDemand.getSas().get(i).getPna())? "-" : saleDemand.getSas().get(i).getPna());
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);//证件信息
                // The row label itself depends on getItp: 0 gives 暂无, 1 gives 身份证号, and any other
                // value, say 2 or 7, gives 军官证. The value beside it is getIcd, or "-" when that is
                // empty.
                xbLineModelView1.bindContent((saleDemand.getSas().get(i).getItp()== 0 ? "暂无":saleDemand.getSas().get(i).getItp()== 1 ? "身份证号" : "军官证"), StringUtils.isEmpty(saleDemand.getSas().get(i).getIcd())? "-" : saleDemand.getSas().get(i).getIcd());
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);
                xbLineModelView1.bindContent("联系电话", StringUtils.isEmpty(saleDemand.getSas().get(i).getTel())? "-" : saleDemand.getSas().get(i).getTel());
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);
                xbLineModelView1.bindContent("联系地址", StringUtils.isEmpty(saleDemand.getSas().get(i).getAdr())? "-" : saleDemand.getSas().get(i).getAdr());
                mContentHolder.addView(xbLineModelView1.getView());
            }

        }

        // Buyer blocks are built the same way as seller blocks. Because this loop runs second, all
        // buyers appear after all sellers.
        if (saleDemand.getBys() != null && saleDemand.getBys().size() > 0){//买方列表
            for (int i = 0; i < saleDemand.getBys().size(); i++) {
                xbLineModelView1 = new XbLineModelView1(mActivity, 2);
                xbLineModelView1.bindContent("买方"+(i+1));
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);
                xbLineModelView1.bindContent("买方姓名", StringUtils.isEmpty(saleDemand.getBys().get(i).getPna())? "-" : saleDemand.getBys().get(i).getPna());
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);//证件信息
                xbLineModelView1.bindContent((saleDemand.getBys().get(i).getItp()== 0 ? "暂无":saleDemand.getBys().get(i).getItp()== 1 ? "身份证号" : "军官证"), StringUtils.isEmpty(saleDemand.getBys().get(i).getIcd())? "-" : saleDemand.getBys().get(i).getIcd());
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);
                xbLineModelView1.bindContent("联系电话", StringUtils.isEmpty(saleDemand.getBys().get(i).getTel())? "-" : saleDemand.getBys().get(i).getTel());
                mContentHolder.addView(xbLineModelView1.getView());

                xbLineModelView1 = new XbLineModelView1(mActivity, 1);
                xbLineModelView1.bindContent("联系地址", StringUtils.isEmpty(saleDemand.getBys().get(i).getAdr())? "-" : saleDemand.getBys().get(i).getAdr());
                mContentHolder.addView(xbLineModelView1.getView());
            }
        }

        // This block is added even when both party lists are empty, so a card with no parties
        // still shows the property and price rows.
        xbLineModelView1 = new XbLineModelView1(mActivity, 2);
        xbLineModelView1.bindContent("意向金信息");
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("物业地址", StringUtils.isEmpty(saleDemand.getAddr())? "-" : saleDemand.getAddr());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);//物业面积
        // Units are appended only to non-empty values: an area of 89 shows as 89m2, and both
        // prices get 万元, for example 120万元. An empty value shows "-" with no unit.
        xbLineModelView1.bindContent("物业面积", StringUtils.isEmpty(saleDemand.getAr())? "-" : saleDemand.getAr()+"m2");
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("价格", StringUtils.isEmpty(saleDemand.getPr())? "-" : saleDemand.getPr()+"万元");
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("意向价格", StringUtils.isEmpty(saleDemand.getIPr())? "-" : saleDemand.getIPr()+"万元");
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);//税费承担方式
        // The tax code goes with SyCommonDictVm.KEY_SW_CHENDAN to SenLeiUtil.getSyDictVmName, and
        // the result is shown as returned, with no "-" fallback.
        xbLineModelView1.bindContent("税费承担方式",SenLeiUtil.getSyDictVmName(saleDemand.getTax(), SyCommonDictVm.KEY_SW_CHENDAN));
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);//佣金支付方式
        // 0 maps to 现金结算 and 1 to 银行转账, and every other value falls through to 第三方支付.
        xbLineModelView1.bindContent("佣金支付方式",saleDemand.getCms() == 0? "现金结算" : (saleDemand.getCms() == 1? "银行转账": "第三方支付"));
        mContentHolder.addView(xbLineModelView1.getView());

        // A one-dp grey line, full width, is the last child, so it always follows the commission
        // row.
        View view = new View(mActivity);
        view.setBackgroundColor(Color.parseColor("#999999"));
        mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));

    }
}
