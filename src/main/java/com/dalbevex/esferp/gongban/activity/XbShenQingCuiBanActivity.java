/*
 * Sends one reminder request for the Id passed in the launch intent and closes the screen on
 * success. The button is disabled while the call is in flight and enabled again when a response
 * comes back. On failure the screen stays open and shows the server's title or a fallback message.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 催办：提醒审批人处理我的申请（Home/SendRemind，Id 为申请编号）
 */
public class XbShenQingCuiBanActivity extends BaseBackActivity {
    private Button btnCuiBan;

    public static void show(Context context, String Id) {
        Intent intent = new Intent(context, XbShenQingCuiBanActivity.class);
        // Read back in sendRemind and put into the request params under the same key.
        intent.putExtra("Id", Id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_shenqing_cuiban;
    }

    @Override
    protected void initView() {
        setTitle("催办");
        mBtnRight.setVisibility(View.GONE);
        btnCuiBan = (Button) findViewById(R.id.btn_cuiban);
        btnCuiBan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRemind();
            }
        });
    }

    private void sendRemind() {
        // 等回复再放开，免得重复催办
        btnCuiBan.setEnabled(false);
        ApiInputParams params = new ApiInputParams();
        params.put("Id", getIntent().getStringExtra("Id"));
        OpenApi.SendRemind(params, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn ret) {
                // Enabled again before the outcome is checked, so a failed call can be retried.
                btnCuiBan.setEnabled(true);
                // Status code 1 counts as success; a null response falls into the failure branch.
                if (ret != null && ret.getStatusCode() == 1) {
                    UiHelper.showToast(XbShenQingCuiBanActivity.this, "操作成功");
                    finish();
                } else {
                    UiHelper.showToast(XbShenQingCuiBanActivity.this, ret != null && ret.getTitle() != null ? ret.getTitle() : "操作失败");
                }
            }
        });
    }
}
