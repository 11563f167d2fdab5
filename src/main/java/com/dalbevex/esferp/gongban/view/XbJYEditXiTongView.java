/*
 * Builds the collapsible "system link" section of a transaction edit page. The constructor
 * inflates the shell and wires the header and save button. bindSaleDemand fills the section from
 * an SyTransSysVm with read-only rows and a freshly inflated form of five edit fields. The save
 * button copies the field texts back into that same object and posts it as JSON. SysVm holds the
 * bound entity between binding and saving, and isFangWen blocks a second save while one request is
 * pending.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyTransSysVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 系统关联编辑：编号、类型、时间和关联编号只读，房屋座落与买卖方姓名电话可改，保存走 Home/SySaveTransSys。
 */
public class XbJYEditXiTongView implements View.OnClickListener {
    private View mView;
    protected Activity mActivity;
    private LinearLayout mContentHolder;
    private LinearLayout ll_tuijian;
    private TextView tv_tuijian_save;
    private TextView tvBiaoHao;
    private TextView tvBiaoTi;

    private EditText ed_Addr, ed_Bna, ed_Btl, ed_Sna, ed_Stl;
    /**
     * Gate against overlapping saves: cleared when a save starts and set back to true in the
     * response callback, whatever the outcome.
     */
    private boolean isFangWen = true;
    /**
     * Entity from the last bindSaleDemand call; SaveXiTong writes the edited fields into this same
     * object, so the caller's instance is changed too.
     */
    private SyTransSysVm SysVm;

    public XbJYEditXiTongView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_jy_edit_details_item, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        ll_tuijian = (LinearLayout) mView.findViewById(R.id.ll_tuijian);
        ll_tuijian.setOnClickListener(this);
        tv_tuijian_save = (TextView) mView.findViewById(R.id.tv_tuijian_save);
        tv_tuijian_save.setOnClickListener(this);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Tapping the header row toggles the content holder between visible and gone.
        if (v == ll_tuijian) {
            if (mContentHolder.getVisibility() == View.VISIBLE) {
                mContentHolder.setVisibility(View.GONE);
            } else {
                mContentHolder.setVisibility(View.VISIBLE);
            }
        } else if (v == tv_tuijian_save) {
            // A tap while a save is still in flight is ignored.
            if (isFangWen) {
                SaveXiTong();
            }
        }
    }

    public void bindSaleDemand(SyTransSysVm entity, boolean isEdit) {
        SysVm = entity;
        tvBiaoHao.setText("1");
        tvBiaoTi.setText("系统关联");
        // Clearing first lets the section be rebound without stacking rows from an earlier bind.
        mContentHolder.removeAllViews();
        if (entity != null) {
            addRow("编号", entity.getTc());
            addRow("类型", entity.getPt());
            addRow("创建时间", entity.getCdt());
            addRow("更新时间", entity.getUdt());
            addRow("求售/租编号", entity.getBRDc());
            addRow("出售/租编号", entity.getDc());
        }

        // The form is inflated anew on every bind, so the ed_ fields always refer to the views of
        // the latest form.
        View form = LayoutInflater.from(mActivity).inflate(R.layout.xb_editjy_xitong, null);
        ed_Addr = (EditText) form.findViewById(R.id.ed_Addr);
        ed_Bna = (EditText) form.findViewById(R.id.ed_Bna);
        ed_Btl = (EditText) form.findViewById(R.id.ed_Btl);
        ed_Sna = (EditText) form.findViewById(R.id.ed_Sna);
        ed_Stl = (EditText) form.findViewById(R.id.ed_Stl);
        if (entity != null) {
            // Values that StringUtils treats as empty become an empty field rather than a
            // placeholder, so saving untouched fields sends empty strings.
            ed_Addr.setText(StringUtils.isEmpty(entity.getAddr()) ? "" : entity.getAddr());
            ed_Bna.setText(StringUtils.isEmpty(entity.getBna()) ? "" : entity.getBna());
            ed_Btl.setText(StringUtils.isEmpty(entity.getBtl()) ? "" : entity.getBtl());
            ed_Sna.setText(StringUtils.isEmpty(entity.getSna()) ? "" : entity.getSna());
            ed_Stl.setText(StringUtils.isEmpty(entity.getStl()) ? "" : entity.getStl());
        }
        // 无系统编辑权限时只读，也没有保存
        if (!isEdit || entity == null) {
            ed_Addr.setEnabled(false);
            ed_Bna.setEnabled(false);
            ed_Btl.setEnabled(false);
            ed_Sna.setEnabled(false);
            ed_Stl.setEnabled(false);
            // Nothing in this class makes the save button visible again, so once it is hidden it
            // stays hidden for later binds of this view.
            tv_tuijian_save.setVisibility(View.GONE);
        }
        mContentHolder.addView(form);
    }

    private void addRow(String title, String value) {
        XbLineModelView1 row = new XbLineModelView1(mActivity, 1);
        // Empty values display as "-" instead of a blank.
        row.bindContent(title, StringUtils.isEmpty(value) ? "-" : value);
        mContentHolder.addView(row.getView());
    }

    private void SaveXiTong() {
        isFangWen = false;
        // The field texts overwrite the bound entity before it is serialised, so the whole entity,
        // including the read-only values, goes to the server as the "sys" parameter.
        SysVm.setAddr(ed_Addr.getText().toString());
        SysVm.setBna(ed_Bna.getText().toString());
        SysVm.setBtl(ed_Btl.getText().toString());
        SysVm.setSna(ed_Sna.getText().toString());
        SysVm.setStl(ed_Stl.getText().toString());
        ApiInputParams params = new ApiInputParams();
        params.put("sys", new Gson().toJson(SysVm));
        ApiResponseBase listener = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn response) {
                // Re-enabled on every callback, success or not, so the user can save again.
                isFangWen = true;
                if (completed) {
                    UiHelper.showToast(mActivity, response.getTitle());
                    // The refresh broadcast goes out on any completed response and carries whether
                    // the status code was 1.
                    BrokerBroadcast.broadcastJiaoYiShuaXin(response.getStatusCode() == 1);
                } else if (response != null) {
                    UiHelper.showToast(mActivity, response.getTitle());
                }
            }
        };
        // The listener's built-in toast is off; the callback above shows the response title
        // instead.
        listener.setToast(false);
        OpenApi.SySaveTransSys(params, true, listener);
    }
}
