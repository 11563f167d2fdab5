/*
 * Shows the relation details of a demand or listing record inside a pull-to-refresh scroll view
 * under a custom title bar. showDemandDetail passes the record as the serializable "Vm" extra and
 * an int flag as "IsQiuGou". onCreate builds the layout in code, reads Vm from the intent and
 * calls loadDemandExtend. That method asks OpenApi.GetCustomerRelation for the relation list and
 * hands the record, the list and the flag to GB_FY_HXXinXi.bindDemand. A broadcast receiver is
 * registered in onCreate and removed in onDestroy; it reloads the list after certain edits and
 * pushes an edited owner entry straight into the detail view.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_FY_GuanXi_ListVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyListContentVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.view.GB_FY_HXXinXi;
import com.dalbevex.esferp.share.SocialShare;
import com.dalbevex.esferp.task.SaleRentCommitTask;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.tencent.tencentmap.mapsdk.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class GB_FY_HeXinActivity extends MapActivity implements View.OnClickListener{

    private String mDemandId;
    private SyDemandDetail mDemand;
    private SyDemandDetail Vm;
    private BroadcastReceiver mReceiver;
    private View mTitlebar;
    private GB_FY_HXXinXi mDetailView;
    protected LinearLayout mLlHolder;
    protected View mBtnLeft;
    private PtrScrollContent mPtrScroll;
    protected ImageButton mBtnShare;

    protected ImageButton mBtnRight;
    protected TextView mTvTitle;
    protected View mDivRight;

    /**
     * Stays false in this class and is passed to the detail view's constructor in onCreate.
     */
    private boolean isQiu = false;  //判断是求购还是房源
    
    public static int dcType;

    public static void showDemandDetail(Context c, SyDemandDetail vm,int isqiugou) {
        Intent i = new Intent(c, GB_FY_HeXinActivity.class);
        i.putExtra("Vm", vm);
        i.putExtra("IsQiuGou", isqiugou);
        c.startActivity(i);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mLlHolder = new LinearLayout(this);
        mLlHolder.setOrientation(LinearLayout.VERTICAL);
        mTitlebar = getLayoutInflater().inflate(R.layout.titlebar_demand_detail, null);
        // The title bar is fixed at 52 dp, converted to pixels for the screen density. The scroll
        // content added below fills the remaining height.
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(52));
        mLlHolder.addView(mTitlebar, tlp);
	        mDetailView = new GB_FY_HXXinXi(this, isQiu);
        
        // getPage only ends the refresh animation. The data itself comes from loadDemandExtend,
        // whose callback also calls loadComplete.
        mPtrScroll = new PtrScrollContent(this, mDetailView.getView()) {

            @Override
            protected void getPage(int page, boolean isFrist) {
                mPtrScroll.loadComplete();
            }
        };
        mLlHolder.addView(mPtrScroll.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        setContentView(mLlHolder);
        initView();
        mPtrScroll.loadInitialPage(true);
        registBroadcast();
      if(Vm == null){
    	// Vm must be set before loadDemandExtend runs, because that method reads Vm.getId() to
    	// build the request.
    	Vm =(SyDemandDetail)getIntent().getSerializableExtra("Vm");
      }
      loadDemandExtend(true);
    }

    private void loadDemandExtend(final boolean setprogress) {
    	// setprogress is forwarded to OpenApi with the request. The refresh indicator stops on
    	// every completed response, whether it succeeded or not. The view is bound only when the
    	// status code is 1 and the extend payload parses into a list model.
    	OpenApi.GetCustomerRelation(new ApiInputParams("Id", Vm.getId()), setprogress, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (completed) {
	                mPtrScroll.loadComplete();
	            }
	            if (null != abr && abr.getStatusCode() == 1 && completed) {
	                GB_FY_GuanXi_ListVm res = abr.fromExtend(GB_FY_GuanXi_ListVm.class);
	                if (res != null) {
	                    // The record is read from the intent again, not from Vm. IsQiuGou falls
	                    // back to 0 when the extra is absent.
	                    mDetailView.bindDemand((SyDemandDetail)getIntent().getSerializableExtra("Vm"), mDemandCategory, res.getList(),getIntent().getIntExtra("IsQiuGou", 0));
	                }
	                
	            }
			}
		});
    }

    private PopupWindow mPopupWindow;
    private boolean mFollowed;
    private boolean mRelatedMe;
    private int mDemandCategory;

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Dismisses the detail view's popup each time the activity becomes visible. This stops a
        // popup that was open when the screen was hidden from still showing on return.
        mDetailView.dismissPopupWindow();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                   // A "num" of 2 or 3 triggers a reload with the progress flag set. A missing
                   // extra defaults to 1 and, like any other value, causes no reload.
                   if (BrokerBroadcast.WAP_ADD_FANGYUAN_GEXINGLISTNUM.equals(action)) {
                    	int num = intent.getIntExtra("num", 1);
                    	if (num==3||num==2) {
                    		loadDemandExtend(true);
						}
                    	
                    }
                   else if (BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action)) {
                	   //房源,需求提交完成
                       Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                       if (o != null && o instanceof SaleRentCommitTask) {
                           SaleRentCommitTask task = (SaleRentCommitTask) o;
                           if (task.getStatus() == 1 && mDemandId != null
                                   && mDemandId.equals(task.getDemandData().getId())) {
                           }
                       }
                   }else  if (BrokerBroadcast.ACTION_CANYUREN_MFEDIT.equals(action)) {
                       // The edited owner entry arrives as the serializable "mf" extra and is
                       // applied to the detail view without a server round trip.
                       SyListContentVm mf = (SyListContentVm)intent.getSerializableExtra("mf");
                       mDetailView.setYeZhu(mf);
                   }
                }
            };
        }

        // A single receiver covers all three actions. It is built only once, but registration runs
        // on each call.
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.WAP_ADD_FANGYUAN_GEXINGLISTNUM,BrokerBroadcast.ACTION_COMMIT_FANGYUAN,BrokerBroadcast.ACTION_CANYUREN_MFEDIT }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
    
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnLeft = findViewById(R.id.btn_titlebar_left);
        mBtnShare = (ImageButton) findViewById(R.id.btn_titlebar_share);
        mDivRight = findViewById(R.id.div_right);

        // Hides the share button, its divider and the right button. The right button is still
        // given its add icon first.
        mBtnShare.setVisibility(View.GONE);
        mDivRight.setVisibility(View.GONE);
        mBtnRight = (ImageButton)findViewById(R.id.btn_titlebar_right);
        mBtnRight.setImageResource(R.mipmap.ic_xbadd);
        mBtnRight.setVisibility(View.GONE);
        mBtnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GB_FY_HeXinActivity.this.finish();
            }
        });
        mBtnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing does nothing while mDemand is null. Otherwise it sends the payload
                // returned by getFx().
                if (null != mDemand) {
                    SocialShare.share(GB_FY_HeXinActivity.this, mDemand.getFx());
                }
            }
        });
        mTvTitle.setText(R.string.keyuan_detail_hxxinxi);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pairs a button title with the resource id of the drawable shown above it.
     */
    class ButtonModel {
        String Title;
        int drawTopId;

        public ButtonModel(String str, int r) {
            Title = str;
            drawTopId = r;
        }
    }

    private GB_FY_GuanXi_ListVm mdemand;
    List<ButtonModel> OperateData = new ArrayList<GB_FY_HeXinActivity.ButtonModel>();
    @Override
	public void onClick(View v) {
		
	}
	@Override
	public void onBackPressed() {
		finish();
	}
}
