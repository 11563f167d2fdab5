/*
 * Lists the current broker's saved drafts and reopens each one in the screen that edits its kind.
 * getData reads the drafts synchronously from the DraftBox singleton and rebuilds the whole list.
 * The pull list's getPage, the broadcast receiver and the clear dialog all call getData. The
 * receiver is registered in onCreate and unregistered in onDestroy, and it reloads the list when
 * drafts are committed or saved elsewhere. The title bar's right button clears every draft for the
 * account and is shown only while drafts exist.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.gongban.adapter.DraftListAdapter;
import com.dalbevex.esferp.gongban.view.PtrSlideListContent;
import com.dalbevex.esferp.gongban.widget.SlideListView;
import com.dalbevex.esferp.task.AbsTask;
import com.dalbevex.esferp.task.BuyRentCommitTask;
import com.dalbevex.esferp.task.SaleRentCommitTask;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

import java.util.List;

public class DraftBoxActivity extends BaseBackActivity {

    private PtrSlideListContent mPtrContent;

    private SlideListView mListView;
    private DraftListAdapter mAdapter;

    private BroadcastReceiver mReceiver;

    public static void showDraftBox(Context context) {
        Intent intent = new Intent(context, DraftBoxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy ties the receiver to the activity's
        // lifetime, so no callback reaches getData after destruction.
        registBroadcast();

        // The first load goes through getPage to getData.
        mPtrContent.loadInitialPage(true);
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        mPtrContent = new PtrSlideListContent(this) {
            
            @Override
            protected void getPage(int pageIndex, boolean isNetModify) {
            	// pageIndex is ignored: every page request rereads the full draft list, so there
            	// is no real paging.
            	getData();
            }
        };
        return mPtrContent.getView();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
    	
    	((TextView) mBtnRight).setText(R.string.action_clear);
    	((TextView) mBtnRight).setTextColor(0xffffffff);
        setTitle(R.string.caogaoxiang);
        
        mPtrContent.setHint("没有草稿");

        mAdapter = new DraftListAdapter();
        // The cast requires PtrSlideListContent to return a SlideListView from getListView.
        mListView = (SlideListView) mPtrContent.getListView();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
                if (obj == null || !(obj instanceof DraftItem)) {
                    return;
                }

                DraftItem item = (DraftItem) obj;

                // Broadcast, follow, daily-report and DAIKAN drafts all reopen in
                // FaGuangBoActivity. Listing drafts pick the add or edit screen from
                // task.isRegist(). Customer drafts open FangYuanAdd_QiuGouActivity in both
                // branches. Any other type does nothing.
                if (item.getType() == DraftItem.DRAFT_GUANGBO || item.getType() == DraftItem.DRAFT_FOLLOW) {
                	FaGuangBoActivity.openDraft(DraftBoxActivity.this, item);
                } else if (item.getType() == DraftItem.DRAFT_FANGYUAN) {
                	// taskFromObj is cast to the task class that matches the draft type, so a
                	// DRAFT_FANGYUAN item must hold a SaleRentCommitTask. The same applies below
                	// to DRAFT_KEYUAN and BuyRentCommitTask.
                	SaleRentCommitTask task = (SaleRentCommitTask) item.taskFromObj();
                	if (task.isRegist()) {
                		XB_FangYuanAddActivity.openDraft(DraftBoxActivity.this, item);
                	} else {
                		XB_FangYuanEditActivity.openDraft(DraftBoxActivity.this, item);
                	}
                } else if (item.getType() == DraftItem.DRAFT_KEYUAN) {
                	BuyRentCommitTask task = (BuyRentCommitTask) item.taskFromObj();
                	if (task.isRegist()) {
                		FangYuanAdd_QiuGouActivity.openDraft(DraftBoxActivity.this, item);
                	} else {
                		FangYuanAdd_QiuGouActivity.openDraft(DraftBoxActivity.this, item);
                	}
                } else if(item.getType() == DraftItem.DRAFT_RIBAO){
                	FaGuangBoActivity.openDraft(DraftBoxActivity.this, item);
                } else if(item.getType() == DraftItem.DRAFT_DAIKAN){
                	FaGuangBoActivity.openDraft(DraftBoxActivity.this, item);
                }
			}
        });
    }

    private void registBroadcast() {
        // The receiver object is created once and reused; registration itself runs on every call.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // For the commit actions, the list reloads only when the task carried in the
                    // extras has a non-zero status. A status of 0, or an extra that is not an
                    // AbsTask, leaves the list unchanged.
                    if (BrokerBroadcast.ACTION_FA_GUANGBO.equals(action) ||
                            BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action) ||
                            BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action) ||
                            BrokerBroadcast.ACTION_COMMIT_KEYUAN.equals(action) ||
                            BrokerBroadcast.ACTION_WRITE_DAIKAN.equals(action)) {
                    	Bundle bundle = intent.getExtras();
						Object obj = bundle.get(BrokerBroadcast.BUNDLE_TASK);
						if (obj != null && obj instanceof AbsTask) {
							AbsTask task = (AbsTask) obj;
							if (task.getStatus() != 0) {
								DraftBoxActivity.this.getData();
							}
						}
                    } else if (BrokerBroadcast.ACTION_SAVE_GENJIN.equals(action)) {
                    	DraftBoxActivity.this.getData();
                    } else if(BrokerBroadcast.ACTION_FA_RIBAO.equals(action)){
                    	DraftBoxActivity.this.getData();
                    }
                }
            };
        }
        // This array must contain every action tested in onReceive, or that branch would never
        // run; here all seven are registered.
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_FA_GUANGBO, BrokerBroadcast.ACTION_WRITE_FOLLOW,
                BrokerBroadcast.ACTION_COMMIT_FANGYUAN, BrokerBroadcast.ACTION_COMMIT_KEYUAN,
                BrokerBroadcast.ACTION_SAVE_GENJIN, BrokerBroadcast.ACTION_FA_RIBAO, BrokerBroadcast.ACTION_WRITE_DAIKAN}, mReceiver);
    }

    private void unregistBroadcast() {
        // Guards against unregistering a receiver that was never created.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    protected void getData() {
        // Drafts are scoped to the account of the last broker in BrokerConfig, so another
        // account's drafts never appear.
        List<DraftItem> dlist = DraftBox.getInstance().getDraftForAccount(BrokerConfig.getInstance().getLastBroker().getAccount());
        // The adapter is cleared before the list is added, so every reload replaces the list
        // rather than appending to it.
        mAdapter.clearDraftList();
        mAdapter.addDraftList(dlist);
        mAdapter.notifyDataSetChanged();

        // Ends any pull-refresh in progress; since all drafts load at once, no page info is
        // passed.
        mPtrContent.loadComplete();
        
        // Hides the clear button when there is nothing to clear, including when DraftBox returns
        // null.
        if(dlist == null || dlist.size() == 0){
        	mBtnRight.setVisibility(View.GONE);
        }else{
        	mBtnRight.setVisibility(View.VISIBLE);
        }
    }
    
    @SuppressWarnings("deprecation")
	@Override
    protected void onRightButtonClick() {
    	
    	// The clear action runs only after confirmation; the negative button has no listener and
    	// just dismisses the dialog.
    	new SyMessageDialog(this, 2)
    	.setTitleText("确定要清空草稿箱吗？")
    	.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
			
			@Override
			public void onClick(SyMessageDialog dialog) {
				// Clears only this account's drafts, calls save() on DraftBox, then reloads so the
				// empty state and the hidden button show at once.
				DraftBox.getInstance().clearDraftForAccount(BrokerConfig.getInstance().getLastBroker().getAccount());
				DraftBox.getInstance().save();
		    	DraftBoxActivity.this.getData();
			}
		}).setNegativeButton("取消", null).show();
    }
}
