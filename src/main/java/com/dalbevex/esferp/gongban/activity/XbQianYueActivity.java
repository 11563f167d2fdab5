/*
 * Hosts a list fragment under a title bar with a back button and a "筛选" button, and subclasses
 * swap the title and the fragment through listTitle and newList. Filter criteria arrive by an
 * ACTION_JYList_Search broadcast and are kept in vm. They are handed to XbJiaoYiSearchActivity
 * when the filter button is tapped. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it lives exactly as long as the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.api.bean.JY_ShaiXuanVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.fragment.XbQianYueFragment;

/**
 * 签约管理
 *
 */
public class XbQianYueActivity extends FragmentActivity  implements View.OnClickListener{
    private ImageButton btnLeft;
    private TextView btnRight;
    private TextView tvTilt;
    /**
     * Null until the first search broadcast arrives; each later broadcast overwrites it, and the
     * search screen opens with the latest value.
     */
    private JY_ShaiXuanVm vm;//筛选条件
    private BroadcastReceiver mReceiver;

    public static void show(Context context) {
        Intent intent = new Intent(context, XbQianYueActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xb_dingdan_titlebar);
        setView();
        registBroadcast();
    }

    private void setView() {
        btnLeft=(ImageButton)findViewById(R.id.btn_titlebar_left);
        btnRight=(TextView) findViewById(R.id.btn_titlebar_right);
        tvTilt=(TextView)findViewById(R.id.tvTitle);
        tvTilt.setText(listTitle());
        btnRight.setText("筛选");
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only on first creation; without this check two lists would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container,newList());
            transaction.commit();
        }
    }

    /**
     * Overridable hook; setView calls it once to fill the title.
     */
    protected String listTitle() {
        return "签约管理";
    }

    /**
     * Overridable hook, called only when the container is empty, so a subclass should return a
     * fresh fragment each time.
     */
    protected Fragment newList() {
        return new XbQianYueFragment();
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v==btnLeft){
            finish();
        }else if(v==btnRight){
            XbJiaoYiSearchActivity.show(this,vm);
        }
    }

    private void registBroadcast() {
        // Reuses an existing receiver, so a second call registers the same object again rather
        // than creating another.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (BrokerBroadcast.ACTION_JYList_Search.equals(intent.getAction())) {
                        vm=(JY_ShaiXuanVm)intent.getSerializableExtra("mf");
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_JYList_Search
        }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
