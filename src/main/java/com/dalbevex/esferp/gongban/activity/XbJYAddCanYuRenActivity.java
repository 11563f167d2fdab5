/*
 * Form for adding (Type 1) or editing (Type 2) a transaction participant held in a SyJoinsVm. Type
 * 1 starts from an empty object with the first department of SyConstDict.YeJiBuMenSearchListHeads;
 * Type 2 loads the object and its index from the intent. Tapping the name opens
 * SaoMaKanFangSearchActivity, and its result fills name, department, role and cyrId; tapping the
 * department opens a full-screen PopupWindow list. Save copies the form into mJoins, broadcasts it
 * with Type and num through BrokerBroadcast.broadcastCanYuRenEdit, then finishes.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyJoinsVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.api.bean.SyUserInfo;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作版,交易管理，新增参与人
 *
 */
public class XbJYAddCanYuRenActivity extends BaseBackActivity implements View.OnClickListener {
    private CleanableEditText cyr_Pna;
    private CleanableEditText cyr_Btp;
    private TextView cyr_Ro;
    private TextView cyr_Dep;
    private Button cyr_save;

    private PopupWindow mPopupWindow;
    /**
     * The person picked from the search screen on this visit, written as Pid on save.
     */
    private static String cyrId="";

    //外部传过来的数据
    private  int Type          ; // 1 新增参与人   2 修改参与人
    /**
     * Index of the participant being edited, sent back in the save broadcast; it stays 0 for Type
     * 1.
     */
    private  int num;
    private SyJoinsVm mJoins;
    private SyTradingBuyerVm mfMod;
    private  List<SyDictVm> list = new ArrayList<>(); // 成员所属部门集合
    private SyDictVm mLaiFangQuDao;// 成员部门，名称缩写


    /**
     * 展示新增参与人 页面
     *
     * @param context
     */
    public static void show(Activity context, int Type) {
        // The add launch carries no "mf" or "num" extras.
        Intent intent = new Intent(context,
                XbJYAddCanYuRenActivity.class);
        intent.putExtra("Type", Type);
        context.startActivity(intent);
    }

