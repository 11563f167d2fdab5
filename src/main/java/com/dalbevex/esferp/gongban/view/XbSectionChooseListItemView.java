/*
 * Shows one department row in a department chooser, with an expand arrow shown only when the
 * department has sub-departments. Tapping the arrow opens XbSectionChooseActivity for that
 * department. Tapping the name broadcasts the department and then a finish signal. Rebinding the
 * same object does nothing.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyDepartmentJsonVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.XbSectionChooseActivity;

public class XbSectionChooseListItemView {
    protected Activity mActivity;
    private View mView;
    private TextView tvText;
    private SyDepartmentJsonVm syDepartmentJsonVms;
    private ImageView imgZhanKai;

    public XbSectionChooseListItemView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.section_choose_item, null);
        tvText = (TextView) mView.findViewById(R.id.text_title);
        imgZhanKai = (ImageView) mView.findViewById(R.id.imgZhanKai);
    }

    public View getView() {
        return mView;
    }

    public void bindDaiKanList(SyDepartmentJsonVm syDepartmentJsonVms) {
        // Reference check; the first bind needs a non-null department, since its name is read
        // right away.
        if (this.syDepartmentJsonVms == syDepartmentJsonVms) {
            return;
        }
        this.syDepartmentJsonVms = syDepartmentJsonVms;
        tvText.setText(this.syDepartmentJsonVms.getName());
        if (this.syDepartmentJsonVms.getDpts() != null && this.syDepartmentJsonVms.getDpts().size() > 0) {
            imgZhanKai.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so rows stay aligned.
            imgZhanKai.setVisibility(View.INVISIBLE);
        }
        imgZhanKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click, so a department without sub-departments opens nothing.
                if (XbSectionChooseListItemView.this.syDepartmentJsonVms.getDpts() != null && XbSectionChooseListItemView.this.syDepartmentJsonVms.getDpts().size() > 0) {
                    XbSectionChooseActivity.show(mActivity, syDepartmentJsonVms);
                }
            }
        });
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrokerBroadcast.broadcastSectionData(syDepartmentJsonVms);
                // The department data is broadcast before the finish signal.
                BrokerBroadcast.broaFinishSection();
            }
        });
    }
}
