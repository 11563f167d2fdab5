/*
 * Edits one daily plan entry inside a host activity: a date, a type picked from three options,
 * property and client fields, and a free-text remark. Every edit is written into one shared
 * SyPlanDailyEdit, Vm. bindJihua sets Vm from an existing entry, and getDate hands it back after
 * checking that a date was chosen. Choosing a type in the full-screen popup maps rows 0, 1 and 2
 * to plan types 4, 5 and 8 and shows only the input rows that type needs; setView applies the same
 * mapping to a stored type. The property and client fields open other activities instead of taking
 * typed input.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.api.bean.SyPlanDailyEdit;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.GB_Select_FangYuanActivity;
import com.dalbevex.esferp.gongban.activity.XbShenQingAddRenActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XbAddRiJiHuaItemView implements View.OnClickListener  {
    private TextView tvRiQi, tvLieXing;

    private LinearLayout llFangYuan, llKeYuan, llQiTa;
    private EditText edtFangYuan, edtFangYuan_Name, edtKeYuan, edtKeYuan_Name, edtQiTa;

    private SyJiHuaListItem syJiHuaListItem;
    protected Activity mActivity;
    private View mView;
    private PopupWindow mPopupWindow;
    /**
     * Shared edit state. Only the remark watcher creates it when it is missing; the date, type and
     * picker handlers read it directly, so bindJihua should run first.
     */
    private SyPlanDailyEdit Vm;

    /**
     * Index of the chosen popup row (0, 1 or 2). It starts at 4, which matches no row, so no row
     * is ticked until a choice is made in the popup.
     */
    private int category1 = 4;

    public XbAddRiJiHuaItemView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_add_rijihua_item, null);
        tvRiQi = (TextView) mView.findViewById(R.id.tv_riqi);
        tvLieXing = (TextView) mView.findViewById(R.id.tv_leixing);

        llFangYuan = (LinearLayout) mView.findViewById(R.id.ll_fangyuan);
        llKeYuan = (LinearLayout) mView.findViewById(R.id.ll_keyuan);
        llQiTa = (LinearLayout) mView.findViewById(R.id.ll_qita);
        edtFangYuan = (EditText) mView.findViewById(R.id.edtFangYuan);
        // These fields are not focusable, so a tap fires onClick and opens a picker instead of the
        // keyboard.
        edtFangYuan.setFocusable(false);
        edtFangYuan.setOnClickListener(this);

        edtFangYuan_Name = (EditText) mView.findViewById(R.id.edtFangYuan_Name);

        edtFangYuan_Name.setFocusable(false);
        edtFangYuan_Name.setOnClickListener(this);

        edtKeYuan = (EditText) mView.findViewById(R.id.edtKeYuan);
        edtKeYuan.setFocusable(false);
        edtKeYuan.setOnClickListener(this);

        edtKeYuan_Name = (EditText) mView.findViewById(R.id.edtKeYuan_Name);
        edtKeYuan_Name.setFocusable(false);
        edtKeYuan_Name.setOnClickListener(this);

        edtQiTa = (EditText) mView.findViewById(R.id.edtQiTa);
        edtQiTa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including the setText in bindJihua, copies the whole remark into
                // Vm.
                String sValue = edtQiTa.getText().toString();
                if (Vm == null) {
                    Vm = new SyPlanDailyEdit();
                }
                Vm.setRemark(sValue);
            }
        });

        llFangYuan.setVisibility(View.GONE);
        llKeYuan.setVisibility(View.GONE);

        tvRiQi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only year, month and day can be picked. The chosen Date is written both to the
                // label and to Vm's plan time as yyyy-MM-dd HH:mm text.
                TimePickerView pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvRiQi.setText(ConverToString(date));
                        Vm.setPlanTime(ConverToString(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}) //分别对应年月日时分秒
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentTextSize(18)
                        .setTitleText("选择日期")
                        .build();
                pvTime.show();
            }


        });

        tvLieXing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeSelectorOnRegist();
            }
        });

    }

    /**
     * Builds and shows a new popup on each call. mPopupWindow refers to the latest one, which both
     * the row listener and the blank area dismiss.
     */
    private void showTypeSelectorOnRegist() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's tag is its index. The popup closes even when a tap carries no tag.
                if (v.getTag() != null) {
                    category1 = (int) v.getTag();
                    if (category1 == 0) { //实勘
                        llFangYuan.setVisibility(View.VISIBLE);
                        llKeYuan.setVisibility(View.GONE);
                        tvLieXing.setText("实勘");
                        Vm.setPType(4);
                    } else if (category1 == 1) { //带看
                        llFangYuan.setVisibility(View.VISIBLE);
                        llKeYuan.setVisibility(View.VISIBLE);
                        tvLieXing.setText("带看");
                        Vm.setPType(5);
                    } else if (category1 == 2) { //其他
                        llFangYuan.setVisibility(View.GONE);
                        llKeYuan.setVisibility(View.GONE);
                        tvLieXing.setText("其他");
                        Vm.setPType(8);
                    }
                }
                mPopupWindow.dismiss();
            }
        };
        int[] textResArr = new int[]{R.string.shikan, R.string.daikan, R.string.qita};

        View view = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        LinearLayout llDlgBodyHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
        tvTitle.setText(R.string.leixing);

        View vBlank = view.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < textResArr.length; i++) {
            // The row index also serves as the category that is compared with category1 to tick
            // the current choice.
            int category = i + 0;
            TextView tk = new TextView(mActivity);
            tk.setTag(category);
            tk.setOnClickListener(listener);
            tk.setText(textResArr[i]);
            // The last row gets a background without the bottom border used between rows.
            if (i == textResArr.length - 1) {
                tk.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tk.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tk.setPadding(padding, padding, padding, padding);
            tk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (category == category1) {
                tk.setTextColor(mActivity.getResources().getColor(R.color.xb_text_color1));
                tk.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tk.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
            }
            llDlgBodyHolder.addView(tk, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The popup is full-screen and focusable, so taps outside the rows land on v_blank. The
        // empty BitmapDrawable background lets PopupWindow handle outside touches on older
        // platforms.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Takes the given object as Vm, so later edits change it in place. A null argument leaves
     * everything unchanged, and empty strings in the entry appear as empty fields.
     */
    public void bindJihua(SyPlanDailyEdit syJiHuaListItem) {
        if (syJiHuaListItem == null) {
            return;
        }
        // Vm is assigned before the fields are updated, so the remark watcher writes into this
        // object instead of creating a new one.
        this.Vm = syJiHuaListItem;
        tvRiQi.setText(StringUtils.isEmpty(syJiHuaListItem.getPlanTime()) ? "" : syJiHuaListItem.getPlanTime());
        setView(syJiHuaListItem.getPType());
        edtFangYuan_Name.setText(StringUtils.isEmpty(syJiHuaListItem.getCust()) ? "" : syJiHuaListItem.getCust());
        edtKeYuan_Name.setText(StringUtils.isEmpty(syJiHuaListItem.getCust1()) ? "" : syJiHuaListItem.getCust1());
        edtFangYuan.setText(StringUtils.isEmpty(syJiHuaListItem.getHouseSource()) ? "" : syJiHuaListItem.getHouseSource());
        edtKeYuan.setText(StringUtils.isEmpty(syJiHuaListItem.getCustSource()) ? "" : syJiHuaListItem.getCustSource());
        edtQiTa.setText(StringUtils.isEmpty(syJiHuaListItem.getRemark()) ? "" : syJiHuaListItem.getRemark());
    }

    @Override
    public void onClick(View v) {
        // Each property picker needs its client chosen first. It passes that client id along with
        // 4 for the first row or 5 for the second.
        if (v == edtFangYuan) {
            if (StringUtils.isEmpty(Vm.getCustId())) {
                UiHelper.showToast(mActivity, "请选择客人");
                return;
            }
            GB_Select_FangYuanActivity.show(mActivity, "房源选择", Vm.getCustId(), 4);

        } else if (v == edtFangYuan_Name) {
            // Client search is started with 1 for the first row and 2 for the second.
            XbShenQingAddRenActivity.show(mActivity, "客人筛选",1);

        } else if (v == edtKeYuan) {
            if (StringUtils.isEmpty(Vm.getCustId1())) {
                UiHelper.showToast(mActivity, "请选择客人");
                return;
            }
            GB_Select_FangYuanActivity.show(mActivity, "房源选择", Vm.getCustId1(), 5);

        } else if (v == edtKeYuan_Name) {
            XbShenQingAddRenActivity.show(mActivity, "客人筛选",2);
        }

    }

    /**
     * Maps a stored plan type to the type label and row visibility. Types other than 4, 5 and 8
     * leave both unchanged, and category1 is not updated here.
     */
    private void setView(int zt) {
        switch (zt) {
            case 8:
                llFangYuan.setVisibility(View.GONE);
                llKeYuan.setVisibility(View.GONE);
                tvLieXing.setText("其他");
                break;
            case 4:
                llFangYuan.setVisibility(View.VISIBLE);
                llKeYuan.setVisibility(View.GONE);
                tvLieXing.setText("实勘");
                break;
            case 5:
                llFangYuan.setVisibility(View.VISIBLE);
                llKeYuan.setVisibility(View.VISIBLE);
                tvLieXing.setText("带看");
                break;
        }
    }


    /*
     * 将时间格式化为 yyyy-MM-dd HH:mm 字符串
     */
    public static String ConverToString(Date date) {
        // SimpleDateFormat is not thread-safe, so a new one is created on each call instead of
        // being shared.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String data = simpleDateFormat.format(date) ;
        return data;
    }


    public View getView() {
        return mView;
    }

    /**
     * Returns the shared Vm for saving, or shows a toast and returns null when no date is set. The
     * object returned is the one bound or created earlier, not a copy.
     */
    public SyPlanDailyEdit getDate() {

        if (StringUtils.isEmpty(Vm.getPlanTime())) {

            UiHelper.showToast(mActivity, "请选择日期");
            return null;
        }




        return Vm;
    }


}
