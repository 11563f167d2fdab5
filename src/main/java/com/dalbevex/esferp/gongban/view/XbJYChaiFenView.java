/*
 * Renders a collapsible section that splits performance and commission figures per person.
 * bindSaleDemand clears the container, writes a total row with the sum of every entry's commission
 * percentage, then adds one block of twelve rows per entry, and ends with a grey divider. The
 * header layout toggles the container's visibility, while the arrow image only hides it and swaps
 * its own drawable.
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
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyDistributionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class XbJYChaiFenView implements View.OnClickListener {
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

    public XbJYChaiFenView(Activity activity) {
        this.mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        // This listener only hides the container and sets the noshow drawable; showing the rows
        // again goes through the header click, which does not change this image.
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.setImage(R.mipmap.im_tuijian_noshow,imgShow,null);
                mContentHolder.setVisibility(View.GONE);
            }
        });
        rl_tuijian=(RelativeLayout) mView.findViewById(R.id.rl_tuijian);
        rl_tuijian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A header click flips the container between VISIBLE and GONE; any other view passed here
        // is ignored.
        if (v==rl_tuijian) {

            if (mContentHolder.getVisibility()==View.VISIBLE) {
                mContentHolder.setVisibility(View.GONE);
            }else {
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The header text is set even when list is null, and that early return keeps the rows from a
     * previous bind.
     */
    public void bindSaleDemand(List<SyDistributionVm> list) {
        tvBiaoHao.setText("7");
        tvBiaoTi.setText("业绩拆分");
        if (list == null) {
            return;
        }
            mContentHolder.removeAllViews();
        XbLineModelView1 cLinet1 = new XbLineModelView1(mActivity, 2);
        // The sum skips null values. For two entries with getEpt 12.5 and 37.5, the total is 50.0;
        // stripTrailingZeros turns it into 5E+1 and toPlainString prints 50, so the row reads 50%.
        // An empty list shows 0%.
        BigDecimal ept = BigDecimal.ZERO;
        for (SyDistributionVm dist : list) if (dist.getEpt() != null) ept = ept.add(BigDecimal.valueOf(dist.getEpt()));
        cLinet1.bindContent("提成总百分比和: " + ept.stripTrailingZeros().toPlainString() + "%");
        cLinet1.yanse1(R.color.textff6969);
        mContentHolder.addView(cLinet1.getView());

        if (list.size()>0){
            // Each entry adds a heading numbered from 1, then eleven label/value rows. Text fields
            // show a dash when StringUtils.isEmpty holds for them. Numeric fields show a dash only
            // when null; otherwise the value is shown followed by a percent or yuan suffix.
            for (int i=0;i<list.size();i++){
                XbLineModelView1 cLine1 = new XbLineModelView1(mActivity, 2);
                cLine1.bindContent("业绩拆分"+(i+1));
                mContentHolder.addView(cLine1.getView());

                XbLineModelView1 cLine2 = new XbLineModelView1(mActivity, 1);
                cLine2.bindContent("分配对象",StringUtils.isEmpty(list.get(i).getPna())?"-":list.get(i).getPna());
                mContentHolder.addView(cLine2.getView());

                XbLineModelView1 cLine3 = new XbLineModelView1(mActivity, 1);
                cLine3.bindContent("所属部门",StringUtils.isEmpty(list.get(i).getDep())?"-":list.get(i).getDep());
                mContentHolder.addView(cLine3.getView());

                XbLineModelView1 cLine4 = new XbLineModelView1(mActivity, 1);
                cLine4.bindContent("角色",StringUtils.isEmpty(list.get(i).getRo())?"-":list.get(i).getRo());
                mContentHolder.addView(cLine4.getView());

                XbLineModelView1 cLine5 = new XbLineModelView1(mActivity, 1);
                cLine5.bindContent("占类型百分比",list.get(i).getTpt()==null?"-":list.get(i).getTpt()+"%");
                mContentHolder.addView(cLine5.getView());

                XbLineModelView1 cLine6 = new XbLineModelView1(mActivity, 1);
                cLine6.bindContent("占提成百分比",list.get(i).getEpt()==null?"-":list.get(i).getEpt()+"%");
                mContentHolder.addView(cLine6.getView());

                XbLineModelView1 cLine7 = new XbLineModelView1(mActivity, 1);
                cLine7.bindContent("业绩",list.get(i).getAmt()==null?"-":list.get(i).getAmt()+"元");
                mContentHolder.addView(cLine7.getView());

                XbLineModelView1 cLine8 = new XbLineModelView1(mActivity, 1);
                cLine8.bindContent("佣金点数",list.get(i).getCpt()==null?"-":list.get(i).getCpt()+"%");
                mContentHolder.addView(cLine8.getView());

                XbLineModelView1 cLine9 = new XbLineModelView1(mActivity, 1);
                cLine9.bindContent("应发提成",list.get(i).getPam()==null?"-":list.get(i).getPam()+"元");
                mContentHolder.addView(cLine9.getView());

                XbLineModelView1 cLine10 = new XbLineModelView1(mActivity, 1);
                cLine10.bindContent("已发提成",list.get(i).getApay()==null?"-":list.get(i).getApay()+"元");
                mContentHolder.addView(cLine10.getView());

                XbLineModelView1 cLine11 = new XbLineModelView1(mActivity, 1);
                cLine11.bindContent("未发提成",list.get(i).getNpay()==null?"-":list.get(i).getNpay()+"元");
                mContentHolder.addView(cLine11.getView());

                XbLineModelView1 cLine12 = new XbLineModelView1(mActivity, 1);
                cLine12.bindContent("备注",StringUtils.isEmpty(list.get(i).getRe())?"-":list.get(i).getRe());
                mContentHolder.addView(cLine12.getView());
            }
        }

        // The divider goes in last, so it sits below the final block, or directly below the total
        // row when the list is empty.
        View lineView = new View(mActivity);
        lineView.setBackgroundColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        mContentHolder.addView(lineView, lp1);
    }
}
