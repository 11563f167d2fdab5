/*
 * Holds a single display-only row labelled with the building string (arrow hidden). bindDemand
 * fills that row with info.getPn() once data has arrived.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbevex.api.bean.SyViewNewHouseInfo;
import com.dalbevex.esferp.R;

/**
 * 新房楼盘详情的内容
 */
public class NewHouseDetailView {
    protected Activity mActivity;
    private LinearLayout mView;
    private RowItemSelect mRowLouPan;

    public NewHouseDetailView(Activity activity) {
        mActivity = activity;
        mView = new LinearLayout(mActivity);
        mView.setOrientation(LinearLayout.VERTICAL);
        mRowLouPan = new RowItemSelect(mActivity, mActivity.getString(R.string.loupan), "");
        mRowLouPan.hideRightArrow();
        mView.addView(mRowLouPan.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return mView;
    }

    /**
     * info 为 null（还没加载成功）时保持原样
     */
    public void bindDemand(SyViewNewHouseInfo info) {
        if (info == null)
            return;
        // The value comes straight from getPn, without the null-to-empty mapping that other views
        // here apply.
        mRowLouPan.setValue(info.getPn());
    }
}
