/*
 * Settings menu: rows open the user-info, password-change and about screens, and a text view shows
 * the app version. The environment row is hidden at startup, and its click branch does nothing.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

public class GB_SheZhiActivity extends BaseBackActivity implements OnClickListener {
    private LinearLayout ll_zlxiugai;
    private LinearLayout ll_zhanquan;
    private LinearLayout ll_hjshezhi;
    private LinearLayout ll_guanyu;
    private TextView tv_Banben;

    public static void show(Context context) {
        Intent it = new Intent(context, GB_SheZhiActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        setTitle("设置");
        ll_zlxiugai=(LinearLayout)findViewById(R.id.ll_zlxiugai);
        ll_zhanquan=(LinearLayout)findViewById(R.id.ll_zhanquan);
        ll_hjshezhi=(LinearLayout)findViewById(R.id.ll_hjshezhi);
        // Although hidden, this row still gets the click listener below.
        ll_hjshezhi.setVisibility(View.GONE);
        ll_guanyu=(LinearLayout)findViewById(R.id.ll_guanyu);

        ll_zlxiugai.setOnClickListener(this);
        ll_zhanquan.setOnClickListener(this);
        ll_hjshezhi.setOnClickListener(this);
        ll_guanyu.setOnClickListener(this);
        tv_Banben=(TextView)findViewById(R.id.tv_Banben);
        setDate();

    }
    private void setDate(){
        // Shows the version code followed by the name in parentheses; code 12 with name "1.2"
        // gives "12(1.2)".
        tv_Banben.setText(BrokerApplication.getVersionCode(this)+"("+BrokerApplication.getVersionName(this)+")");
    }

    @Override
    protected int getContentResId() {
        return R.layout.gb_shezhi;
    }

    @Override
    protected int getTitleResId() {
        return R.string.user_info;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so only the four row ids set up in initView are
        // handled.
        int vlId=v.getId();
        BrokerConfig.getInstance().getLastBroker();
        if(vlId==R.id.ll_zlxiugai){
            UserInfoActivity.show(GB_SheZhiActivity.this);
        }else if(vlId==R.id.ll_zhanquan){
            GB_SheZhi_MiMaActivity.show(GB_SheZhiActivity.this);
        }else if(vlId==R.id.ll_hjshezhi){

        }else if(vlId==R.id.ll_guanyu){
            AboutActivity.show(GB_SheZhiActivity.this);
        }
    }
}
