/*
 * Password change form. On save, it checks that the new and confirmation fields match, MD5-hashes
 * the old and new entries with Crypto.getMD5, and sends them as OldP and NewP through
 * OpenApi.editPassword. On status 1, the new hash is stored in BrokerConfig and saved; otherwise
 * the toast shows the response title when present, or the default failure text.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.Crypto;

public class GB_SheZhi_MiMaActivity extends BaseBackActivity implements OnClickListener {
    private EditText ed_ymima;
    private EditText ed_xmima;
    private EditText ed_qrxmima;
    private TextView tv_Save;

    public static void show(Context context) {
        Intent it = new Intent(context, GB_SheZhi_MiMaActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        setTitle("账号安全");
        ed_ymima=(EditText)findViewById(R.id.ed_ymima);
        ed_xmima=(EditText)findViewById(R.id.ed_xmima);
        ed_qrxmima=(EditText)findViewById(R.id.ed_qrxmima);
        tv_Save=(TextView)findViewById(R.id.tv_Save);
        tv_Save.setOnClickListener(this);
    }



    @Override
    protected int getContentResId() {
        return R.layout.gb_shezhi_mima;
    }

    @Override
    protected int getTitleResId() {
        return R.string.user_info;
    }

    @Override
    public void onClick(View v) {
        // tv_Save is the only view given this listener in initView, so in practice clicks reach
        // setMiMa.
        int vlId=v.getId();
        BrokerConfig.getInstance().getLastBroker();
        if(vlId==R.id.ll_zlxiugai){
            UserInfoActivity.show(GB_SheZhi_MiMaActivity.this);
        }else if(vlId==R.id.ll_zhanquan){

        }else if(vlId==R.id.ll_hjshezhi){

        }else if(vlId==R.id.ll_guanyu){

        }else if(vlId==R.id.tv_Save){
            setMiMa();

        }
    }
    private void setMiMa(){
        // The comparison is exact, so "abc" against "abc " is rejected; two empty fields pass and
        // are hashed like any other input.
        if(!ed_xmima.getText().toString().equals(ed_qrxmima.getText().toString())){
            UiHelper.showToast(this,"两次密码输入不对");
            return;
        }
        // Both hashes are computed up front and kept final so the response callback can store the
        // new one.
        final String oldp = Crypto.getMD5(ed_ymima.getText().toString());
        final  String newp = Crypto.getMD5(ed_xmima.getText().toString());
        ApiInputParams params = new ApiInputParams();
        params.put("OldP", oldp);
        params.put("NewP", newp);
        OpenApi.editPassword(params, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // The default failure text covers a null response as well as a non-1 status
                // without a title.
                String msg = "操作失败";
                if (abr != null) {
                    if (abr.getStatusCode() == 1) {
                        msg = "操作成功";

                        // The stored password is the same MD5 hash sent to the server, not the
                        // typed text.
                        BrokerConfig.getInstance().setPassword(newp);
                        BrokerConfig.getInstance().save();
                    } else {
                        // The title is preferred for the message; the content is read but not
                        // shown.
                        if (abr.getTitle() != null) {
                            msg = abr.getTitle();
                        }
                        if (abr.getContent() != null) {
                            abr.getContent();
                        }
                    }
                }
                UiHelper.showToast(GB_SheZhi_MiMaActivity.this, msg);
            }
        });
    }
}
