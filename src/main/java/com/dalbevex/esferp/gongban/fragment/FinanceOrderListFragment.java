/*
 * Shows a paged, pull-to-refresh list of finance approval entries filtered by the "FinanceState",
 * "IsMyFinance" and "IsDrafts" arguments. The PtrlListContent is created once and kept when the
 * view is recreated. Each onCreateView reloads page 1 and registers a broadcast receiver, and
 * onDestroyView detaches the reused view from its old parent and unregisters the receiver.
 * PtrlListContent asks for pages through getPage, which forwards to getData. getData requests one
 * page through OpenApi.getIndexFinance, and its callback fills FinanceOrderAdapter and reports
 * paging back to the list content. Tapping an entry opens FinanceOrderEditActivity, and commit or
 * picture broadcasts trigger a reload.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyFinanceIndexListVm;
import com.dalbevex.api.bean.SyFinanceIndexVm;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.FinanceOrderEditActivity;
import com.dalbevex.esferp.gongban.adapter.FinanceOrderAdapter;
import com.dalbevex.esferp.task.FinanceTask;
import com.dalbevex.esferp.ui.view.PtrlListContent;

public class FinanceOrderListFragment extends Fragment{

    
    /**
     * Created on the first onCreateView and reused afterwards, so the adapter and its rows outlive
     * each destroyed view for as long as the fragment lives.
     */
    private PtrlListContent mPtrlContent;
    private int mFinanceState;
    private boolean mIsDrafts;
    private boolean mIsMyFinance;
    
    private FragmentActivity activity;
    private FinanceOrderAdapter mAdapter;
    private ListView mlistview;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        // The arguments are read only on first creation. getArguments() must not be null here
        // because the bundle is dereferenced directly.
        if (mPtrlContent == null) {
            
            activity = getActivity();

            Bundle bundle = getArguments();
            // When a key is absent the defaults are FinanceState 0, IsMyFinance true and IsDrafts
            // false.
            mFinanceState = bundle.getInt("FinanceState", 0);
            mIsMyFinance = bundle.getBoolean("IsMyFinance", true);
            mIsDrafts = bundle.getBoolean("IsDrafts", false);

            mPtrlContent = new PtrlListContent(activity) {
                @Override
                protected void getPage(int pageIndex, boolean isInitiative) {
                    getData(pageIndex, isInitiative);
                }
            };
            
            initView();
        }
        
        // Every view creation reloads from page 1, even when the list content was kept from
        // before.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.setHint("暂无相关审批数据");

        registBroadcast();
        
        return mPtrlContent.getView();
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup)mPtrlContent.getView().getParent()).removeView(mPtrlContent.getView());
        // Pairs with registBroadcast in onCreateView, so each view lifetime holds one
        // registration.
        unregistBroadcast();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        // 绑定列表
        mAdapter = new FinanceOrderAdapter(activity);
        mAdapter.setFragment(this);

        mlistview = mPtrlContent.getListView();
        mlistview.setAdapter(mAdapter);
        mlistview.setDivider(null);
        mlistview.setBackgroundColor(Color.parseColor("#f3f3f3"));

        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = mlistview.getItemAtPosition(position);
                // Only SyFinanceIndexVm items open the editor, using their id and type number.
                if (item != null && item instanceof SyFinanceIndexVm) {
                    SyFinanceIndexVm syFinanceIndexVm = (SyFinanceIndexVm) item;
                    FinanceOrderEditActivity.showFinance(activity, syFinanceIndexVm.getFId(), syFinanceIndexVm.getFTypeNum());
                }
            }
        });
    }
    
    private void getData(final int pageIndex, final boolean isInitiative) {
        ApiInputParams params = new ApiInputParams();
        // The page index goes in "Cp". The callback treats page 1 as a reload that replaces the
        // current rows.
        params.put("Cp", pageIndex);
        params.put("IsMyFinance", mIsMyFinance);
        params.put("FinanceState", mFinanceState);
        params.put("IsDrafts", mIsDrafts);

        OpenApi.getIndexFinance(params, isInitiative, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                SyFinanceIndexListVm vm = null;
                // Only status code 1 is treated as success. A successful page-1 response clears
                // the old rows before adding new ones, even if the new page turns out to be empty.
                if (abr != null && abr.getStatusCode() == 1) {
                    vm = abr.fromExtend(SyFinanceIndexListVm.class);
                    if (pageIndex == 1) {
                        mAdapter.clearDatas();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (vm != null) {
                    // Rows are added only for page 1 or for a completed response, so a
                    // non-completed response for a later page adds nothing. If page 1 is delivered
                    // twice, each successful delivery clears the rows first, so they are not
                    // doubled.
                    if ((pageIndex == 1 || completed) && vm != null && vm.getData() != null && vm.getData().size() > 0) {
                        mAdapter.addDatas(vm.getData());

                        // A FinanceState of 1 marks the adapter as showing completed entries;
                        // every other state is marked not complete.
                        if (mFinanceState == 1) {
                            mAdapter.setComplete(true);
                        } else {
                            mAdapter.setComplete(false);
                        }

                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }
                    if (completed) {
                        // The response's getCp() and getPc() values go to loadComplete only on the
                        // completed delivery.
                        mPtrlContent.loadComplete(vm.getCp(), vm.getPc());
                    }
                } else {
                    // When the response fails or has no body, the completed delivery empties the
                    // list and ends loading without paging values.
                    if (completed) {
                        mAdapter.clearDatas();
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.loadComplete();
                    }
                }
            }
        });
    }

    private BroadcastReceiver mReceiver;

    /**
     * 注册财务提交和图片相关的广播
     */
    private void registBroadcast() {
        
        if (mReceiver == null) {
            // unregistBroadcast nulls this field, so every view creation builds and registers a
            // fresh receiver.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    String action = intent.getAction();

                    if (BrokerBroadcast.ACTION_COMMIT_FINANCE.equals(action)) {

                        Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                        if (obj != null && obj instanceof FinanceTask) {
                            FinanceTask task = (FinanceTask) obj;
                            // Only a task with status 1 reloads the list from page 1.
                            if (task.getStatus() == 1) {
                                mPtrlContent.loadInitialPage(true);
                            } else {
                                task.getStatus();
                            }
                        }
                    } else if (BrokerBroadcast.ACTION_FINANCE_PICTURE.equals(action)) {
                        // A picture broadcast reloads page 1 without checking anything else.
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }

        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_COMMIT_FINANCE,
                BrokerBroadcast.ACTION_FINANCE_PICTURE
        }, mReceiver);
    }
    
    private void unregistBroadcast() {
        
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
