/*
 * Builds a collapsible card that lists a contract's details as a stack of rows. The constructor
 * inflates the card layout, finds the step number, title and content holder, and makes the header
 * row toggle the holder. getView hands the card to a caller to place on screen, and bindSaleDemand
 * fills it. Binding clears the holder and then appends rows in a fixed order: general fields, one
 * block per seller, one block per buyer, then price, fee and payment fields, and finally a thin
 * divider.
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
import com.dalbevex.api.bean.SyEditContractVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYHeTongView implements View.OnClickListener{


    private SyDemandDetail mDemand;
    protected Activity mActivity;
    private View mView;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;

    private LinearLayout mContentHolder;
    public XbJYHeTongView(Activity activity) {
        this.mActivity = activity;
        // Inflated with no parent, so the root's layout parameters take effect only once the
        // caller adds the view from getView to a container.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        rl_tuijian = (RelativeLayout) mView.findViewById(R.id.rl_tuijian);
        // Only the header row gets a click listener; the content holder starts in whatever
        // visibility the layout gives it.
        rl_tuijian.setOnClickListener(this);
    }
    public View getView() {
        return mView;
    }

    private ImageView imgShow;
    private RelativeLayout rl_tuijian;

    @Override
    public void onClick(View v) {
        // Compared by identity because an OnClickListener can serve several views; here it is
        // registered only on the header row.
        if(v==rl_tuijian){
            // Toggles between VISIBLE and GONE; a holder left INVISIBLE counts as not visible and
            // is shown on the next click.
            if(mContentHolder.getVisibility()==View.VISIBLE){
                mContentHolder.setVisibility(View.GONE);
            }else{
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Fills the card from one contract view model; call it after construction, and call it again
     * to replace the rows.
     */
    public void bindSaleDemand(SyEditContractVm demand) {
        // The step number and title are set before the null check, so a null contract still labels
        // the card but leaves any rows from an earlier bind in place.
        tvBiaoHao.setText("3");
        tvBiaoTi.setText("合同信息");

        if (demand == null) {
            return;
        }

        // Clearing first keeps a repeat bind from appending a second copy of every row.
        mContentHolder.removeAllViews();

        XbLineModelView1 chengjiaoView = null;
        View divider = null;

        // Each row needs its own XbLineModelView1 instance because its view is added to the
        // holder; the local variable only points at the newest one. Mode 1 is called with a label
        // and a value, mode 2 with a single heading string.
        chengjiaoView = new XbLineModelView1(mActivity,1);
        // Null or empty values show as "-" here and in most rows below.
        chengjiaoView.bindContent("合同编号", StringUtils.isEmpty(demand.getCc()) ? "-" : demand.getCc());
        mContentHolder.addView(chengjiaoView.getView());
        chengjiaoView = new XbLineModelView1(mActivity,1);
        chengjiaoView.bindContent("房屋座落", StringUtils.isEmpty(demand.getAddr()) ? "-" : demand.getAddr());
        mContentHolder.addView(chengjiaoView.getView());
        chengjiaoView = new XbLineModelView1(mActivity,1);
        chengjiaoView.bindContent("合同日期", StringUtils.isEmpty(demand.getCdt()) ? "-" : demand.getCdt());
        mContentHolder.addView(chengjiaoView.getView());


            // Each seller adds five views: a mode 2 heading numbered from 1 (index 0 gives 卖方1)
            // and four label/value rows, so two sellers add ten views. A null or empty list adds
            // nothing.
            if ((demand.getSas()) != null && demand.getSas().size() > 0) {
                for (int i = 0; i < demand.getSas().size(); i++) {

                    chengjiaoView = new XbLineModelView1(mActivity, 2);
                    chengjiaoView.bindContent("卖方" + (i + 1));
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    chengjiaoView.bindContent("卖方姓名", StringUtils.isEmpty((demand.getSas().get(i).getPna())) ? "-" : demand.getSas().get(i).getPna());
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    // The label follows the ID type code: 0 gives 暂无, 1 the identity-card label,
                    // and any other value, such as 2 or -1, the officer-card label; the value is
                    // always the ID number.
                    chengjiaoView.bindContent((demand.getSas().get(i).getItp() == 0) ? "暂无" : ((demand.getSas().get(i).getItp() == 1) ? "身份证号"
                                    : "军官证")
                            , StringUtils.isEmpty(demand.getSas().get(i).getIcd()) ? "-" : demand.getSas().get(i).getIcd());
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    chengjiaoView.bindContent("联系电话", StringUtils.isEmpty(demand.getSas().get(i).getTel()) ? "-" : demand.getSas().get(i).getTel());
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    chengjiaoView.bindContent("联系地址", StringUtils.isEmpty(demand.getSas().get(i).getAdr()) ? "-" : demand.getSas().get(i).getAdr());
                    mContentHolder.addView(chengjiaoView.getView());

                }
            }

            // Buyers repeat the seller layout with buyer labels, are numbered from 1 again, and
            // always come after all sellers.
            if ((demand.getBys()) != null && demand.getBys().size() > 0) {
                for (int i = 0; i < demand.getBys().size(); i++) {

                    chengjiaoView = new XbLineModelView1(mActivity, 2);
                    chengjiaoView.bindContent("买方" + (i + 1));
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    chengjiaoView.bindContent("买方姓名", StringUtils.isEmpty((demand.getBys().get(i).getPna())) ? "-" : demand.getBys().get(i).getPna());
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    chengjiaoView.bindContent((demand.getBys().get(i).getItp() == 0) ? "暂无" : ((demand.getBys().get(i).getItp() == 1) ? "身份证号"
                                    : "军官证")
                            , StringUtils.isEmpty(demand.getBys().get(i).getIcd()) ? "-" : demand.getBys().get(i).getIcd());
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    chengjiaoView.bindContent("联系电话", StringUtils.isEmpty(demand.getBys().get(i).getTel()) ? "-" : demand.getBys().get(i).getTel());
                    mContentHolder.addView(chengjiaoView.getView());
                    chengjiaoView = new XbLineModelView1(mActivity,1);
                    chengjiaoView.bindContent("联系地址", StringUtils.isEmpty(demand.getBys().get(i).getAdr()) ? "-" : demand.getBys().get(i).getAdr());
                    mContentHolder.addView(chengjiaoView.getView());

                }
            }

            // A second heading separates the party blocks from the money and terms rows.
            chengjiaoView = new XbLineModelView1(mActivity, 2);
            chengjiaoView.bindContent("合同信息");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            // The unit is appended only to a non-empty value, so "120" shows as 120万元 while an
            // empty price shows a bare "-"; the fee rows below follow the same pattern with 元.
            chengjiaoView.bindContent("房屋售价", StringUtils.isEmpty(demand.getPr()) ? "-" : demand.getPr() + "万元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            // Booleans show as 是 or 否, with no "-" case.
            chengjiaoView.bindContent("包过户", (demand.isIst()) ? "是" : "否");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("包干金额", StringUtils.isEmpty(demand.getLAmt()) ? "-" : demand.getLAmt() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            // Only 0 and 1 are matched, so every other payment code, not just 2, shows the third
            // label; the loan type and commission payment rows below map their codes the same way.
            chengjiaoView.bindContent("付款方式", (demand.getPtp() == 0) ? "按揭" : ((demand.getPtp() == 1) ? "一次性"
                    : "分期"));
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("商贷方式", (demand.getLtp() == 0) ? "商贷" : ((demand.getLtp() == 1) ? "公积金"
                    : "商+公"));
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            // The tax row takes its text from the dictionary lookup under KEY_SW_CHENDAN and has
            // no "-" fallback of its own, so whatever the lookup returns is shown.
            chengjiaoView.bindContent("税费承担", SenLeiUtil.getSyDictVmName(demand.getTax(), SyCommonDictVm.KEY_SW_CHENDAN));
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("佣金支付方式", (demand.getCtp() == 0) ? "现金结算"
                    : ((demand.getCtp() == 1) ? "银行转账"
                    : "第三方支付"));
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("佣金", StringUtils.isEmpty(demand.getCms()) ? "-" : demand.getCms() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("过户费", StringUtils.isEmpty(demand.getTfee()) ? "-" : demand.getTfee() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("权证费", StringUtils.isEmpty(demand.getWfee()) ? "-" : demand.getWfee() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("按揭服务费", StringUtils.isEmpty(demand.getMfee()) ? "-" : demand.getMfee() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("银行评估费", StringUtils.isEmpty(demand.getBfee()) ? "-" : demand.getBfee() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            // Free-text fields such as this one, the advance interest and the remark get no unit
            // appended.
            chengjiaoView.bindContent("其他", StringUtils.isEmpty(demand.getOther()) ? "-" : demand.getOther());
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("预计利润", StringUtils.isEmpty(demand.getEfit()) ? "-" : demand.getEfit() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("限入人是否享受溢价提成", demand.isIspm() ? "是" : "否");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("垫资金额", StringUtils.isEmpty(demand.getAdAmt()) ? "-" : demand.getAdAmt() + "元");
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("垫资利息", StringUtils.isEmpty(demand.getAdInt()) ? "-" : demand.getAdInt());
            mContentHolder.addView(chengjiaoView.getView());
            chengjiaoView = new XbLineModelView1(mActivity,1);
            chengjiaoView.bindContent("备注", StringUtils.isEmpty(demand.getRe()) ? "-" : demand.getRe());
            mContentHolder.addView(chengjiaoView.getView());

            // The closing divider is a plain grey view one dp tall, converted to pixels with
            // LocalDisplay.dp2px, spanning the holder's full width.
            divider = new View(mActivity);
            divider.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));


    }

}
