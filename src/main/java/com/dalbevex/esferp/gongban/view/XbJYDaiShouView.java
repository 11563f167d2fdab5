/*
 * Renders a collapsible section for payments collected and paid on another party's behalf.
 * bindSaleDemand reads a totals object and a payment list from one transaction. It writes a
 * heading and three coloured total rows, then a numbered block of four rows per payment, and ends
 * with a grey divider. The header layout toggles the container's visibility, and the arrow image
 * gets no listener here.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYDaiShouView implements View.OnClickListener {
    protected Activity mActivity;
    private View mView;
    private SyDemandDetail mDemand;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;
    private LinearLayout mContentHolder;
    private ImageView imgShow;
    private RelativeLayout rl_tuijian;

    public View getView() {
        return mView;
    }

    public XbJYDaiShouView(Activity activity) {
        this.mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        rl_tuijian=(RelativeLayout) mView.findViewById(R.id.rl_tuijian);
        rl_tuijian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A header click flips the container between VISIBLE and GONE; other views are ignored.
        if (v==rl_tuijian) {

            if (mContentHolder.getVisibility()==View.VISIBLE) {
                mContentHolder.setVisibility(View.GONE);
            }else {
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindSaleDemand(SyViewTransactionVm demand) {
        tvBiaoHao.setText("4");
        tvBiaoTi.setText("代收代付款项信息");
        // A null transaction or a null totals object stops the bind before the container is
        // cleared, so the previous rows stay. A null payment list on its own does not stop it.
        if (demand == null || demand.getCPtol()==null) {
            return;
        }
            // The check above means the totals object read three times below is non-null.
            mContentHolder.removeAllViews();
            XbLineModelView1 cLinet1 = new XbLineModelView1(mActivity, 2);
            cLinet1.bindContent("款项流水");
            mContentHolder.addView(cLinet1.getView());

            XbLineModelView1 cLine1 = new XbLineModelView1(mActivity, 1);
            // Totals are strings: null or empty shows a dash, otherwise the text gets a yuan
            // suffix. Income and the overall total share one colour resource, and expenditure uses
            // another.
            cLine1.bindContent("合计收入", StringUtils.isEmpty(demand.getCPtol().getSsl()) ? "-" : demand.getCPtol().getSsl()+"元");
            cLine1.yanse(R.color.text2aac45);
            mContentHolder.addView(cLine1.getView());

            XbLineModelView1 cLine2 = new XbLineModelView1(mActivity, 1);
            cLine2.bindContent("合计支出",StringUtils.isEmpty(demand.getCPtol().getSzc()) ? "-" : demand.getCPtol().getSzc()+"元");
            cLine2.yanse(R.color.textff6969);
            mContentHolder.addView(cLine2.getView());

            XbLineModelView1 cLine3 = new XbLineModelView1(mActivity, 1);
            cLine3.bindContent("合计款项",StringUtils.isEmpty(demand.getCPtol().getStol()) ? "-" : demand.getCPtol().getStol()+"元");
            cLine3.yanse(R.color.text2aac45);
            mContentHolder.addView(cLine3.getView());

            // A null or empty payment list skips the blocks, so only the heading and the totals
            // sit above the divider.
            if (demand.getCPayExt()!=null&&demand.getCPayExt().size()>0){
                for (int i=0;i<demand.getCPayExt().size();i++){
                    XbLineModelView1 cLinet2 = new XbLineModelView1(mActivity, 2);
                    cLinet2.bindContent("款项"+(i+1));
                    mContentHolder.addView(cLinet2.getView());

                    XbLineModelView1 cLine4 = new XbLineModelView1(mActivity, 1);
                    // The type code is turned into display text by SenLeiUtil.getSyDictVmName,
                    // using the dictionary key for payment types.
                    cLine4.bindContent("款项类型", SenLeiUtil.getSyDictVmName(demand.getCPayExt().get(i).getPt(), SyCommonDictVm.KEY_JY_KXLX));
                    mContentHolder.addView(cLine4.getView());

                    XbLineModelView1 cLine5 = new XbLineModelView1(mActivity, 1);
                    // An szt of 0 shows income; any other value shows expenditure.
                    cLine5.bindContent("收/支",demand.getCPayExt().get(i).getSzt()==0?"收入":"支出");
                    mContentHolder.addView(cLine5.getView());

                    XbLineModelView1 cLine6 = new XbLineModelView1(mActivity, 1);
                    cLine6.bindContent("应收金额",demand.getCPayExt().get(i).getPay()==null ? "-" : demand.getCPayExt().get(i).getPay()+"元");
                    mContentHolder.addView(cLine6.getView());

                    XbLineModelView1 cLine7 = new XbLineModelView1(mActivity, 1);
                    // The receivable time is shown as String.valueOf of the raw value, with no
                    // date formatting, and null shows a dash.
                    cLine7.bindContent("应收时间",demand.getCPayExt().get(i).getRt()==null ? "-" : String.valueOf(demand.getCPayExt().get(i).getRt()));
                    mContentHolder.addView(cLine7.getView());
                }
            }

        View lineView = new View(mActivity);
        lineView.setBackgroundColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        mContentHolder.addView(lineView, lp1);
    }
}
