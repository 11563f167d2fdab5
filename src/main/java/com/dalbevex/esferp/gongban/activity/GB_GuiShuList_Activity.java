/*
 * Lists the ownership entries of a demand record under the title "归属". show(Context,
 * SyDemandDetail) passes the record as the "Vm" extra, and setDateView fills
 * GB_FY_GuiShu_ListAdapter from its getBls() list once, during initView. show(Context, String)
 * passes only an "Id" extra, which getData reads for a paged OpenApi.GetDemandApplyList request.
 * The pull-to-refresh list's page callback just ends loading and shows the content. An
 * ACTION_SP_REFRESH broadcast restarts the list from the first page.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_ShenQin_ListVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.GB_FY_GuiShu_ListAdapter;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.Date;

public class GB_GuiShuList_Activity extends BaseBackActivity {

    private BroadcastReceiver mReceiver;
    private PtrlListContent mPtrlContent;
    private GB_FY_GuiShu_ListAdapter mAdapter;
    private ApiResponseBase mLastCb;
    private Date mTime;
    private ListView mListView;
    private String id;
    private SyDemandDetail Vm;
    private String type;
    private static String Id = "";
    
    public static void show(Context c,String id) {
    	Intent i = new Intent(c,GB_GuiShuList_Activity.class);
    	i.putExtra("Id", id);
    	c.startActivity(i);
    }    
    public static void show(Context c,SyDemandDetail detail) {
    	Intent i = new Intent(c,GB_GuiShuList_Activity.class);
    	i.putExtra("Vm", detail);
    	c.startActivity(i);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrlContent is created in getContentView, which must have run by this point; otherwise
        // this call hits a null reference.
        mPtrlContent.loadInitialPage(true);
        registBroadcast();
    }
    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    };
    @Override
    protected View getContentView() {
    	
        // getPage ignores the page number and finishes at once. A refresh therefore only resets
        // the loading state and reveals whatever the adapter already holds.
        mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(int currentPage, boolean isFrist) {
				mPtrlContent.loadComplete();
				mPtrlContent.showContent();
			}
           
        
        };

        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        mTvTitle.setText("归属");
        mPtrlContent.setHint("抱歉，没有相关的信息！");
        mAdapter = new GB_FY_GuiShu_ListAdapter(this);
        mListView = mPtrlContent.getListView();
        setDateView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
    }

    

    private void setDateView() {
        Vm = (SyDemandDetail)getIntent().getSerializableExtra("Vm");
	    // The adapter gets the record even when it is null. The list is rebuilt only when a record
	    // came with the intent, so a launch with only an id leaves the adapter empty here.
	    mAdapter.setmDemand(Vm);
    	if (Vm!=null) {
    		mAdapter.clearList();
    		mAdapter.addXiKeList(Vm.getBls(), -1);
    		
    		mAdapter.notifyDataSetChanged();
		}
	}  


	private void getData(int page,boolean isFrist) {
    	// The page number is sent as "Cp" and the record id comes from the "Id" extra. A launch
    	// made with a record instead of an id sends a null Id.
    	ApiInputParams params = new ApiInputParams("Cp", page);
    	params.put("Id", getIntent().getStringExtra("Id"));
    	mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// An empty, null or "[]" extend payload counts as no data and leaves the list
				// untouched.
				if (null!=abr&&abr.getStatusCode()==1&&!"".equals(abr.getExtend())&&abr.getExtend()!=null&&!"[]".equals(abr.getExtend())) {
					GB_ShenQin_ListVm vm = abr.fromExtend(GB_ShenQin_ListVm.class);
					if (vm!=null) {
						mAdapter.clearList();
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
						// mLastCb holds the pending callback and is cleared only after a
						// successful parse.
						mLastCb = null;
					}
				} 
			}
		};
    	OpenApi.GetDemandApplyList(params, isFrist, mLastCb);		
	}
	
    @Override
    protected void onLeftButtonClick(){
        finish();
    }
    @Override
	protected void onRightButtonClick() {
    	XbAddXiBaoMoBanActivity.show(GB_GuiShuList_Activity.this);
	}

    
    private void registBroadcast() {
        // Called once from onCreate. The matching unregistBroadcast runs in onDestroy, so the
        // receiver listens only while the activity exists.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                	mPtrlContent.loadInitialPage(true);
                } 
            }
        };

        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_SP_REFRESH }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_title_sixin;
    }
}
