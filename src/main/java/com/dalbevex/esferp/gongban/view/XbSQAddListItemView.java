/*
 * Builds one entry row of an item request form: a title, a type or use field chosen from a
 * dictionary list, and, for purchases, extra price, time, note and total sections. bindDaiKanList
 * or bindCaiGou fills the row from a fixed SyConstDict list, preselects its first entry and makes
 * the field open a full-screen popup list. Picking a popup row stores that entry in the public
 * mLaiFangQuDao, shows its value and closes the popup. Binding again with the same title object is
 * skipped.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;

import java.util.ArrayList;
import java.util.List;

public class XbSQAddListItemView {
    protected Activity mActivity;
    private View mView;
    private TextView tvTitle, tvUse, tvUseTitle;
    private String title;
    private ImageView imgDelete;
    private PopupWindow mPopupWindow;
    /**
     * Currently chosen entry, read by callers; each bind resets it to the first entry of the list.
     */
    public SyDictVm mLaiFangQuDao;
    /**
     * Shared by both bind methods and the popup; refilled on each bind.
     */
    private List<SyDictVm> list = new ArrayList<>();
    private LinearLayout llPrice, llTime, llNote, llTotalPrice;
    private TextView tvTime;

    public XbSQAddListItemView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_sq_addlistitem, null);
        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        tvUse = (TextView) mView.findViewById(R.id.tvUse);
        imgDelete = (ImageView) mView.findViewById(R.id.imgDelete);
        tvUseTitle = (TextView) mView.findViewById(R.id.tvUseTitle);
        tvTime = (TextView) mView.findViewById(R.id.tvTime);
        llPrice = (LinearLayout) mView.findViewById(R.id.llPrice);
        llTotalPrice = (LinearLayout) mView.findViewById(R.id.llTotalPrice);
        llTime = (LinearLayout) mView.findViewById(R.id.llTime);
        llNote = (LinearLayout) mView.findViewById(R.id.llNote);

    }

    public View getView() {
        return mView;
    }

    public void bindDaiKanList(String title) {
        // Compares by reference, so a distinct String with the same text rebinds; a first call
        // with null is skipped because the field starts as null.
        if (this.title == title) {
            return;
        }
        this.title = title;
        tvTitle.setText(this.title);
        list.clear();
        // The dictionary list must be non-empty, since the first entry is preselected below.
        list.addAll(SyConstDict.UseOfGoods);
        mLaiFangQuDao = list.get(0);
        tvUse.setText(mLaiFangQuDao.getValue());
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("物品用途", list, mLaiFangQuDao, tvUse);
            }
        });
    }

    public void bindCaiGou(String title) {
        if (this.title == title) {
            return;
        }
        this.title = title;
        tvTitle.setText(this.title);
        list.clear();
        list.addAll(SyConstDict.BuyType);
        mLaiFangQuDao = list.get(0);
        tvUse.setText(mLaiFangQuDao.getValue());
        tvUseTitle.setText("采购类型");
        // Only bindCaiGou makes these sections visible; nothing in this class hides them again.
        llPrice.setVisibility(View.VISIBLE);
        llTime.setVisibility(View.VISIBLE);
        llNote.setVisibility(View.VISIBLE);
        llTotalPrice.setVisibility(View.VISIBLE);
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("采购类型", list, mLaiFangQuDao, tvUse);
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SenLeiUtil's date picker with tvTime as its target.
                SenLeiUtil.getNYRTime(mActivity, tvTime);
            }
        });
    }

    private void showDialog(String title, List<SyDictVm> dictList, final SyDictVm selectVm, final TextView textView) {
        // An empty or null list shows no popup.
        if (dictList == null || dictList.size() == 0) {
            return;
        }
        // One listener serves every row; each row's tag carries its SyDictVm, which becomes the
        // new selection.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLaiFangQuDao = (SyDictVm) v.getTag();
                if (mLaiFangQuDao != null) {
                    textView.setText(mLaiFangQuDao.getValue());
                }
                dismissDialog();
            }
        };
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        LinearLayout llHolder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = dialogView.findViewById(R.id.v_blank);
        // Tapping the blank area closes the popup without changing the selection.
        vBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < dictList.size(); i++) {
            SyDictVm vm = dictList.get(i);
            TextView tv = new TextView(mActivity);
            tv.setTag(vm);
            tv.setOnClickListener(listener);
            tv.setText(vm.getValue());
            if (i == dictList.size() - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The entry equal to selectVm is highlighted in app_blue with a tick drawn at its
            // right; the others use the normal text color.
            if (vm.equals(selectVm)) {
                tv.setTextColor(mActivity.getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
            }
            llHolder.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is hidden before the popup covers the screen.
        hideSoftInputWindow();
        // Full-screen and focusable, so the popup takes input until it is closed.
        mPopupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        // Gravity 0 at offset 0,0, placed in the window that holds textView.
        mPopupWindow.showAtLocation(textView, 0, 0, 0);
    }

    private void dismissDialog() {
        // Cleared after dismissal, so a second call does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInputWindow() {
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (mActivity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Exposed so the caller can attach its own delete handling to the icon.
     */
    public ImageView getImgDelete() {
        return imgDelete;
    }
}
