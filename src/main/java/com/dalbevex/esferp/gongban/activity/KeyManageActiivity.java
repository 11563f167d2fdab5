/*
 * Shows the user's keys in a pull-to-refresh list, looks up a single key from a scanned QR code,
 * and shows scanned or returned keys in a result dialog. Each list load goes from
 * PtrlListContent.getPage to getPageData, and every response replaces the whole adapter contents
 * before ending the loading state. A broadcast receiver registered in onCreate reloads the list
 * whenever a key borrow succeeds. Requests still waiting are held in callback fields so onDestroy
 * can cancel them, and isDestory stops dialogs from opening once the activity is gone.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.keyListVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.KeyResultDialog;
import com.dalbevex.esferp.gongban.adapter.KeyManageAdapter;
import com.dalbevex.esferp.gongban.view.KeyManageItemView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;

import java.util.Arrays;
import java.util.List;

public class KeyManageActiivity extends BaseBackActivity implements KeyManageItemView.OnKeyReturnListener {

    private ListView mListView;
    private PtrlListContent mPtrlContent;
    private KeyManageAdapter mAdapter;
    private ImageView ivRight;
    /**
     * Callback of the list request still waiting, or null when none is pending; getPageData and
     * onDestroy use it to cancel.
     */
    private ApiResponseBase mLastCb;
    /**
     * Request code passed to the scanner so onActivityResult can recognise its result.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    private BroadcastReceiver mReceiver;
    //记忆是否是死亡或者销毁状态
    private boolean isDestory;
    /**
     * Callbacks of the key-info lookup and the key-status change, kept so onDestroy can cancel
     * them.
     */
    private ApiResponseBase mKeyInfoCb;
    private ApiResponseBase mKeyStatusCb;

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_keymanage;
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, KeyManageActiivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrlContent must already exist here, so getContentView has to have run inside
        // super.onCreate.
        mPtrlContent.loadInitialPage(true);
        registBroadcast();

    }

    @Override
    protected void onDestroy() {
        // The receiver is removed first so that no borrow broadcast starts a reload while the
        // activity is being torn down.
        unregistBroadcast();
        isDestory = true;
        super.onDestroy();
        // Cancelling the pending requests keeps their callbacks from touching the adapter or
        // opening dialogs after destruction.
        if (mLastCb != null) {
            mLastCb.cancel();
            mLastCb = null;
        }
        if (mKeyInfoCb != null) {
            mKeyInfoCb.cancel();
            mKeyInfoCb = null;
        }
        if (mKeyStatusCb != null) {
            mKeyStatusCb.cancel();
            mKeyStatusCb = null;
        }

    }

    @Override
    protected View getContentView() {
        // Every page request, first load or pull-to-refresh, is passed on to getPageData.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(final int pageIndex, final boolean loadNew) {
                getPageData(pageIndex, loadNew);
            }
        };
        // With an empty hint text, an empty list shows only the image set below.
        mPtrlContent.setHint("");
        mPtrlContent.setHintdrawtop(R.mipmap.key_list_empty);
        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {
        ivRight = (ImageView) findViewById(R.id.btn_titlebar_right);
        mAdapter = new KeyManageAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setDivider(null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void onRightButtonClick() {
        Intent intent = new Intent();
        intent.setClass(this, CaptureActivity.class);
        // With CLEAR_TOP, if CaptureActivity is already in the task, the activities above it are
        // closed instead of a second copy being started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    /**
     * 修改钥匙状态
     *
     * @param opType
     */
    private void modifyKeyState(final int opType) {
        ApiInputParams apiInputParams = new ApiInputParams();
        apiInputParams.put("BorrowInfoId", "760035e8-0056-4614-a77c-0f5b0a5582a8");
        apiInputParams.put("PropertyName", "宝中路住宅");
        apiInputParams.put("FloorStr", "1");
        apiInputParams.put("UnitNoOfHousing", "01");
        apiInputParams.put("NoOfHousing", "01");
        apiInputParams.put("NoOfRoom", "01");
        apiInputParams.put("KeyNo", "YS1712000008");
        apiInputParams.put("Id", "1701063f-ae4a-45ad-9036-f5baf30b3a39");
        // The toast below treats opType 3 as lending the key out; any other value is reported as a
        // return.
        apiInputParams.put("opType", opType);
        OpenApi.getKeyStatus(apiInputParams, true, new ApiResponseBase() {

            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiBaseReturn) {
                // Callbacks that are not completed are ignored, so the toasts and broadcast happen
                // only once a final response arrives.
                if (!completed) {
                    return;
                }
                if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == 1) {
                    if (opType == 3) {
                        UiHelper.showToast(KeyManageActiivity.this, "外借钥匙成功!", R.drawable.ok);
                    } else {
                        UiHelper.showToast(KeyManageActiivity.this, "钥匙归还成功!", R.drawable.ok);
                    }
                    // The receiver set up in registBroadcast gets this action and reloads the
                    // list.
                    BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_BORROWTHEKEY_SUCCESS);
                }
            }
        });
    }

    /**
     * 获取钥匙列表
     *
     * @param pageIndex
     * @param loadNew
     */
    private void getPageData(final int pageIndex, final boolean loadNew) {
        final ApiInputParams apiInputParams = new ApiInputParams();
        // Cancelling the earlier request means only the latest load fills the list, for example
        // when the user pulls to refresh while the first load is still running.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiBaseReturn) {
                if (!completed) {
                    return;
                }
                if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == 1) {
                    keyListVm[] keyListVms = apiBaseReturn.fromExtend(keyListVm[].class);
                    // The list is cleared before adding, so each response replaces the contents
                    // rather than appending; a successful empty array leaves the list empty.
                    mAdapter.clearList();
                    if (keyListVms != null && keyListVms.length > 0) {
                        List<keyListVm> list = Arrays.asList(keyListVms);
                        mAdapter.addData(list);
                    }
                }
                // This runs even when the status is not 1, so the loading indicator always ends;
                // in that case the list keeps its old rows.
                mAdapter.notifyDataSetChanged();

                mPtrlContent.loadComplete();
                // Clearing the field marks that no list request is waiting, so onDestroy has
                // nothing to cancel.
                mLastCb = null;

            }
        };
        OpenApi.getKeyListInfo(apiInputParams, loadNew, mLastCb);
    }

    /**
     * 根据scanResult钥匙编码，查找钥匙信息
     *
     * @param scanResult
     */
    private void queryKeyInfo(String scanResult) {
        ApiInputParams apiInputParams = new ApiInputParams();
        apiInputParams.put("id", scanResult);
        UiHelper.showToast(KeyManageActiivity.this, "正在为您查询钥匙信息...");
        mKeyInfoCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiBaseResult) {
                if (!completed) {
                    return;
                }
                if (apiBaseResult != null && apiBaseResult.getStatusCode() == 1) {

                    keyListVm listvm = apiBaseResult.fromExtend(keyListVm.class);
                    // The isDestory check keeps a late response from opening a dialog on a
                    // destroyed activity.
                    if (listvm != null && !isDestory) {
                        KeyResultDialog dialog = new KeyResultDialog(KeyManageActiivity.this, R.style.WarningDialog);
                        // Mode 1 is used for a scanned lookup; onKeyReturn uses mode 2 for the
                        // same dialog.
                        dialog.updateView(listvm, 1);
                        dialog.show();
                    }
                }
                mKeyInfoCb = null;

            }
        };
        OpenApi.getKeyInfo(apiInputParams, true, mKeyInfoCb);
    }

    private void registBroadcast() {
        // The receiver is created only once and reused if registBroadcast runs again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_BORROWTHEKEY_SUCCESS.equals(action)) {
                        //刷新列表
                        mPtrlContent.loadInitialPage(true);
                    }

                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_BORROWTHEKEY_SUCCESS}, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Setting the field to null makes a second unregister call do nothing.
            mReceiver = null;
        }

    }

    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // On RESULT_OK the scanner must return data with extras holding "result";
                    // otherwise this line throws.
                    Bundle bundle = data.getExtras();
                    //扫描到的内容
                    String scanResult = bundle.getString("result");
                    queryKeyInfo(scanResult);
                }
                break;
        }
    }

    @Override
    public void onKeyReturn(keyListVm keyList) {
        if (keyList == null) {
            return;
        }
        if (keyList != null && !isDestory) {
            KeyResultDialog dialog = new KeyResultDialog(KeyManageActiivity.this, R.style.WarningDialog);
            dialog.updateView(keyList, 2);
            dialog.show();
        }

    }
}
