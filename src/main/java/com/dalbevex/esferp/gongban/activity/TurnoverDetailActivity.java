/*
 * Shows one agreement's details as a list: the id passed to show is sent to getAgreementDetail,
 * and a successful reply is stored in mAgreementDetail. TurnoverDetailAdapter reads that shared
 * object and lists every agreement-info row first, then every row from getBroAss. Pull-to-refresh
 * goes through PtrListContent.getPage to getData, which reloads the whole detail each time.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAgreementDetail;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.view.PtrListContent;
import com.dalbevex.esferp.gongban.view.TurnoverDetailView;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

public class TurnoverDetailActivity extends BaseBackActivity {

    private ListView mListView;
    private String mId;
    private SyAgreementDetail mAgreementDetail;
    private PtrListContent mPtrContent;
    private TurnoverDetailAdapter mAdapter;

    public static void show(Context context, String agreementId) {
        Intent intent = new Intent(context, TurnoverDetailActivity.class);
        intent.putExtra("Id", agreementId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; mPtrContent, built in getContentView, is used only after it
        // returns.
        mId = getIntent().getStringExtra("Id");
        super.onCreate(savedInstanceState);
        mPtrContent.loadInitialPage(true);
    }

    @Override
    protected View getContentView() {
        mPtrContent = new PtrListContent(this) {
            @Override
            protected void getPage(int pageNumber, boolean clearData) {
                // The page number is dropped, because the detail is always fetched as a whole.
                getData(clearData);
            }
        };
        return mPtrContent.getView();
    }

    @Override
    protected void initView() {
        // No title-bar action on this screen.
        mBtnRight.setVisibility(View.GONE);

        mPtrContent.setHint("没有成交详情！");
        mAdapter = new TurnoverDetailAdapter();
        mListView = mPtrContent.getListView();
        mListView.setAdapter(mAdapter);
        // The 16 dp spacing is converted to pixels for the current screen density.
        mListView.setDividerHeight(LocalDisplay.dp2px(16));
    }

    private void getData(final boolean isRefresh) {
        ApiInputParams params = new ApiInputParams("id", mId);
        OpenApi.getAgreementDetail(params, isRefresh, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // On failure the previous detail is kept, so a failed refresh still shows the last
                // loaded rows.
                if (abr != null && abr.getStatusCode() == 1) {
                    mAgreementDetail = abr.fromExtend(SyAgreementDetail.class);
                }
                mAdapter.notifyDataSetChanged();
                mPtrContent.showContent();
                // loadComplete only runs when completed is true, while the list is refreshed in both
                // cases.
                if (completed) {
                    mPtrContent.loadComplete();
                }
            }
        });
    }

    @Override
    protected int getTitleResId() {
        return R.string.turnover_detail;
    }

    private class TurnoverDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The sum of both lists; a missing detail or a missing list adds 0, which lets the
            // list show the hint text.
            int count = 0;
            if (mAgreementDetail != null) {
                if (mAgreementDetail.getAgrInfos() != null) {
                    count += mAgreementDetail.getAgrInfos().size();
                }
                if (mAgreementDetail.getBroAss() != null) {
                    count += mAgreementDetail.getBroAss().size();
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TurnoverDetailView view = null;
            if (convertView != null) {
                // Reused rows carry their TurnoverDetailView in the tag; a new one is made only
                // when there is nothing to reuse.
                view = (TurnoverDetailView) convertView.getTag();
            }
            if (view == null) {
                view = new TurnoverDetailView(TurnoverDetailActivity.this);
                convertView = view.getView();
                convertView.setTag(view);
            }
            int agreementInfoCount = 0;
            if (mAgreementDetail.getAgrInfos() != null) {
                agreementInfoCount = mAgreementDetail.getAgrInfos().size();
            }
            // Positions are split by the agreement-info count: with 3 infos and 2 broker rows,
            // positions 0–2 bind infos 0–2, and positions 3–4 bind getBroAss rows 0–1.
            if (position < agreementInfoCount) {
                view.bindAgreementInfo(mAgreementDetail.getAgrInfos().get(position));
            } else {
                view.bindAgreementCommon(mAgreementDetail.getBroAss().get(position - agreementInfoCount));
            }
            return convertView;
        }
    }
}
