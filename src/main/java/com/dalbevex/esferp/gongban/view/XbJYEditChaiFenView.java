/*
 * Builds the collapsible performance-split section of the transaction edit screen. It shows a
 * fixed totals row first, then one block per distribution entry of a SyViewTransactionVm, with
 * eleven labeled fields per entry. The constructor inflates the layout, wires the header toggle
 * and an image tap that hides the body. bindSaleDemand clears and refills the body and may be
 * called repeatedly. The create flag switches each entry's title row to the edit form and appends
 * an add row at the end.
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
import com.dalbevex.api.bean.SyDistributionVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 业绩拆分编辑
 *
 *
 */
public class XbJYEditChaiFenView implements View.OnClickListener{

    protected Activity mActivity;
    private View mView;
    private RelativeLayout rl_tuijian;
    private TextView tvBiaoHao,tvBiaoTi;
    private ImageView imgShow;
    private LinearLayout mContentHolder;
    private LinearLayout ll_tuijian_biaoti;
    private SyDemandDetail mDemand;
    public XbJYEditChaiFenView(Activity activity) {
        this.mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        // This id is also used for ll_tuijian_biaoti below, so both fields point at the single
        // container that holds the rows and is toggled.
        mContentHolder =  (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        // The image tap only swaps the icon and hides the body; it never shows it again. The
        // header tap on rl_tuijian is the path that makes the body visible again.
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.setImage(R.mipmap.im_tuijian_noshow,imgShow,null);
                mContentHolder.setVisibility(View.GONE);
            }
        });
        rl_tuijian = (RelativeLayout) mView.findViewById(R.id.rl_tuijian);
        rl_tuijian.setOnClickListener(this);
        ll_tuijian_biaoti = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
    }

    public View getView() {
        return mView;
    }


    @Override
    public void onClick(View v) {
        // The header toggles between VISIBLE and GONE; any state other than VISIBLE, including
        // INVISIBLE, is treated as hidden and becomes VISIBLE.
        if(v == rl_tuijian){
            if(ll_tuijian_biaoti.getVisibility() == View.VISIBLE){
                ll_tuijian_biaoti.setVisibility(View.GONE);
            }else{
                ll_tuijian_biaoti.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: two dist entries with create false give 1 totals row + 2 × 12 rows + 1 divider = 26
     * children; create true adds the final add row for 27.
     */
    public void bindSaleDemand(SyViewTransactionVm demand,boolean create){
        tvBiaoHao.setText("7");
        tvBiaoTi.setText("业绩拆分");
        mContentHolder.removeAllViews();
        // The totals label row is added before the null check, so it appears even when demand is
        // null; the label carries no computed sum.
        XbLineModelView1 bianjvModelView1=new XbLineModelView1(mActivity, 2);
        bianjvModelView1.bindContent("提成总百分比和:");
        bianjvModelView1.yanse1(R.color.textff6969);
        mContentHolder.addView(bianjvModelView1.getView());
        if (demand!=null){
            if (demand.getDist()!=null&&demand.getDist().size()>0){
                // Titles count from 1, so the first entry reads 业绩拆分1.
                for (int i = 0; i < demand.getDist().size(); i++) {
                    if (create){
                        XbLineModelView1 lineModelView1=new XbLineModelView1(mActivity, 4);
                        lineModelView1.bindBianJi("业绩拆分"+(i+1));
                        mContentHolder.addView(lineModelView1.getView());
                    }else {
                        XbLineModelView1 lineModelView1=new XbLineModelView1(mActivity, 2);
                        lineModelView1.bindContent("业绩拆分"+(i+1));
                        mContentHolder.addView(lineModelView1.getView());
                    }

                    // Text fields fall back to "-" when StringUtils.isEmpty reports them empty, so
                    // no label is left without a value.
                    XbLineModelView1 bumenModelView1=new XbLineModelView1(mActivity, 1);
                    bumenModelView1.bindContent("分配对象",StringUtils.isEmpty(demand.getDist().get(i).getPna())?"-":demand.getDist().get(i).getPna());
                    mContentHolder.addView(bumenModelView1.getView());
                    XbLineModelView1 gongsiModelView1=new XbLineModelView1(mActivity, 1);
                    gongsiModelView1.bindContent("所属部门",StringUtils.isEmpty(demand.getDist().get(i).getDep())?"-":demand.getDist().get(i).getDep());
                    mContentHolder.addView(gongsiModelView1.getView());
                    XbLineModelView1 renyuanModelView1=new XbLineModelView1(mActivity, 1);
                    renyuanModelView1.bindContent("角色",StringUtils.isEmpty(demand.getDist().get(i).getRo())?"-":demand.getDist().get(i).getRo());
                    mContentHolder.addView(renyuanModelView1.getView());
                    XbLineModelView1 jiaoseModelView1=new XbLineModelView1(mActivity, 1);
                    // Numeric fields are tested against null rather than emptiness. A present
                    // value is concatenated with its unit, so 30 shows as "30%" and an amount of
                    // 1500 as "1500元". A zero still prints with its unit, because only null
                    // becomes "-".
                    jiaoseModelView1.bindContent("占类型百分比",demand.getDist().get(i).getTpt()==null?"-":demand.getDist().get(i).getTpt()+"%");
                    mContentHolder.addView(jiaoseModelView1.getView());
                    XbLineModelView1 bianmaModelView1=new XbLineModelView1(mActivity, 1);
                    bianmaModelView1.bindContent("占提成百分比",demand.getDist().get(i).getEpt()==null?"-":demand.getDist().get(i).getEpt()+"%");
                    mContentHolder.addView(bianmaModelView1.getView());
                    XbLineModelView1 biaotiModelView1=new XbLineModelView1(mActivity, 1);
                    biaotiModelView1.bindContent("业绩",demand.getDist().get(i).getAmt()==null?"-":demand.getDist().get(i).getAmt()+"元");
                    mContentHolder.addView(biaotiModelView1.getView());
                    XbLineModelView1 miaoshuModelView1=new XbLineModelView1(mActivity, 1);
                    miaoshuModelView1.bindContent("佣金点数",demand.getDist().get(i).getCpt()==null?"-":demand.getDist().get(i).getCpt()+"%");
                    mContentHolder.addView(miaoshuModelView1.getView());
                    XbLineModelView1 jiageModelView1=new XbLineModelView1(mActivity, 1);
                    jiageModelView1.bindContent("应发提成",demand.getDist().get(i).getPam()==null?"-":demand.getDist().get(i).getPam()+"元");
                    mContentHolder.addView(jiageModelView1.getView());
                    XbLineModelView1 chupinModelView1=new XbLineModelView1(mActivity, 1);
                    chupinModelView1.bindContent("已发提成",demand.getDist().get(i).getApay()==null?"-":demand.getDist().get(i).getApay()+"元");
                    mContentHolder.addView(chupinModelView1.getView());
                    XbLineModelView1 xiangmuModelView1=new XbLineModelView1(mActivity, 1);
                    xiangmuModelView1.bindContent("未发提成",demand.getDist().get(i).getNpay()==null?"-":demand.getDist().get(i).getNpay()+"元");
                    mContentHolder.addView(xiangmuModelView1.getView());
                    XbLineModelView1 chengdaoModelView1=new XbLineModelView1(mActivity, 1);
                    // The remark is a text field, so it uses the emptiness check again.
                    chengdaoModelView1.bindContent("备注",StringUtils.isEmpty(demand.getDist().get(i).getRe())?"-":demand.getDist().get(i).getRe());
                    mContentHolder.addView(chengdaoModelView1.getView());
                }

            }
            // The divider closes the section whenever demand is non-null, even if there are no
            // entries.
            View view = new View(mActivity);
            view.setBackgroundColor(Color.parseColor("#999999"));
            mContentHolder.addView(view,LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1f));
        }
        // In create mode the add row is always last, after the divider, so new entries are
        // requested below every existing block.
        if (create){
            XbLineModelView1 xinzeng=new XbLineModelView1(mActivity, 5);
            xinzeng.bindContent5("+新增业绩拆分");
            mContentHolder.addView(xinzeng.getView());
        }
    }
}
