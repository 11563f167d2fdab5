/*
 * Shows a collapsible after-sales plan card with one inflated entry per plan step. The constructor
 * inflates the shared card layout and wires two clicks: the header row toggles the content holder,
 * while the icon only collapses it and swaps in the collapsed image. bindSaleDemand rebuilds the
 * holder from the plan list and draws each entry as finished or pending, depending on whether it
 * has an actual finish time.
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

import com.dalbevex.api.bean.SyAfterSalePlanVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyEditDetailVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYShouHouView implements View.OnClickListener{

    private SyDemandDetail mDemand;
    protected Activity mActivity;
    private View mView;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;

    private LinearLayout mContentHolder;
    private ImageView imgShow;

    public XbJYShouHouView(Activity activity) {
        this.mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        // This listener only ever hides the holder; reopening goes through the header row, which
        // leaves the icon image as set here.
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.setImage(R.mipmap.im_tuijian_noshow, imgShow, null);
                mContentHolder.setVisibility(View.GONE);
            }
        });
        rl_tuijian = (RelativeLayout) mView.findViewById(R.id.rl_tuijian);
        rl_tuijian.setOnClickListener(this);
    }


    public View getView() {
        return mView;
    }

    private RelativeLayout rl_tuijian;

    @Override
    public void onClick(View v) {
            // Same show/hide toggle as the header; INVISIBLE counts as hidden and is made VISIBLE.
            if(v==rl_tuijian){
                if(mContentHolder.getVisibility()==View.VISIBLE){
                    mContentHolder.setVisibility(View.GONE);
                }else{
                    mContentHolder.setVisibility(View.VISIBLE);
                }
            }
    }
    public void bindSaleDemand(SyEditDetailVm demand){
        // Header text is set first, so a null model or a null plan list still labels the card but
        // keeps the rows from any earlier bind.
        tvBiaoHao.setText("8");
        tvBiaoTi.setText("售后计划");
        if (demand == null) {
            return;
        }
        if (demand.getPlan() == null) {
            return;
        }
        // A non-null but empty plan list clears the holder and adds no entries.
        mContentHolder.removeAllViews();

            for (int i = 0; i <demand.getPlan().size() ; i++) {
                // Each entry inflates a fresh item with no parent, and entries are added in list
                // order.
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.xb_jy_shouhou_item, null);
                View viewXiaLine = itemView.findViewById(R.id.im_xia_line);
                View viewTouLine = itemView.findViewById(R.id.im_tou_line);
                View viewShangLine = itemView.findViewById(R.id.im_shang_line);
                ImageView image = (ImageView) itemView.findViewById(R.id.im_icon);
                LinearLayout llContent = (LinearLayout) itemView.findViewById(R.id.ll_liucheng_content);
                TextView tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                TextView tvChuLiRen = (TextView) itemView.findViewById(R.id.tv_chuliren);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tvIdea = (TextView) itemView.findViewById(R.id.tv_idea);
                TextView tvChuLi = (TextView) itemView.findViewById(R.id.tvChuLi);
                // A non-empty actual finish time marks the step finished; a null or empty one
                // sends it to the pending branch.
                if(!StringUtils.isEmpty(demand.getPlan().get(i).getFtm())){//售后已经结束
                    // Finished entries hide the top connector line and fill all four text rows;
                    // they keep the layout's default status colour and icon.
                    viewTouLine.setVisibility(View.INVISIBLE);
                    tvStatus.setText(StringUtils.isEmpty(demand.getPlan().get(i).getStn()) ? "-" : demand.getPlan().get(i).getStn());
                    tvChuLiRen.setText("计划完成时间: " + (StringUtils.isEmpty(demand.getPlan().get(i).getPtm()) ? "-" : demand.getPlan().get(i).getPtm()));
                    tvName.setText("实际完成时间: " + (StringUtils.isEmpty(demand.getPlan().get(i).getFtm()) ? "-" : demand.getPlan().get(i).getFtm()));
                    tvChuLi.setVisibility(View.GONE);
                    tvIdea.setText("计划完成人: " + (StringUtils.isEmpty(demand.getPlan().get(i).getPsn()) ? "-" : demand.getPlan().get(i).getPsn()));

                }else {//没有结束
                    // Pending entries show the top line, darken the status text, hide the detail
                    // block and the lower line, and switch to the not-done icon, so only the
                    // status and planned time stay visible.
                    viewTouLine.setVisibility(View.VISIBLE);
                    tvStatus.setText(StringUtils.isEmpty(demand.getPlan().get(i).getStn()) ? "-" : demand.getPlan().get(i).getStn());
                    tvStatus.setTextColor(Color.parseColor("#333333"));
                    tvChuLiRen.setText("计划完成时间: " + (StringUtils.isEmpty(demand.getPlan().get(i).getPtm()) ? "-" : demand.getPlan().get(i).getPtm()));
                    llContent.setVisibility(View.GONE);
                    viewXiaLine.setVisibility(View.GONE);
                    tvChuLi.setVisibility(View.GONE);
                    UiHelper.setImage(R.mipmap.ic_liucheng_false, image, null);
                }

                mContentHolder.addView(itemView);

            }

    }
}
