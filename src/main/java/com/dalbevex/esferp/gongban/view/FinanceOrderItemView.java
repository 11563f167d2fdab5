/*
 * Shows one finance application as a list item and opens it for viewing or editing. The
 * constructor inflates the item layout and registers this object as the click listener for the
 * check and modify buttons. bindView fills the text fields from a SyFinanceIndexVm and keeps it
 * for later clicks. Each click passes that record's id and type number to a static
 * FinanceOrderEditActivity method. Clicks that come before any successful bind do nothing, because
 * the stored record is still null.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.api.bean.SyFinanceIndexVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FinanceOrderEditActivity;

/*
 * 金融机构申请Item
 */
public class FinanceOrderItemView implements View.OnClickListener {

	private View mView;
	private TextView mTvBianHao;
	private TextView mTvTime;
	private TextView mTvTypeName;
	private TextView mTvShenQingRen;
	private TextView mYvPhone;
	private TextView mTvBroker;
	private TextView mTvCompany;
	
	private TextView mTvCheck;
	private TextView mTvMotiy;
	
	private Context mContext;
	
	public FinanceOrderItemView(Context context) {
		mContext = context;
		
		mView = LayoutInflater.from(context).inflate(R.layout.item_finance_order, null);
		
		mTvBianHao = (TextView) mView.findViewById(R.id.tv_shenqingbianhao);
		mTvTime = (TextView) mView.findViewById(R.id.tv_shijian);
		mTvTypeName = (TextView) mView.findViewById(R.id.tv_financeTypeName);
		mTvShenQingRen = (TextView) mView.findViewById(R.id.tv_shenqingren);
		mYvPhone = (TextView) mView.findViewById(R.id.tv_phone);
		mTvBroker = (TextView) mView.findViewById(R.id.tv_broker);
		mTvCompany = (TextView) mView.findViewById(R.id.tv_company);
		
		mTvCheck = (TextView) mView.findViewById(R.id.btn_check);
		mTvCheck.setOnClickListener(this);
		mTvMotiy = (TextView) mView.findViewById(R.id.tv_motiy);
		mTvMotiy.setOnClickListener(this);
	}
	
	public View getView() {
		return mView;
	}
	private SyFinanceIndexVm financeVm;
	/**
	 * Set by bindView; when true, the modify button is hidden.
	 */
	private boolean mComplete;
	public void bindView(SyFinanceIndexVm vm, boolean isComplete1) {
		// A null vm leaves the earlier bound record and its texts in place.
		if(vm==null) return;
		this.financeVm = vm;
		this.mComplete=isComplete1;
		
		String num = vm.getFNum();
		String time = vm.getCTime();
		String type = vm.getFType();
		String aName = vm.getAName();
		String aPhone = vm.getAPhone();
		String bName = vm.getFName();
		String bPhone = vm.getFPhone();
		
		// Each null field shows as empty text; only the number gets a label prefix.
		mTvBianHao.setText("申请编号："+(num==null ? "" : num));
		mTvTime.setText(time==null ? "" : time);
		mTvTypeName.setText(type==null ? "" : type);
		mTvShenQingRen.setText(aName==null ? "" : aName);
		mYvPhone.setText(aPhone==null ? "" : aPhone);
		mTvBroker.setText(bName==null ? "" : bName);
		mTvCompany.setText(bPhone==null ? "" : bPhone);
		
		// For completed orders the modify button is removed from the layout, so only the check
		// action is left.
		if(mComplete){
			mTvMotiy.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the clicked view is matched by reference against
		// the two fields set up in the constructor.
		if(v==mTvCheck){
			if(financeVm==null) return;
			FinanceOrderEditActivity.showFinance(mContext, financeVm.getFId(),financeVm.getFTypeNum());
		}else if(v==mTvMotiy){
			if(financeVm==null) return;
			FinanceOrderEditActivity.modifyFinance(mContext, financeVm.getFId(),financeVm.getFTypeNum());
		}
	}

}
