/*
 * Renders a collapsible detail section that lists participants: a header row with a fixed number
 * and title, and below it a container that bindSaleDemand fills with one block of rows per list
 * entry. Tapping the header toggles the container between shown and gone. Each bind clears the
 * container first, then adds the blocks, and ends with a one-dp grey divider.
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
import com.dalbevex.api.bean.SyJoinsVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

public class XbJYCanYuView implements View.OnClickListener {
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

    public XbJYCanYuView(Activity activity) {
        this.mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        rl_tuijian = (RelativeLayout) mView.findViewById(R.id.rl_tuijian);
        rl_tuijian.setOnClickListener(this);
    }

    /**
     * Only clicks from the header layout are acted on, and the constructor registers this listener
     * on that layout alone.
     */
    @Override
    public void onClick(View v) {
        if (v == rl_tuijian) {

            if (mContentHolder.getVisibility() == View.VISIBLE) {
                mContentHolder.setVisibility(View.GONE);
            } else {
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The number and title are set before the null check, so a null list still labels the header
     * but leaves any rows from an earlier bind in place, divider included.
     */
    public void bindSaleDemand(List<SyJoinsVm> list) {
        tvBiaoHao.setText("6");
        tvBiaoTi.setText("参与人");
        if (list == null) {
            return;
        }
            // Clearing here makes a rebind replace the rows instead of appending to them; an empty
            // list leaves only the divider.
            mContentHolder.removeAllViews();
        if (list.size()>0){
            // Each entry i adds a heading row numbered from 1, so i = 0 shows the label followed
            // by 1. It then adds four label/value rows for affiliation name, person, role and
            // department, and each value shows a dash when StringUtils.isEmpty holds for it.
            for (int i=0;i<list.size();i++){
                XbLineModelView1 cLine1 = new XbLineModelView1(mActivity, 2);
                cLine1.bindContent("参与人"+(i+1));
                mContentHolder.addView(cLine1.getView());

                XbLineModelView1 cLine2 = new XbLineModelView1(mActivity, 1);
                cLine2.bindContent("归属名称",StringUtils.isEmpty(list.get(i).getBna())?"-":list.get(i).getBna());
                mContentHolder.addView(cLine2.getView());

                XbLineModelView1 cLine3 = new XbLineModelView1(mActivity, 1);
                cLine3.bindContent("人员",StringUtils.isEmpty(list.get(i).getPna())?"-":list.get(i).getPna());
                mContentHolder.addView(cLine3.getView());

                XbLineModelView1 cLine4 = new XbLineModelView1(mActivity, 1);
                cLine4.bindContent("角色",StringUtils.isEmpty(list.get(i).getRo())?"-":list.get(i).getRo());
                mContentHolder.addView(cLine4.getView());

                XbLineModelView1 cLine5 = new XbLineModelView1(mActivity, 1);
                cLine5.bindContent("所属部门",StringUtils.isEmpty(list.get(i).getDep())?"-":list.get(i).getDep());
                mContentHolder.addView(cLine5.getView());

                XbLineModelView1 cLine6 = new XbLineModelView1(mActivity, 2);
            }
        }

        // The divider is added with explicit layout params so it spans the full width at 1dp tall,
        // converted to pixels by LocalDisplay.dp2px.
        View lineView = new View(mActivity);
        lineView.setBackgroundColor(Color.parseColor("#999999"));
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        mContentHolder.addView(lineView, lp1);
    }
}
