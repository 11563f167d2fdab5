/*
 * Hosts one of three list fragments under a shared title bar, chosen by the integer "Type" extra
 * that show() puts on the launching intent. show() also stores the caller's id in the static Id
 * field before starting the activity, so the value outlives the intent and is replaced by each
 * later call. onCreate inflates the title-bar layout, then setView wires the buttons, picks the
 * fragment and its title, and adds the fragment to the container.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.fragment.GB_FY_DaiKanFragment;
import com.dalbevex.esferp.gongban.fragment.GB_FY_DongTaiLogFragment;
import com.dalbevex.esferp.gongban.fragment.GB_FY_ShiKanFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * 公版的动态列表，实勘列表，和带看列表
 */
public class GB_FY_DongTaiLog_Activity extends FragmentActivity implements View.OnClickListener  {

    /**
     * Static, so every instance of this activity shares it, and it holds whatever id the most
     * recent show() call passed.
     */
    public static String Id = "";
    
    public static void show(Context c,String id,int type) {
    	Id = id;
    	Intent i = new Intent(c,GB_FY_DongTaiLog_Activity.class);
    	i.putExtra("Type", type);
        c.startActivity(i);
    }
    
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The no-title feature is requested before setContentView because the window must have it
    	// before any content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.xb_shengqing_titlebar);
    	setView();
    }
    private BroadcastReceiver mReceiver;
    private RelativeLayout titleBar;
    private ImageButton btnLeft;
    private ImageView btnRight;
    private TextView tvTilt;
    private void setView() {
    	titleBar = (RelativeLayout)findViewById(R.id.titlebar);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (ImageView) findViewById(R.id.btn_titlebar_right); 
        btnRight.setVisibility(View.GONE);
        tvTilt = (TextView)findViewById(R.id.tvTitle);
        tvTilt.setText("动态列表");
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        Fragment frag = null;
        // A missing "Type" extra reads as 1, which gives the dynamic-log fragment and keeps the
        // default title "动态列表". A value of 2 gives the on-site survey list and 3 gives the viewing
        // list.
        if (getIntent().getIntExtra("Type", 1)==1) {
        	frag = new GB_FY_DongTaiLogFragment();
		}else if (getIntent().getIntExtra("Type", 1)==2) {
			frag = new GB_FY_ShiKanFragment();
			tvTilt.setText("实勘列表");
		}else if (getIntent().getIntExtra("Type", 1)==3) {
			frag = new GB_FY_DaiKanFragment();
			tvTilt.setText("带看列表");
		}
		// After a configuration change the fragment manager restores the earlier fragment into the
		// container. This check stops a second copy from being added on top of it.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.add(R.id.fragment_container, frag);
        tran.commit();
		}
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    private PtrlListContent mPtrlContent;
    
    @Override
    public void onClick(View v) {
        // The left button closes the screen. The right button, hidden in setView, would open
        // XbShenQingType.
        if (v == btnLeft) {
    		finish();
    	} else if (v == btnRight) {
    		XbShenQingType.show(this);
    	}
    }
    
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                
                @Override
                public void onReceive(Context context, Intent intent) {
                    intent.getAction();
                }
            };
        }
    }
    
    private void unregistBroadcast() {
        if (null != mReceiver) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
    
    @Override
    public void onBackPressed() {
        finish();
    }
    
}
