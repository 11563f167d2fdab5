/*
 * Wraps XbJYShouHouView and shows its view as its own. bindSaleDemand first binds the after-sale
 * plan into that view. When create is true it then works on the ll_tuijian_biaoti container: each
 * plan step's child gets a visible "编辑" link that opens XbJYAddShouHouActivity with mode 2, the
 * step and its index, and an add-step row is appended at the end. This relies on the inner view
 * holding one child per plan step in that container, in plan order.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.api.bean.SyEditDetailVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.XbJYAddShouHouActivity;

/**
 * 售后计划编辑：步骤时间线同 XbJYShouHouView，可编辑时每步一个编辑，末尾“+添加步骤”。
 */
public class XbJYEditShouHouView {

    protected Activity mActivity;
    private XbJYShouHouView mShouHouView;

    public XbJYEditShouHouView(Activity activity) {
        this.mActivity = activity;
        mShouHouView = new XbJYShouHouView(activity);
    }

    public View getView() {
        return mShouHouView.getView();
    }

    public void bindSaleDemand(SyViewTransactionVm demand, boolean create) {
        // A null demand gives a null afterSale; the inner view is bound with null, the loop below
        // runs zero times, and the add row is still appended when create is true.
        final SyEditDetailVm afterSale = demand == null ? null : demand.getAfterSale();
        mShouHouView.bindSaleDemand(afterSale);
        if (!create) {
            return;
        }
        LinearLayout holder = (LinearLayout) getView().findViewById(R.id.ll_tuijian_biaoti);
        for (int i = 0; afterSale != null && afterSale.getPlan() != null && i < afterSale.getPlan().size(); i++) {
            // The index is copied to a final local so the anonymous listener can capture it,
            // together with the final afterSale.
            final int num = i;
            TextView tvChuLi = (TextView) holder.getChildAt(i).findViewById(R.id.tvChuLi);
            tvChuLi.setText("编辑");
            tvChuLi.setVisibility(View.VISIBLE);
            tvChuLi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XbJYAddShouHouActivity.show(mActivity, 2, afterSale.getPlan().get(num), num);
                }
            });
        }
        // Added after the step rows, so it always sits last in the container.
        XbLineModelView1 xinzeng = new XbLineModelView1(mActivity, 5);
        xinzeng.bindContent("+添加步骤");
        holder.addView(xinzeng.getView());
    }
}
