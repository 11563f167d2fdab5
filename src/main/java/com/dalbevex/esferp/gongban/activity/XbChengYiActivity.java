/*
 * Shows the 诚意金 list screen: it fills the container of a shared title-bar layout with
 * XbChengYiFragment and wires the title bar's back and filter buttons. A broadcast receiver lives
 * from onCreate to onDestroy and keeps the latest filter object from ACTION_JYList_Search
 * broadcasts in vm. Tapping 筛选 opens XbJiaoYiSearchActivity with that stored filter, so the search
 * screen receives whatever the last search broadcast carried.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.api.bean.JY_ShaiXuanVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.fragment.XbChengYiFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 诚意金列表
 *
 */
public class XbChengYiActivity extends FragmentActivity  implements View.OnClickListener{
    private RelativeLayout titleBar;
    private ImageButton btnLeft;
    private TextView btnRight;
    private TextView tvTilt;
    private PtrlListContent mPtrlContent;
    private JY_ShaiXuanVm vm;
    private BroadcastReceiver mReceiver;
    private String Uid="";
    /**
     * Starts the screen with no extras; nothing from the caller is needed.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, XbChengYiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xb_dingdan_titlebar);
        setView();
        registBroadcast();

    }

    private void setView() {
        titleBar=(RelativeLayout)findViewById(R.id.titlebar);
        btnLeft=(ImageButton)findViewById(R.id.btn_titlebar_left);
        btnRight=(TextView) findViewById(R.id.btn_titlebar_right);
        tvTilt=(TextView)findViewById(R.id.tvTitle);
        tvTilt.setText("诚意金列表");
        btnRight.setText("筛选");
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // After a recreation such as a rotation, the fragment manager restores the earlier
        // fragment into the container, so adding only when it is empty avoids two stacked list
        // fragments.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
        XbChengYiFragment fragment=new XbChengYiFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container,fragment);
        transaction.commit();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with registBroadcast in onCreate and stops the receiver from
        // writing vm after the screen is gone.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v==btnLeft){
            finish();
        }else if(v==btnRight){
            // vm is null until the first search broadcast arrives, so an early tap passes null.
            XbJiaoYiSearchActivity.show(this,vm);
        }
    }
    private void registBroadcast() {
        // The receiver object is built only once per instance and is reused if registration runs
        // again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_JYList_Search.equals(action)) {
                        // Only the search action is handled, reading the filter from the "mf"
                        // extra; ACTION_LOGIN broadcasts reach this receiver but change nothing.
                        vm=(JY_ShaiXuanVm)intent.getSerializableExtra("mf");
                    }
                }
            };
        }
        // Registration goes through BrokerBroadcast, so unregistering must go through it as well.
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_JYList_Search,
                BrokerBroadcast.ACTION_LOGIN
        }, mReceiver);
    }
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Clearing the field makes a second unregister call do nothing and lets
            // registBroadcast build a new receiver.
            mReceiver = null;
        }
    }


    /**
     * Uid is never reassigned in this class, so this returns its initial value.
     */
    public String getUid() {
        return Uid;
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the left title-bar button and just finishes.
        finish();
    }
}
