/*
 * Shows one of several fixed dictionary lists, picked by a label passed in the launching Intent,
 * and returns the tapped entry to the caller. A caller starts it through a select overload with
 * startActivityForResult. onCreate copies the extras into static fields and fills HunYinType
 * before super.onCreate runs. getContentView sets the title and builds the pull list, whose page
 * callback runs inData to push HunYinType into the adapter; onStart asks for that first page. A
 * tap sends the entry back through setResult and closes the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.xbui.adapter.CommonDictModeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共字典选择类
 *
 */
public class CommonDictSelectActivity1 extends BaseBackActivity {
    /**
     * Overwritten from the "name" extra on every onCreate, so it is null when no name was passed.
     * Being static, it is shared by all instances of this screen.
     */
    private static String CName;
    /**
     * onCreate overwrites it from the "TitleName" extra each time, or "" if no title was passed.
     */
    private static String TName = "";
    private ListView mListView;//显示在activity上的对象mListView
    private CommonDictModeListAdapter mAdapter;//（栏目适配器）
    /**
     * Row order here matches the adapter's order, so the click handler can index it by list
     * position.
     */
    private List<SyDictVm> HunYinType = new ArrayList<>();
    private PtrlListContent mPtrlContent;
    private View basis;
    private LinearLayout content;
    private View view;


    public static void select(Activity activity, int requestCode, String ji) {

        Intent intent = new Intent(activity, CommonDictSelectActivity1.class);
        intent.putExtra("HunYin", ji);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The label in SyDictVmSta must equal one of the case labels in onCreate exactly, or the list
     * stays empty. No TitleName is passed, so the title shows "".
     */
    public static void select(Activity activity, int requestCode, String name, String SyDictVmSta) {
        Intent intent = new Intent(activity, CommonDictSelectActivity1.class);
        intent.putExtra("name", name);
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * TitleName is passed in the Intent, so it applies to this launch only.
     */
    public static void select(Activity activity, int requestCode, String name, String SyDictVmSta, String TitleName) {
        Intent intent = new Intent(activity, CommonDictSelectActivity1.class);
        intent.putExtra("TitleName", TitleName);
        intent.putExtra("name", name);
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        CName = intent.getStringExtra("name");
        String titleName = intent.getStringExtra("TitleName");
        TName = titleName != null ? titleName : "";
        String SyDictVmSta = intent.getStringExtra("SyDictVmSta");
        if (SyDictVmSta == null) SyDictVmSta = "";
        // A missing SyDictVmSta is treated as an empty label, because switching on a null String
        // throws NullPointerException. An unmatched label leaves the list empty, and inData then shows
        // the "no data" hint.
        switch (SyDictVmSta) {
            case "商贷方式":
                HunYinType.addAll(SyConstDict.LoanTypeEnum);//商贷方式
                break;
            case "收/支":
                HunYinType.addAll(SyConstDict.KuanXiangSZTSearchListHeads);
                break;
            case "需求状态":
                HunYinType.addAll(SyConstDict.ServiceStatusNewDemandInfo);
                break;
            case "地址类型":
                HunYinType.addAll(SyConstDict.Wap_Home_Address_TypeList);
                break;
            case "付款方式":
                HunYinType.addAll(SyConstDict.PayTypeMode);
                break;
            case "包过户":
                HunYinType.addAll(SyConstDict.WhetherChoose);
                break;
            case "佣金支付方式":
                HunYinType.addAll(SyConstDict.CommissionPayMode);
                break;
            case "支付方式":
                HunYinType.addAll(SyConstDict.Wap_Pay_List);
                break;
            case "押金":
                HunYinType.addAll(SyConstDict.CZ_YaJin);
                break;
            default:
                break;
        }


        // The list is filled before super.onCreate runs, so it is ready before any view or adapter
        // work that the base class may do.
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so every return to it requests the
        // first page again and rebuilds the rows from HunYinType.
        mPtrlContent.loadInitialPage(
                BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_dongtai;
    }

    @Override
    protected View getContentView() {
        TextView tName;
        tName = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
        tName.setText(TName);//更换标题文字

        mBtnRight= (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        mBtnRight.setVisibility(View.GONE);//隐藏标题栏右侧按钮
        // getPage ignores page and isRefresh, so every page or refresh request loads the whole
        // fixed list again.
        mPtrlContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int page, boolean isRefresh) {
                inData();
            }
        };
        return mPtrlContent.getView();
    }


    @Override
    protected void initView() {
        mAdapter = new CommonDictModeListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry's value is returned as the display name and its key as the id, and the
                // entry itself is returned too.
                setResult(HunYinType.get(position).getValue(), HunYinType.get(position).getKey(),HunYinType.get(position));
            }
        });

    }


    private void inData() {

        mAdapter.notifyDataSetChanged();
        if (HunYinType != null) {
            // Clearing first keeps the rows from being added again when getPage runs more than
            // once, for example after each onStart.
            mAdapter.clearHaiBaoList();
            mAdapter.addHaiBaoList(HunYinType, CName);

            mAdapter.notifyDataSetChanged();
            mPtrlContent.showContent();
        }
        if (mAdapter.getCount() == 0) {
            // The hint embeds the current title text; with the title "押金" it reads
            // "抱歉，没有相关的押金信息！".
            mPtrlContent.setHint("抱歉，没有相关的" + mTvTitle.getText() + "信息！");
        }
    }


    /**
     * 设置结果
     */
    private void setResult (String name, int id,SyDictVm _SyDictVm) {
        // The caller reads these in onActivityResult under RESULT_OK: "HunYin" holds the value
        // string, "id" holds the int key and "vm" holds the whole entry. finish then closes this
        // screen.
        Intent intent = new Intent();
        intent.putExtra("HunYin", name);
        intent.putExtra("id", id);
        intent.putExtra("vm", _SyDictVm);
        setResult(RESULT_OK, intent);
        finish();
    }
}
