/*
 * Shows a warning dialog about a forced follow-up demand and keeps it as a single process-wide
 * instance. getInstance builds it once with the WarningDialog style and a system-alert window
 * type, so it can appear outside an activity window when the app holds the overlay permission.
 * Later calls return the same dialog and ignore their context. Callers set the follow data with
 * setFollowVm, call updateView to show its demand id and rebind the button, and then show the
 * dialog. The button dismisses it and opens the follow screen for that demand in a new task.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyForcedFollowVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.util.SystemUtils;

/**
 * 预警详情
 */
public class WarningDialog extends Dialog {
    private LinearLayout llDialog;
    private TextView tvTitle;
    private TextView tvMessage;

    private TextView tvOk;

    private SyForcedFollowVm followVm;
    /**
     * Shared instance. It keeps the Context passed at first creation for as long as the class
     * stays loaded.
     */
    private static WarningDialog dialog = null;

    public static WarningDialog getInstance(Context context) {
        if (dialog == null) {
            // The second null test stops two threads that both passed the first test from each
            // creating a dialog.
            synchronized (WarningDialog.class) {
                if (dialog == null) {
                    dialog = new WarningDialog(context, R.style.WarningDialog);
                    if (SystemUtils.getAndroidSDKVersion() <= 18) { // 4.3 版本以下，设置为系统对话框
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    } else {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                }
            }
        }
        return dialog;
    }

    public WarningDialog(@NonNull Context context) {
        super(context);
    }

    public WarningDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dlg_warming1, null);

        llDialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        // Returning true consumes every touch on the dialog body, so those touches are not passed
        // on to parent views.
        llDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Log.i("","");
                return true;
            }
        });

        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);

        if (followVm != null) {
            tvMessage.setText(followVm.getDemandId());
        }
        // The confirm action is wired to the view whose id is tv_cancel.
        tvOk = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (followVm != null) {
                    FaGuangBoActivity.followDemand(BrokerApplication.getContext(), followVm.getDemandId(), 0, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        });

        int width = LocalDisplay.SCREEN_WIDTH_PIXELS;
        int height = LocalDisplay.SCREEN_HEIGHT_PIXELS;
        // The body width is two thirds of the screen width, for example 720 px on a 1080 px
        // screen.
        addContentView(view, new LinearLayout.LayoutParams(width * 2 / 3, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    protected WarningDialog(@NonNull Context context, boolean cancelable,
                            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SyForcedFollowVm getFollowVm() {
        return followVm;
    }

    public void setFollowVm(SyForcedFollowVm followVm) {
        this.followVm = followVm;
    }

    /**
     * Does nothing until setFollowVm has supplied a non-null value. It replaces the button
     * listener set in the constructor; the new listener starts the follow screen before
     * dismissing.
     */
    public void updateView() {
        if (followVm == null) {
            return;
        }

        tvMessage.setText(followVm.getDemandId());
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaGuangBoActivity.followDemand(BrokerApplication.getContext(), followVm.getDemandId(), 0, Intent.FLAG_ACTIVITY_NEW_TASK);
                dismiss();
            }
        });
    }
}
