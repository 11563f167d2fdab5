/*
 * Adds or edits one buyer or seller of a transaction and publishes the result by broadcast. The
 * Type extra selects both the wording and the mode: types 1 and 3 start from an empty
 * SyTradingBuyerVm, while types 0 and 2 load the passed model and its position. The ID type is
 * chosen from a full-screen popup built by showDialog. Saving copies every field back into the
 * model and broadcasts it with Type and num.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.SenLeiUtil;

/**
 * 工作版,交易管理，新增/编辑买方、卖方
 *
 */
public class XbJYAddMaiFangActivity extends BaseBackActivity implements View.OnClickListener {
    private EditText mf_Pna;
    private TextView mf_Itp;
    private EditText mf_Icd;
    private EditText mf_Tel;
    private EditText mf_Adr;
    private Button mf_save;

    private PopupWindow mPopupWindow;

    //外部传过来的数据
    private int Type; // 1 新增卖方  3 新增买方  0 编辑卖方  2 编辑买方
    /**
     * Zero-based position of the edited entry; it stays 0 when adding, and that 0 is what gets
     * broadcast.
     */
    private int num;
    private SyTradingBuyerVm mfMod;
    /**
     * The currently chosen ID type; both the popup rows and the saved Itp key read it.
     */
    private SyDictVm mItp;// 证件类型

    /**
     * 展示新增买方/卖方 页面
     */
    public static void show(Activity context, int Type) {
        Intent intent = new Intent(context, XbJYAddMaiFangActivity.class);
        intent.putExtra("Type", Type);
        context.startActivity(intent);
    }

    /**
     * 展示编辑买方/卖方 页面，num 从0开始
     */
    public static void show(Activity context, int Type, SyTradingBuyerVm mObj, int num) {
        Intent intent = new Intent(context, XbJYAddMaiFangActivity.class);
        intent.putExtra("Type", Type);
        intent.putExtra("mf", mObj);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so Type is already set when initView runs; a missing extra
        // falls back to 1, which adds a seller.
        Type = getIntent().getIntExtra("Type", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        mf_Pna = (EditText) findViewById(R.id.mf_Pna);
        mf_Itp = (TextView) findViewById(R.id.mf_Itp);
        mf_Itp.setOnClickListener(this);
        mf_Icd = (EditText) findViewById(R.id.mf_Icd);
        mf_Tel = (EditText) findViewById(R.id.mf_Tel);
        mf_Adr = (EditText) findViewById(R.id.mf_Adr);
        mf_save = (Button) findViewById(R.id.mf_save);
        mf_save.setOnClickListener(this);

        // The side test pairs 0 with 1, while the mode test below pairs 1 with 3, so each type
        // gets its own combination of side and mode.
        String who = (Type == 0 || Type == 1) ? "卖方" : "买方";
        if (Type == 1 || Type == 3) {
            setTitle("新增" + who);
            mfMod = new SyTradingBuyerVm();
        } else {
            num = getIntent().getIntExtra("num", 0);
            // num is zero-based, so the first entry shows as edit 1.
            setTitle("编辑" + who + (num + 1));
            mfMod = (SyTradingBuyerVm) getIntent().getSerializableExtra("mf");
            // Null fields show as empty text, and saving then writes that empty text back rather
            // than null.
            mf_Pna.setText(mfMod.getPna() == null ? "" : mfMod.getPna());
            mf_Icd.setText(mfMod.getIcd() == null ? "" : mfMod.getIcd());
            mf_Tel.setText(mfMod.getTel() == null ? "" : mfMod.getTel());
            mf_Adr.setText(mfMod.getAdr() == null ? "" : mfMod.getAdr());
        }
        // Finds the position of the model's stored ID-type key in the list and shows that entry,
        // so the popup opens with it ticked.
        mItp = SyConstDict.ZhengJianSearchListHeads.get(
                SenLeiUtil.getDictListNum(SyConstDict.ZhengJianSearchListHeads, mfMod.getItp()));
        mf_Itp.setText(mItp.getValue());
    }

    @Override
    public void onClick(View v) {
        if (v == mf_Itp) {
            showDialog("证件类型", mItp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each popup row carries its SyDictVm as the tag, so the shared listener knows
                    // which entry was tapped.
                    mItp = (SyDictVm) v.getTag();
                    mf_Itp.setText(mItp.getValue());
                    dismissDialog();
                }
            });
        } else if (v == mf_save) {
            mfMod.setPna(mf_Pna.getText().toString());
            mfMod.setItp(mItp.getKey());
            mfMod.setIcd(mf_Icd.getText().toString());
            mfMod.setTel(mf_Tel.getText().toString());
            mfMod.setAdr(mf_Adr.getText().toString());
            // Every field is overwritten from the form, so an edit broadcast carries the whole
            // model, not just the changed fields.
            BrokerBroadcast.broadcastRenChouEdit(Type, mfMod, num);
            finish();
        }
    }

    /**
     * 弹出证件类型选择器
     */
    private void showDialog(String title, SyDictVm currentSelected, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        LinearLayout llContainer = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
        // 空白处点击取消
        dialogView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tvTitle.setText(title);
        int dpPadding = LocalDisplay.dp2px(12);
        for (int i = 0; i < SyConstDict.ZhengJianSearchListHeads.size(); i++) {
            SyDictVm item = SyConstDict.ZhengJianSearchListHeads.get(i);
            TextView tv = new TextView(this);
            tv.setTag(item);
            tv.setOnClickListener(listener);
            tv.setText(item.getValue());
            // The last row uses a background without the bottom border that the other rows have.
            if (i == SyConstDict.ZhengJianSearchListHeads.size() - 1)
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            else
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            tv.setPadding(dpPadding, dpPadding, dpPadding, dpPadding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Matched by equals against the entry passed in, so the row of the current choice gets
            // the blue text and the tick.
            if (item.equals(currentSelected)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.tick), null);
            } else
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            llContainer.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // 隐藏软键盘
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

        // The popup is full-screen and focusable, so it covers the form; tapping the blank area
        // outside the list closes it through the v_blank listener.
        mPopupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even one without a bitmap, is what lets a PopupWindow respond to
        // outside touches and the back key on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // mBtnRight serves only to reach the activity's window; the popup is placed at that
        // window's origin.
        mPopupWindow.showAtLocation(mBtnRight, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 消除弹出的框
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Cleared so that a second dismiss call, from a row and the blank area in quick
            // succession, does nothing.
            mPopupWindow = null;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_jy_addmaifang;
    }
}
