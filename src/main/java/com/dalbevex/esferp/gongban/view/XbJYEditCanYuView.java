/*
 * Builds a collapsible section of the transaction edit screen that lists each participant of a
 * SyViewTransactionVm, with four labeled fields per participant. The constructor inflates the
 * layout and wires the header tap. getView hands the root to the caller, and bindSaleDemand fills
 * the body. bindSaleDemand can be called again safely because it clears the body first. The create
 * flag changes each entry's title row and adds a final row for a new participant.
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
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyJoinsVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 参与人和角色编辑
 *
 *
 */
public class XbJYEditCanYuView implements View.OnClickListener{

    protected Activity mActivity;
    private View mView;
    private RelativeLayout rl_tuijian;
    private TextView tvBiaoHao,tvBiaoTi;
    private ImageView imgShow;
    private LinearLayout mContentHolder;
    private LinearLayout ll_tuijian_biaoti;
    private SyDemandDetail mDemand;
    public XbJYEditCanYuView(Activity activity) {
        this.mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        // mContentHolder and ll_tuijian_biaoti come from the same id, so they are the same
        // container: the rows bound below are exactly what the header tap shows and hides.
        mContentHolder =  (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        rl_tuijian = (RelativeLayout) mView.findViewById(R.id.rl_tuijian);
        rl_tuijian.setOnClickListener(this);
        ll_tuijian_biaoti = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
    }

    public View getView() {
        return mView;
    }


    @Override
    public void onClick(View v) {
        // Only taps on the header row toggle the body; any other view passed in is ignored.
        if(v == rl_tuijian){
            if(ll_tuijian_biaoti.getVisibility() == View.VISIBLE){
                ll_tuijian_biaoti.setVisibility(View.GONE);
            }else{
                ll_tuijian_biaoti.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: three joins with create false give 3 × 5 rows plus the divider, 16 children; with
     * create true one add row follows, 17 children.
     */
    public void bindSaleDemand(SyViewTransactionVm demand,boolean create){
        tvBiaoHao.setText("6");
        tvBiaoTi.setText("参与人");
        // Clearing first means a rebind replaces the earlier rows instead of appending a second
        // copy.
        mContentHolder.removeAllViews();
        if (demand!=null){
            if (demand.getJoins()!=null&&demand.getJoins().size()>0){
                for (int i = 0; i < demand.getJoins().size(); i++) {
                    // Titles are 1-based, so index 0 reads 参与人1; the edit and read-only forms
                    // differ only in the row type and binder used.
                    if (create){
                        XbLineModelView1 lineModelView1=new XbLineModelView1(mActivity, 4);
                        lineModelView1.bindBianJi("参与人"+(i+1));
                        mContentHolder.addView(lineModelView1.getView());
                    }else {
                        XbLineModelView1 lineModelView1=new XbLineModelView1(mActivity, 2);
                        lineModelView1.bindContent("参与人"+(i+1));
                        mContentHolder.addView(lineModelView1.getView());
                    }

                    XbLineModelView1 bumenModelView1=new XbLineModelView1(mActivity, 1);
                    // Values that StringUtils.isEmpty reports as empty show "-" so every label row
                    // still carries a value.
                    bumenModelView1.bindContent("归属名称",StringUtils.isEmpty(demand.getJoins().get(i).getBna())?"-":demand.getJoins().get(i).getBna());
                    mContentHolder.addView(bumenModelView1.getView());
                    XbLineModelView1 gongsiModelView1=new XbLineModelView1(mActivity, 1);
                    gongsiModelView1.bindContent("人员",StringUtils.isEmpty(demand.getJoins().get(i).getPna())?"-":demand.getJoins().get(i).getPna());
                    mContentHolder.addView(gongsiModelView1.getView());
                    XbLineModelView1 renyuanModelView1=new XbLineModelView1(mActivity, 1);
                    renyuanModelView1.bindContent("角色",StringUtils.isEmpty(demand.getJoins().get(i).getRo())?"-":demand.getJoins().get(i).getRo());
                    mContentHolder.addView(renyuanModelView1.getView());
                    XbLineModelView1 jiaoseModelView1=new XbLineModelView1(mActivity, 1);
                    jiaoseModelView1.bindContent("所属部门",StringUtils.isEmpty(demand.getJoins().get(i).getDep())?"-":demand.getJoins().get(i).getDep());
                    mContentHolder.addView(jiaoseModelView1.getView());
                    XbLineModelView1 remarkModelView1=new XbLineModelView1(mActivity, 2);

                }

            }
            // The divider is added whenever demand is non-null, even with no joins.
            View view = new View(mActivity);
            view.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view,LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));
        }
        // This check sits outside the null check, so in create mode the add row appears even when
        // demand is null.
        if (create){
            XbLineModelView1 xinzeng=new XbLineModelView1(mActivity, 5);
            xinzeng.bindContent5("+新增参与人");
            mContentHolder.addView(xinzeng.getView());
        }
    }
}
