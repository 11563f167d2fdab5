/*
 * Wraps an inflated detail card, made of a title and a vertical content area, and fills the area
 * with StringRowView rows built from an agreement object. Callers place the card using getView()
 * and then call one of the bind methods. Each bind method removes the previous rows before adding
 * new ones, so the same card can be bound again.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.api.bean.SyAgreementCommonVm;
import com.dalbevex.api.bean.SyAgreementInfo;
import com.dalbevex.esferp.R;

import java.util.List;

public class TurnoverDetailView {
    protected Activity mActivity;
    private View mView;

    private TextView mTvTitle;
    private LinearLayout mContentHolder;

    public TurnoverDetailView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(activity)
                              .inflate(R.layout.item_turnover_detail, null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_content_holder);
    }

    public View getView() {
        return mView;
    }

    /**
     * Each con1 string gets a row of its own, passed as a one-element sublist.
     */
    public void bindAgreementInfo(SyAgreementInfo info){
        mTvTitle.setText(info.getTitle());
        mContentHolder.removeAllViews();
        List<String> con1List = info.getCon1();
        if (con1List != null && con1List.size() > 0) {
            for (int i = 0; i < con1List.size(); i++) {
                StringRowView srv = new StringRowView(mView.getContext());
                List<String> subList = con1List.subList(i, i + 1);
                srv.setStrings(subList);
                mContentHolder.addView(srv);
            }
        }

        List<String> con2List = info.getCon2();
        if (con2List != null && con2List.size() > 0) {
            int i = 0;
            while (i < con2List.size()) {
                StringRowView srv = new StringRowView(mView.getContext());
                // con2 is cut into rows of two strings. For 5 items the slices are [0,2), [2,4)
                // and [4,5); the clamp keeps the last slice inside the list.
                int end = i + 2;
                if (end >= con2List.size()) {
                    end = con2List.size();
                }
                List<String> subList = con2List.subList(i, end);
                srv.setStrings(subList);
                i = end;
                mContentHolder.addView(srv);
            }
        }
    }

    /**
     * Each string in con becomes one row and is handed to setSplitString with a tab as the
     * separator.
     */
    public void bindAgreementCommon(SyAgreementCommonVm vm){
        mTvTitle.setText(vm.getTitle());
        mContentHolder.removeAllViews();
        List<String> con1List = vm.getCon();
        if (con1List != null && con1List.size() > 0) {
            for (int i = 0; i < con1List.size(); i++) {
                StringRowView srv = new StringRowView(mView.getContext());
                srv.setSplitString(con1List.get(i), "\t");
                mContentHolder.addView(srv);
            }
        }
    }
}
