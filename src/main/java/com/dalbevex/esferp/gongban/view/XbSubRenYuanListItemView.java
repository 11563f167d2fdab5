/*
 * One row of a person/customer list showing the name from getLg. bindDaiKanList rebinds only when
 * it is handed a different object. With flag set it also resets both text colours to #333333 and
 * hides the tick, which clears any selected look the row was showing.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyListContentVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 人员/客户列表的一行：名称（tvName），选中标记（imgTick）。选择界面点中一行时自己改颜色、显示勾。
 */
public class XbSubRenYuanListItemView {
    protected Activity mActivity;
    private View mView;
    private TextView tvName;
    private TextView tvBuMen;
    private ImageView imgTick;
    /**
     * The last bound item, compared by reference to skip rebinding the same object.
     */
    private SyListContentVm vm;

    public XbSubRenYuanListItemView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_sub_renyuan_list_item, null);
        tvName = (TextView) mView.findViewById(R.id.tvName);
        tvBuMen = (TextView) mView.findViewById(R.id.tvBuMen);
        imgTick = (ImageView) mView.findViewById(R.id.imgTick);
    }

    public View getView() {
        return mView;
    }

    /**
     * flag为选择列表：行换了一项时去掉上一项留下的选中颜色和勾；同一项重绑时保留选中
     */
    public void bindDaiKanList(SyListContentVm vm, boolean flag) {
        // This is a reference comparison: an equal but distinct object still rebinds and, with
        // flag set, loses its selected look.
        if (this.vm == vm) {
            return;
        }
        this.vm = vm;
        tvName.setText(StringUtils.isEmpty(vm.getLg()) ? "-" : vm.getLg());
        if (flag) {
            tvName.setTextColor(Color.parseColor("#333333"));
            tvBuMen.setTextColor(Color.parseColor("#333333"));
            imgTick.setVisibility(View.GONE);
        }
    }
}
