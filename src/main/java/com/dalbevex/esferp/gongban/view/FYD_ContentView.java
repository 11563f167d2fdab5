/*
 * Builds a vertical panel of text rows and tag rows from a SyDemandDetail. Each non-empty con2
 * string that contains none of several labels gets its own StringRowView. Tags then follow in rows
 * of up to four TagRowView. Each bind clears the holder and rebuilds it from the stored demand.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyDemandTag;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

public class FYD_ContentView implements View.OnClickListener{
	private View mView;
	protected Activity mActivity;
	
	private LinearLayout mContentHolder;
	
	private boolean isQiu = false;
	
	public FYD_ContentView(Activity activity, boolean isQiu){
		this.mActivity = activity;
		this.isQiu = isQiu;
		
		this.mView = LayoutInflater.from(activity).inflate(R.layout.fyd_contentview, null);
		
		this.mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_content_holder);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	public View getView(){
		return this.mView;
	}
	
	private SyDemandDetail mDemand;
	public void bindSaleDemand(SyDemandDetail demand) {
		// A null demand keeps the previous demand and whatever rows were already shown.
		if(demand==null) return;
		this.mDemand = demand;
		updateContent();
	}
	
	private void updateContent(){
		// The holder is cleared so that binding again replaces the rows instead of stacking new
		// ones under the old.
		mContentHolder.removeAllViews();
		
		List<String> con2 = this.mDemand.getCon2();
		if(con2!=null && con2.size()>0){
			for(int i=0; i<con2.size(); i++){
				// Any line that contains one of these labels, or is empty, is left out of the
				// panel.
				if(con2.get(i).contains("区域：") || con2.get(i).contains("总楼层：") || con2.get(i).contains("朝向：")
						|| con2.get(i).contains("梯户：") || con2.get(i).contains("登记：") || con2.get(i).contains("编号：")
						|| StringUtils.isEmpty(con2.get(i))){
					continue;
				}else{
					StringRowView srv = new StringRowView(mView.getContext());
					// The one-element subList gives each kept line its own row.
					srv.setStrings(con2.subList(i, i+1));
					mContentHolder.addView(srv);
				}
			}
		}
		
		List<SyDemandTag> tags = mDemand.getTag();
		// With null tags only the text rows stay; an empty list adds no tag rows because the loop
		// never runs.
		if(tags==null) return;
		
		// tags are laid out four per row
		int start=0;
		int end = 0;
		while(start<tags.size()){
			end = 4+start;
			// This clamps the last chunk: 10 tags give the ranges 0 to 4, 4 to 8 and 8 to 10.
			if(end>=tags.size()){
				end = tags.size();
			}
			TagRowView trv = new TagRowView(mView.getContext(), false);
			trv.setDemandTags(tags.subList(start, end), true);
			this.mContentHolder.addView(trv);
			
			//累加
			start += 4;
		}
	}

	
}
