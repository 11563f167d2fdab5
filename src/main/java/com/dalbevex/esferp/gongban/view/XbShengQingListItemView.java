/*
 * Renders one row of an approval list from an SyExamList. Both public binders call the shared bind
 * to fill the title, status, number and time, then set the person line differently: bindShenPiList
 * shows the applicant name and bindDaiKanList joins the approver list. The status text comes from
 * looking up getSta in a head list from SyConstDict, and each binder passes its own list.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyExamList;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

/**
 * 审批/申请列表的一行：审批名称、状态、编号、申请人或审批人、申请时间
 */
public class XbShengQingListItemView {
    protected Activity mActivity;
    private View mView;
    private TextView tvTitle;
    private TextView tvZhuangTai;
    private TextView tvBianHao;
    private TextView tvRen;
    private TextView tvTime;

    public XbShengQingListItemView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shengqing_list_item, null);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvZhuangTai = (TextView) mView.findViewById(R.id.tv_zhuangtai);
        tvBianHao = (TextView) mView.findViewById(R.id.tv_bianhao);
        tvRen = (TextView) mView.findViewById(R.id.tv_ren);
        tvTime = (TextView) mView.findViewById(R.id.tv_time);
    }

    public View getView() {
        return mView;
    }

    /**
     * 我审批的：显示申请人，状态按审批表头
     */
    public void bindShenPiList(SyExamList item) {
        bind(item, SyConstDict.ShenPiHeads);
        tvRen.setText("申请人：" + text(item.getUna()));
    }

    /**
     * 我申请的：显示审批人，状态按申请表头
     */
    public void bindDaiKanList(SyExamList item) {
        bind(item, SyConstDict.ShenQingHeads);
        // Approvers are joined with 、, e.g. [A, B] gives "A、B"; a null or empty list gives "",
        // which text() then shows as "-".
        String apr = item.getApr() == null ? "" : TextUtils.join("、", item.getApr());
        tvRen.setText("审批人：" + text(apr));
    }

    private void bind(SyExamList item, List<SyDictVm> heads) {
        tvTitle.setText(text(item.getPrna()));
        SyDictVm status = SyDictVm.findDict(heads, item.getSta());
        // A status code with no matching head leaves the status text blank.
        tvZhuangTai.setText(status == null ? "" : status.getValue());
        tvBianHao.setText("编号：" + text(item.getNum()));
        tvTime.setText("申请时间：" + text(item.getCt()));
    }

    private static String text(String s) {
        // Shared placeholder rule for every text on the row: empty values display as "-".
        return StringUtils.isEmpty(s) ? "-" : s;
    }
}
