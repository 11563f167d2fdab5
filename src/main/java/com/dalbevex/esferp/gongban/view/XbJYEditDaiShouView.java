/*
 * Builds the collapsible section for collected-and-paid-on-behalf payments of a transaction. It
 * shows an optional totals block and then one block per payment entry of a SyViewTransactionVm.
 * The constructor inflates a layout whose save action is hidden and wires the header tap to show
 * or hide the body. bindSaleDemand clears and refills the body on each call. In create mode it
 * adds a per-entry row for a received amount and a final row for a new payment.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyPaymentDetailExtVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 代收代付款编辑
 *
 *
 */
public class XbJYEditDaiShouView implements View.OnClickListener{

    protected Activity mActivity;
    private View mView;
    private LinearLayout ll_tuijian;
    private TextView tvBiaoHao,tvBiaoTi;
    private ImageView imgShow;
    private LinearLayout mContentHolder;
    private LinearLayout ll_tuijian_biaoti;
    private TextView tv_tuijian_save;
    private SyDemandDetail mDemand;
    public XbJYEditDaiShouView(Activity activity) {
        this.mActivity = activity;
        // This layout differs from the other edit sections; the header is the LinearLayout
        // ll_tuijian and there is a separate save label.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_jy_edit_details_item, null);
        // Same id as ll_tuijian_biaoti, so the rows and the toggled container are one view.
        mContentHolder =  (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        ll_tuijian = (LinearLayout) mView.findViewById(R.id.ll_tuijian);
        ll_tuijian.setOnClickListener(this);
        ll_tuijian_biaoti = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        tv_tuijian_save = (TextView) mView.findViewById(R.id.tv_tuijian_save);
        // The save label is hidden when the section is built, and nothing in this class shows it
        // again.
        tv_tuijian_save.setVisibility(View.GONE);
    }

    public View getView() {
        return mView;
    }


    @Override
    public void onClick(View v) {
        if(v == ll_tuijian){
            if(ll_tuijian_biaoti.getVisibility() == View.VISIBLE){
                ll_tuijian_biaoti.setVisibility(View.GONE);
            }else{
                ll_tuijian_biaoti.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: totals present, two payments, create true: 4 totals rows + 2 × 6 rows + divider +
     * add row = 18 children; with create false each block loses its add-received row, giving 4 +
     * 10 + 1 = 15.
     */
    public void bindSaleDemand(SyViewTransactionVm demand,boolean create){
        tvBiaoHao.setText("4");
        tvBiaoTi.setText("代收代付款项信息");
        mContentHolder.removeAllViews();
        if (demand!=null){
            // The totals block is all-or-nothing: a null totals object skips its header and all
            // three sums.
            if (demand.getCPtol()!=null){
                XbLineModelView1  lineModelView5=new XbLineModelView1(mActivity, 2);
                lineModelView5.bindContent("款项流水");
                mContentHolder.addView(lineModelView5.getView());

                XbLineModelView1 lineModelView1=new XbLineModelView1(mActivity, 1);
                // Income and total sums use one color resource and expenditure another, each set
                // after binding. An empty sum shows "-" instead of a bare unit.
                lineModelView1.bindContent("合计收入",StringUtils.isEmpty(demand.getCPtol().getSsl())?"-":demand.getCPtol().getSsl()+"元");
                lineModelView1.yanse(R.color.text2aac45);
                mContentHolder.addView(lineModelView1.getView());
                XbLineModelView1 feileiModelView1=new XbLineModelView1(mActivity, 1);
                feileiModelView1.bindContent("合计支出",StringUtils.isEmpty(demand.getCPtol().getSzc())?"-":demand.getCPtol().getSzc()+"元");
                feileiModelView1.yanse(R.color.textff6969);
                mContentHolder.addView(feileiModelView1.getView());
                XbLineModelView1 feiyongModelView1=new XbLineModelView1(mActivity, 1);
                feiyongModelView1.bindContent("合计款项",StringUtils.isEmpty(demand.getCPtol().getStol())?"-":demand.getCPtol().getStol()+"元");
                feiyongModelView1.yanse(R.color.text2aac45);
                mContentHolder.addView(feiyongModelView1.getView());
            }
            // Payment entries are independent of the totals block, so either can appear without
            // the other.
            if (demand.getCPayExt()!=null&&demand.getCPayExt().size()>0){
                for (int i = 0; i < demand.getCPayExt().size(); i++) {
                    if (create){
                        XbLineModelView1 lineModelView1=new XbLineModelView1(mActivity, 4);
                        lineModelView1.bindBianJi("款项"+(i+1),1);
                        mContentHolder.addView(lineModelView1.getView());
                    }else {
                        XbLineModelView1 lineModelView1=new XbLineModelView1(mActivity, 2);
                        lineModelView1.bindContent("款项"+(i+1));
                        mContentHolder.addView(lineModelView1.getView());
                    }


                    XbLineModelView1 leixingModelView1=new XbLineModelView1(mActivity, 1);
                    // The type cell shows whatever SenLeiUtil.getSyDictVmName returns for the
                    // entry's type code under the dictionary key KEY_JY_KXLX.
                    leixingModelView1.bindContent("款项类型", SenLeiUtil.getSyDictVmName(demand.getCPayExt().get(i).getPt(),SyCommonDictVm.KEY_JY_KXLX));
                    mContentHolder.addView(leixingModelView1.getView());
                    XbLineModelView1 baifenbiModelView1=new XbLineModelView1(mActivity, 1);
                    // Only 0 maps to 收入; every other value of the flag, not just 1, displays as
                    // 支出.
                    baifenbiModelView1.bindContent("收/支",demand.getCPayExt().get(i).getSzt()==0?"收入":"支出");
                    mContentHolder.addView(baifenbiModelView1.getView());
                    XbLineModelView1 fenxiagngModelView1=new XbLineModelView1(mActivity, 1);
                    fenxiagngModelView1.bindContent("应收金额",demand.getCPayExt().get(i).getPay()==null?"-":demand.getCPayExt().get(i).getPay()+"元");
                    mContentHolder.addView(fenxiagngModelView1.getView());
                    XbLineModelView1 yewuModelView1=new XbLineModelView1(mActivity, 1);
                    // String.valueOf renders the time object as is, with no formatting applied
                    // here.
                    yewuModelView1.bindContent("应收时间",demand.getCPayExt().get(i).getRt()==null?"-":String.valueOf(demand.getCPayExt().get(i).getRt()));
                    mContentHolder.addView(yewuModelView1.getView());
                    // Each entry gets its own add-received row, numbered 1-based so the first
                    // reads +新增实收金额1.
                    if (create){
                        XbLineModelView1 xinzeng=new XbLineModelView1(mActivity, 6);
                        xinzeng.bindContent6("+新增实收金额"+(i+1),1);
                        mContentHolder.addView(xinzeng.getView());
                    }

                }

            }
            // The divider follows all entries whenever demand is non-null, even with no totals and
            // no payments.
            View view = new View(mActivity);
            view.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view,LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));
        }
        // This sits outside the null check, so create mode always ends with the add-payment row,
        // even for a null demand.
        if (create){
            XbLineModelView1 xinzeng=new XbLineModelView1(mActivity, 5);
            xinzeng.bindContent5("+新增款项",1);
            mContentHolder.addView(xinzeng.getView());
        }


    }
}