    /**
     * 展示编辑参与人 页面
     *
     * @param context
     */
    public static void show(Activity context, int Type,SyJoinsVm mObj,int num) {
        // Changes come back to the caller only through the broadcast sent on save.
        Intent intent = new Intent(context,
                XbJYAddCanYuRenActivity.class);
        intent.putExtra("Type", Type);
        intent.putExtra("mf", mObj);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reading Type before super.onCreate means it already holds the intent value while the
        // base class is creating the screen.
        Type = getIntent().getIntExtra("Type", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        cyrId = "";
        cyr_Pna = (CleanableEditText) findViewById(R.id.cyr_Pna);
        cyr_Pna.setOnClickListener(this);
        // With focus disabled the edit texts act as buttons: a tap reaches onClick instead of
        // opening the keyboard.
        cyr_Pna.setFocusable(false);
        cyr_Btp = (CleanableEditText) findViewById(R.id.cyr_Btp);
        cyr_Btp.setOnClickListener(this);
        cyr_Btp.setFocusable(false);
        cyr_Ro = (TextView) findViewById(R.id.cyr_Ro);
        cyr_Dep = (TextView) findViewById(R.id.cyr_Dep);
        cyr_save = (Button) findViewById(R.id.cyr_save);
        cyr_save.setOnClickListener(this);
        // Clearing first keeps the department list from doubling if initView runs again on the
        // same instance.
        if (list.size()>0){
            list.clear();
        }
        list.addAll(SyConstDict.YeJiBuMenSearchListHeads);
        mLaiFangQuDao = new SyDictVm();

        if(getIntent().getIntExtra("Type", 1)==1){
            setTitle("新增参与人");

            mJoins = new SyJoinsVm();
            // Add mode preselects the first department and shows it right away.
            mLaiFangQuDao = list.get(0);
            cyr_Btp.setText(mLaiFangQuDao.getValue());

        }else if(getIntent().getIntExtra("Type", 1)==2){
            // The title shows num plus one, so index 0 appears as 编辑参与人1.
            setTitle("编辑参与人"+(getIntent().getIntExtra("num", 1)+1));
            mJoins=(SyJoinsVm)getIntent().getSerializableExtra("mf");
            // Finds the position in the department list that matches the participant's stored Btp
            // number and selects that entry.
            mLaiFangQuDao = list.get(SenLeiUtil.getDictListNum(SyConstDict.YeJiBuMenSearchListHeads,mJoins.getBtp().intValue()));
            //成员所属部门
            cyr_Btp.setText(mLaiFangQuDao.getValue());
            num=getIntent().getIntExtra("num", 0);
            mJoins=(SyJoinsVm)getIntent().getSerializableExtra("mf");
            cyr_Pna.setText(mJoins.getPna()==null?"":mJoins.getPna());
            cyr_Dep.setText(mJoins.getDep()==null?"":mJoins.getDep());
            cyr_Ro.setText(mJoins.getRo()==null?"":mJoins.getRo());

        }
    }

    @Override
    public void onClick(View v) {
        if (v == cyr_Pna) {
            // Request code 2 must match the check in onActivityResult.
            SaoMaKanFangSearchActivity.search(this, 2, 1);
        }else if(v == cyr_Btp){
            showDialog("部门所属", list, mLaiFangQuDao,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the SyDictVm that showDialog used to build the tapped
                            // row.
                            mLaiFangQuDao = (SyDictVm) v.getTag();
                            if(mLaiFangQuDao!=null){
                                cyr_Btp.setText(mLaiFangQuDao.getValue());
                            }
                            dismissDialog();
                        }
                    });
        }else if(v ==cyr_save){
            // PutDate overwrites a field only when its text is non-empty, so clearing a field in
            // edit mode keeps the old value.
            PutDate();
            // Type and num are sent together with the filled object.
            BrokerBroadcast.broadcastCanYuRenEdit(Type,mJoins,num);
            finish();
        }
    }

    private void PutDate() {
        if(!StringUtils.isEmpty(cyr_Pna.getText().toString())){
            mJoins.setPna(cyr_Pna.getText().toString());
        }
        if(!StringUtils.isEmpty(cyr_Dep.getText().toString())){
            mJoins.setDep(cyr_Dep.getText().toString());
        }
        if(!StringUtils.isEmpty(cyr_Ro.getText().toString())){
            mJoins.setRo(cyr_Ro.getText().toString());
        }
        if(mLaiFangQuDao!=null){
            // The department key is always written when a selection exists, in both add and edit
            // mode.
            mJoins.setBtp(mLaiFangQuDao.getKey());
        }
        if(!StringUtils.isEmpty(cyrId)){
            // Pid changes only when a person was picked from the search screen during this visit.
            mJoins.setPid(cyrId);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled search, or any other request code, leaves the form unchanged.
        if (requestCode == 2
                && resultCode == RESULT_OK) {
            Object obj = data.getExtras().get("SyUserInfo");
            // The extra is used only when it is a SyUserInfo.
            if (obj != null && obj instanceof SyUserInfo) {
                SyUserInfo mUserInfo = (SyUserInfo) obj;
                cyr_Pna.setText(mUserInfo.getName());
                // A missing department or role is shown as 暂无, and because that text is non-empty,
                // PutDate then stores it.
                cyr_Dep.setText(mUserInfo.getDept()==null?"暂无":mUserInfo.getDept());
                cyr_Ro.setText(mUserInfo.getRole()==null?"暂无":mUserInfo.getRole());
                cyrId=mUserInfo.getId();
            }
        }

    }

    /**
     * 弹出Dialog 选择器
     *
     * @param list
     * @param currentSelected
     * @param listener
     */
    private void showDialog(String title, List<SyDictVm> list,
                            SyDictVm currentSelected, View.OnClickListener listener) {

        // Nothing appears for a null or empty list.
        if (list == null || list.size() == 0)
            return;

        // 绘制PopupWindow
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.base_dialog, null);
        TextView tvTitle = (TextView) dialogView
                .findViewById(R.id.tv_dialog_title);
        LinearLayout llContainer = (LinearLayout) dialogView
                .findViewById(R.id.ll_dialog_body_holder);

        // 空白处点击取消
        dialogView.findViewById(R.id.v_blank).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dismissDialog();

                    }
                });

        tvTitle.setText(title);
        TextView tv;
        // Converts 12dp into pixels for the current screen density, for example 36 px at a density
        // of 3.
        int dpPadding = LocalDisplay.dp2px(12);
        SyDictVm item;
        for (int i = 0; i < list.size(); i++) {

            item = list.get(i);

            tv = new TextView(this);
            tv.setTag(item);
            tv.setOnClickListener(listener);
            tv.setText(item.getValue());

            // Only the last row gets the background without a bottom border.
            if (i == list.size() - 1)
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            else
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);

            tv.setPadding(dpPadding, dpPadding, dpPadding, dpPadding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The current selection, matched with equals, is drawn in blue with a tick on the
            // right.
            if (item.equals(currentSelected)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        getResources().getDrawable(
                                R.mipmap.tick),
                        null);
            } else
                tv.setTextColor(getResources().getColor(
                        R.color.content_text_color));
            llContainer.addView(tv, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);

        }

        // The keyboard is hidden first so it does not cover the full-screen popup.
        hideSoftInputWindow();

        // Sized to match the parent and focusable; taps on the v_blank area close it through
        // dismissDialog.
        mPopupWindow = new PopupWindow(dialogView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty background drawable is what lets PopupWindow close on outside touches and the
        // back key on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));

        // mBtnRight only supplies the window token; offset 0,0 with match-parent size makes the
        // popup cover the window.
        mPopupWindow.showAtLocation(mBtnRight, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * 消除弹出的框
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Clearing the reference makes later calls do nothing until showDialog creates a new
            // popup.
            mPopupWindow = null;
        }
    }
    /**
     * 隐藏软键盘
     */
    private void hideSoftInputWindow() {
        // Hides the keyboard only when some view currently holds focus, since its window token is
        // needed.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected int getContentResId() {
        // Layout resource for this form, supplied to BaseBackActivity.
        return R.layout.xb_jy_addcanyuren;
    }


}
