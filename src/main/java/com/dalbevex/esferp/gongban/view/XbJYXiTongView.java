/*
 * Builds a collapsible detail card for a SyTransSysVm record. The constructor inflates
 * xb_shenpi_details_item1, caches its child views and makes the rl_tuijian header a click target
 * that shows or hides the mContentHolder row container. bindSaleDemand fills that container with
 * one label-value XbLineModelView1 row per field, putting "-" in place of empty values, and ends
 * it with a thin divider. The caller adds the result of getView to its own layout, and binding can
 * be repeated because the container is cleared first.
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
import com.dalbevex.api.bean.SyTransSysVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYXiTongView implements View.OnClickListener {
    protected Activity mActivity;
    private SyDemandDetail mDemand;
    private View mView;
    private LinearLayout mContentHolder;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;
    private ImageView imgShow;
    private RelativeLayout rl_tuijian;

    public XbJYXiTongView(Activity activity) {
        this.mActivity = activity;
        // A null activity returns before inflation, which leaves mView and every child reference
        // null, so getView then returns null. A non-null Activity is required before
        // bindSaleDemand is called.
        if (activity == null) {
            return;
        }
        // The card is inflated with no parent, so it stays detached until the caller adds the
        // result of getView to a layout.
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
            // The container switches to GONE rather than INVISIBLE, so collapsing also frees the
            // space the rows took. Any state other than VISIBLE, INVISIBLE included, reopens the
            // list on the next tap.
            if(mContentHolder.getVisibility() == View.VISIBLE){
                mContentHolder.setVisibility(View.GONE);
            }else{
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }
    }


    public void bindSaleDemand(SyTransSysVm saleDemand) {
        // The title is set before the null check, so it shows even with no data. A null argument
        // also returns before removeAllViews, which leaves rows from an earlier bind in place.
        tvBiaoTi.setText("系统关联");
        if (saleDemand == null) {
            return;
        }

        // Clearing first makes a second bind replace the rows instead of adding a duplicate set.
        mContentHolder.removeAllViews();
        XbLineModelView1 xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        // Each value goes through StringUtils.isEmpty: an empty getTc() shows 编号 with "-", and a
        // non-empty one is shown unchanged. Only this first row also passes a colour resource to
        // yanse.
        xbLineModelView1.bindContent("编号", StringUtils.isEmpty(saleDemand.getTc())?"-":saleDemand.getTc());
        xbLineModelView1.yanse(R.color.textcolor1);
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("类型", StringUtils.isEmpty(saleDemand.getPt())?"-":saleDemand.getPt());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("创建时间", StringUtils.isEmpty(saleDemand.getCdt())?"-":saleDemand.getCdt());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("更新时间", StringUtils.isEmpty(saleDemand.getUdt())?"-":saleDemand.getUdt());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("求售/租编号", StringUtils.isEmpty(saleDemand.getBRDc())?"-":saleDemand.getBRDc());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("买方姓名", StringUtils.isEmpty(saleDemand.getBna())?"-":saleDemand.getBna());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("联系电话", StringUtils.isEmpty(saleDemand.getBtl())?"-":saleDemand.getBtl());
        // showPhone is called on this contact number alone; the getStl number further down is
        // bound as a plain row.
        xbLineModelView1.showPhone();
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("出售/租编号", StringUtils.isEmpty(saleDemand.getDc())?"-":saleDemand.getDc());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("房屋座落", StringUtils.isEmpty(saleDemand.getAddr())?"-":saleDemand.getAddr());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("卖方姓名", StringUtils.isEmpty(saleDemand.getSna())?"-":saleDemand.getSna());
        mContentHolder.addView(xbLineModelView1.getView());

        xbLineModelView1 = new XbLineModelView1(mActivity, 1);
        xbLineModelView1.bindContent("联系电话", StringUtils.isEmpty(saleDemand.getStl())?"-":saleDemand.getStl());
        mContentHolder.addView(xbLineModelView1.getView());

        // A bare View with a grey background, full width and dp2px(1) pixels tall, closes the card
        // as a divider after the last row, at the same physical thickness on any screen density.
        View view = new View(mActivity);
        view.setBackgroundColor(Color.parseColor("#999999"));
        mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
    }
}
