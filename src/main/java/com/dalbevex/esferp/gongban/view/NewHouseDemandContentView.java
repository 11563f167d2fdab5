/*
 * Holds a single row labelled with the report-progress string, with its arrow hidden and no
 * picker. bindNewHouseDemand replaces the row's value with the status text that the dictionary
 * gives for the report's status code.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyViewNewHouseDemandInfo;
import com.dalbevex.esferp.R;

/**
 * 新房报备详情的内容：当前的报备进度
 */
public class NewHouseDemandContentView {
    protected Activity mActivity;
    private LinearLayout mView;
    private RowItemSelect mRowStatus;

    public NewHouseDemandContentView(Activity activity) {
        mActivity = activity;
        mView = new LinearLayout(mActivity);
        mView.setOrientation(LinearLayout.VERTICAL);
        // The value starts empty and stays so until the first bind.
        mRowStatus = new RowItemSelect(mActivity, mActivity.getString(R.string.baobei_process), "");
        mRowStatus.hideRightArrow();
        mView.addView(mRowStatus.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return mView;
    }

    /**
     * Sta 是 SyConstDict.NewHouseVerifyResultDict 的 key
     */
    public void bindNewHouseDemand(SyViewNewHouseDemandInfo info) {
        // info must not be null here. A status code not found in the dictionary clears the value
        // to "" rather than leaving the previous text.
        SyDictVm status = SyDictVm.findDict(SyConstDict.NewHouseVerifyResultDict, info.getSta());
        mRowStatus.setValue(status == null ? "" : status.getValue());
    }
}
