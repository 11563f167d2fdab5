/*
 * Hosts one FYD_ContentView inside the demand panel's root layout. Both bind methods store the
 * demand and category, then rebuild the root around that same content view.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.esferp.R;

public class FYD_JBXinXiView{
	private View mView;
	private LinearLayout mRootHolder;
	protected Activity mActivity;
	
	private SyDemandDetail mDemand;
	private int mDemandCategory;
	
	private FYD_ContentView cv;
	
	private boolean isQiu = false;
	
	public FYD_JBXinXiView(Activity activity, boolean isQiu){
		this.mActivity = activity;
		this.mView = LayoutInflater.from(this.mActivity).inflate(R.layout.panel_demand_detail, null);
		
		this.mRootHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_root);
		
		this.isQiu = isQiu;
	}
	
	public View getView(){
		return this.mView;
	};
	
	public void bindDemand(SyDemandDetail demand, int demandCategory) {
		this.mDemand = demand;
		this.mDemandCategory = demandCategory;
		updateDemand();
	}

	/**
	 * Does the same as bindDemand.
	 */
	public void setDemand(SyDemandDetail demand, int demandCagetory) {
		this.mDemand = demand;
		this.mDemandCategory = demandCagetory;
		updateDemand();
	}
	
	private void updateDemand() {
		// The same content view is added again on every update, so it must first be detached here;
		// adding a view that still has a parent throws IllegalStateException.
		this.mRootHolder.removeAllViews();
		addContent();
	}

	private void addContent() {
		// The content view is created once and reused, so later binds refresh its rows and do not
		// build a new panel.
		if(cv==null){
			cv = new FYD_ContentView(this.mActivity,isQiu);
			// bindSaleDemand ignores null, so a null demand leaves the content as it was.
			cv.bindSaleDemand(this.mDemand);
		}else{
			cv.bindSaleDemand(this.mDemand);
		}
		this.mRootHolder.addView(cv.getView());
	}

}
