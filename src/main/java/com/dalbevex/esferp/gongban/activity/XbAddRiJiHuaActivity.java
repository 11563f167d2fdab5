/*
 * Creates or edits a daily plan entry, keeps it in a list adapter, and saves it to the server.
 * show passes typeNum and Id. initView then either seeds one blank entry or, in edit mode, loads
 * the stored entry through getData and setData. While the screen is open, a broadcast receiver
 * writes picked customers and demands into the first entry of listItems. The title-bar right
 * button reads the adapter's entry, blanks the fields that do not fit its PType, and posts it as
 * JSON. Both requests share mApiResponseBase, so starting one cancels whichever is still pending.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.api.bean.SyListContentVm;
import com.dalbevex.api.bean.SyPlanDailyEdit;
import com.dalbevex.api.bean.SyPlanDailyEditVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.XbAddRiJiHuaItemAdapter;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class XbAddRiJiHuaActivity extends BaseBackActivity implements View.OnClickListener {
    private TextView tvAdd, tv_Save;
    /**
     * Source list for the adapter; every change rebuilds the adapter from the whole list, and the
     * receiver edits only index 0.
     */
    private List<SyPlanDailyEdit> listItems = new ArrayList<>();
    private XbAddRiJiHuaItemAdapter mAdapter;
    private ListView mListView;
    private PtrlListContent mPtrScroll;
    private BroadcastReceiver mReceiver;
    private SyPlanDailyEdit SyPlanDailyEdit;
    private SyPlanDailyEditVm SyPlanDailyEditVm;
    private ApiResponseBase mApiResponseBase;

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    /**
     * With any typeNum other than 1 or 2, initView sets no title and leaves the list empty.
     */
    public static void show(Activity act, int add, String id) {
        Intent intent = new Intent(act, XbAddRiJiHuaActivity.class);
        //新增 为1，编辑为2。
        intent.putExtra("typeNum", add);
//日计划ID
        intent.putExtra("Id", id);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the receiver's lifetime to this
        // screen.
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregistBroadcast();
    }

    @Override
    protected View getContentView() {
        mPtrScroll = new PtrlListContent(this) {
            @Override
            protected void getPage(int page, boolean refresh) {
                mPtrScroll.loadComplete();
            }

        };
        return mPtrScroll.getView();
    }

    /**
     * Fetches the stored plan by the Id extra, cancelling any pending request first so that only
     * the newest reply can change the list.
     */
    protected void getData(int page, final boolean showDialog) {
        ApiInputParams params = new ApiInputParams();
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            public void onResponse(boolean completed, ApiBaseReturn result) {
                // Data is applied only when both completed and status code 1 hold; any other reply
                // leaves the list unchanged.
                if (result != null && result.getStatusCode() == 1 && completed) {
                    SyPlanDailyEditVm = result.fromExtend(SyPlanDailyEditVm.class);
                    mPtrScroll.loadComplete();
                    // The returned view model's entry replaces the list contents, so the screen
                    // always shows exactly the loaded entry.
                    setData(SyPlanDailyEditVm.getVm());
                }
            }
        };
        params.put("Id", getIntent().getStringExtra("Id"));//日计划编号
        OpenApi.SyPlanDailyEdit(params, showDialog, mApiResponseBase);
    }

    @Override
    protected void initView() {

        mBtnRight.setVisibility(View.VISIBLE);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyPlanDailyEdit = new SyPlanDailyEdit();
                // Each click appends another blank entry, and the adapter is cleared and refilled
                // so its contents match listItems.
                listItems.add(SyPlanDailyEdit);
                mAdapter.clearDemandList();
                mAdapter.addDemandList(listItems);
                mAdapter.notifyDataSetChanged();
            }
        });
        tv_Save = (TextView) findViewById(R.id.btn_titlebar_right);
        tv_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever entry the adapter currently reports, including edits made in the
                // list rows.
                SaveRiChen(mAdapter.getDate());
            }
        });

        mListView = mPtrScroll.getListView();

        mAdapter = new XbAddRiJiHuaItemAdapter();
        mListView.setAdapter(mAdapter);
        // A missing typeNum extra defaults to 1, so the screen opens in add mode.
        if (getIntent().getIntExtra("typeNum", 1) == 1) {
            setTitle("新增日计划");
            // Add mode needs no request: one blank entry is shown at once and the content view is
            // revealed directly.
            SyPlanDailyEdit edit = new SyPlanDailyEdit();
            listItems.add(edit);
            mAdapter.clearDemandList();
            mAdapter.addDemandList(listItems);
            mAdapter.notifyDataSetChanged();
            mPtrScroll.showContent();
        } else if (getIntent().getIntExtra("typeNum", 1) == 2) {
            setTitle("编辑日计划");
            getData(1, true);

        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            data.getStringExtra("Sex");
        }
    }

    /**
     * Clears the list before adding, so repeated loads never pile up duplicate entries.
     */
    public void setData(SyPlanDailyEdit svo) {
        listItems.clear();
        listItems.add(svo);
        mAdapter.clearDemandList();
        mAdapter.addDemandList(listItems);
        mAdapter.notifyDataSetChanged();
        mPtrScroll.showContent();
    }

    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_CANYUREN_MFEDIT.equals(action)) {
                        // The "extra" value picks the field group to fill, with 1 as the default.
                        // Case 1 sets the first customer and clears FDemandId and HouseSource, so
                        // a demand picked under an earlier customer is not kept. Case 4 then fills
                        // those two fields. Cases 2 and 5 do the same for the second customer,
                        // KDemandId and CustSource. Any other value changes nothing but still
                        // refreshes the adapter.
                        switch (intent.getIntExtra("extra", 1)) {
                            case 1:
                                SyListContentVm svo1 = (SyListContentVm) intent.getSerializableExtra("mf");
                                // The cases write to listItems.get(0), so a broadcast is
                                // meaningful only after an entry exists.
                                listItems.get(0).setCust(svo1.getLg());
                                listItems.get(0).setCustId(svo1.getId());
                                listItems.get(0).setFDemandId("");
                                listItems.get(0).setHouseSource("");
                                break;
                            case 2:
                                SyListContentVm svo2 = (SyListContentVm) intent.getSerializableExtra("mf");
                                listItems.get(0).setCust1(svo2.getLg());
                                listItems.get(0).setCustId1(svo2.getId());
                                listItems.get(0).setKDemandId("");
                                listItems.get(0).setCustSource("");
                                break;
                            case 4:
                                //房源需要搜索做选项，得到需求ID和房源标题,显示标题选中
                                SyJiHuaListItem svos = (SyJiHuaListItem) intent.getSerializableExtra("mf");
                                listItems.get(0).setFDemandId(svos.getId());
                                listItems.get(0).setHouseSource(svos.getTitle());
                                break;
                            case 5:
                                SyJiHuaListItem svok = (SyJiHuaListItem) intent.getSerializableExtra("mf");
                                listItems.get(0).setKDemandId(svok.getId());
                                listItems.get(0).setCustSource(svok.getTitle());
                                break;
                        }
                        mAdapter.clearDemandList();
                        mAdapter.addDemandList(listItems);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            };
        }

        // The receiver listens only for ACTION_CANYUREN_MFEDIT, so the action check in onReceive
        // filters nothing else.
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_CANYUREN_MFEDIT
        }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Clearing the field lets a later registBroadcast build a fresh receiver and avoids
            // unregistering twice.
            mReceiver = null;
        }
    }

    //保存操作
    private void SaveRiChen(SyPlanDailyEdit svo) {
        ApiInputParams params = new ApiInputParams();
        if (svo == null) {
            return;
        }
        // PType 4 keeps the first customer and the house-demand fields and blanks the second
        // customer group. PType 8 blanks every customer and demand field. Any other type is sent
        // unchanged.
        if (svo.getPType() == 4) {
            svo.setKDemandId("");
            svo.setCustSource("");
            svo.setCust1("");
            svo.setCustId1("");
        } else if (svo.getPType() == 8) {
            svo.setCust("");
            svo.setCustId("");
            svo.setCust1("");
            svo.setCustId1("");
            svo.setFDemandId("");
            svo.setHouseSource("");
            svo.setKDemandId("");
            svo.setCustSource("");
        }
        // Cancels a pending load or an earlier save, so only this save's reply is acted on.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            public void onResponse(boolean completed, ApiBaseReturn result) {
                if (result != null && result.getStatusCode() == 1 && completed) {
                    UiHelper.showToast(XbAddRiJiHuaActivity.this, "操作成功");
                    // On success the screen closes and an empty broadcast is sent. A failed reply
                    // shows its title as a toast. A null result is ignored without any message.
                    finish();
                    BrokerBroadcast.broadcastIntoSixin("");
                } else if (result != null) {
                    UiHelper.showToast(XbAddRiJiHuaActivity.this, result.getTitle());


                }
            }
        };
        // The whole entry, after the blanking above, is serialized with Gson and sent as the
        // single "dy" parameter.
        params.put("dy", new Gson().toJson(svo));
        OpenApi.SyPlanDailySave(params, true, mApiResponseBase);
    }
}
