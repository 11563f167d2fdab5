/*
 * Shows a dialog on a rounded white window whose parts are switched on or off by setters that each
 * return the same instance. The constructor finds every view, then resets the title, message,
 * alert type and button row, so a new dialog shows only what the caller sets afterwards. All
 * button clicks go through one wrapper, which runs the caller's listener and then checks
 * mCloseable to decide whether to dismiss. Width and height ratios are only stored until show()
 * applies them to the window.
 */
package com.dalbevex.esferp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;

/**
 * The app's message dialog: an alert-type icon, title, message, an optional custom view and up to
 * three buttons. Alert types: 0 plain, 1 notice, 2 question, 3 success, 4 error, 6 busy (spinner),
 * 7 progress bar (setProgress). The setters return the dialog, so one instance can be rebuilt and
 * shown again, e.g. from busy to the result.
 */
public class SyMessageDialog extends Dialog {

    /**
     * Callback for the dialog's own buttons; it receives the dialog so the handler can change or
     * dismiss it.
     */
    public interface OnClickListener {
        void onClick(SyMessageDialog dialog);
    }

    /**
     * Read when a button is clicked, not when it is set, so changing it later still affects
     * buttons set earlier.
     */
    private boolean mCloseable = true;
    private float mWidthRatio = 0.8f;
    /**
     * Zero by default, which show() treats as wrap-content height.
     */
    private float mHeightRatio;

    private ImageView mIvIcon;
    private ProgressBar mPbLoading;
    private ProgressBar mPbProgress;
    private TextView mTvTitle;
    private TextView mTvMessage;
    private FrameLayout mFlCustom;
    private View mLlButtons;
    private Button mBtnPositive, mBtnNegative, mBtnNeutral;

    public SyMessageDialog(Context context) {
        this(context, 0);
    }

    public SyMessageDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sy_message);

        mIvIcon = (ImageView) findViewById(R.id.iv_alert_icon);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mPbProgress = (ProgressBar) findViewById(R.id.pb_progress);
        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        mTvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        mFlCustom = (FrameLayout) findViewById(R.id.fl_custom_view);
        mLlButtons = findViewById(R.id.ll_buttons);
        mBtnPositive = (Button) findViewById(R.id.btn_positive);
        mBtnNegative = (Button) findViewById(R.id.btn_negative);
        mBtnNeutral = (Button) findViewById(R.id.btn_neutral);

        // The window background provides the white fill and the corner radius from
        // LocalDisplay.dp2px(8).
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(LocalDisplay.dp2px(8));
        getWindow().setBackgroundDrawable(bg);

        // Null title and message hide both views until they are set. updateButtons then sets the
        // button row's visibility from the buttons as the layout leaves them.
        setTitleText(null);
        setMessageText(null);
        changeAlertType(alertType);
        updateButtons();
    }

    public SyMessageDialog changeAlertType(int alertType) {
        // icon stays 0 for types 0, 5, 6 and 7 and for any unlisted value, and 0 hides the icon.
        int icon = 0;
        switch (alertType) {
            case 1:
                icon = android.R.drawable.ic_dialog_alert;
                break;
            case 2:
                icon = android.R.drawable.ic_menu_help;
                break;
            case 3:
                icon = R.drawable.ok;
                break;
            case 4:
                icon = R.drawable.error;
                break;
            default:
                break;
        }
        if (icon != 0) {
            mIvIcon.setImageResource(icon);
            mIvIcon.setVisibility(View.VISIBLE);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }
        // Both bars are set on every call, so switching from type 6 to type 3 removes the spinner.
        // Switching to type 7 also restarts the bar at 0.
        mPbLoading.setVisibility(alertType == 6 ? View.VISIBLE : View.GONE);
        mPbProgress.setVisibility(alertType == 7 ? View.VISIBLE : View.GONE);
        if (alertType == 7)
            mPbProgress.setProgress(0);
        return this;
    }

    public SyMessageDialog setTitleText(String title) {
        mTvTitle.setText(title);
        // Visibility follows null, not emptiness: an empty string keeps the view shown.
        mTvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SyMessageDialog setMessageText(String message) {
        mTvMessage.setText(message);
        mTvMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Replaces the custom view; null removes it.
     */
    public SyMessageDialog setCustomView(View view) {
        mFlCustom.removeAllViews();
        if (view != null) {
            // A view that still has a parent cannot be added to another one, so it is detached
            // from its old parent first.
            if (view.getParent() instanceof ViewGroup)
                ((ViewGroup) view.getParent()).removeView(view);
            mFlCustom.addView(view);
        }
        mFlCustom.setVisibility(view == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Download progress of alert type 7, from 0 to 1.
     */
    public void setProgress(float progress) {
        // Scales the 0 to 1 fraction to the bar's max and truncates. With a max of 100, 0.5 gives
        // 50 and 0.999 gives 99.
        mPbProgress.setProgress((int) (progress * mPbProgress.getMax()));
    }

    /**
     * When false, a button with a listener leaves the dialog open (the listener decides), and
     * back or an outside touch does not close it.
     */
    public SyMessageDialog setColseable(boolean closeable) {
        mCloseable = closeable;
        setCancelable(closeable);
        return this;
    }

    /**
     * Used only in show(). With the default 0.8 on a 1080-pixel-wide screen, the window gets 864
     * pixels.
     */
    public SyMessageDialog setWidthRatio(float ratio) {
        mWidthRatio = ratio;
        return this;
    }

    public SyMessageDialog setHeightRatio(float ratio) {
        mHeightRatio = ratio;
        return this;
    }

    public Button getPositiveButton() {
        return mBtnPositive;
    }

    /**
     * A null text hides the button; a null listener just closes the dialog.
     */
    public SyMessageDialog setPositiveButton(String text, OnClickListener listener) {
        return setButton(mBtnPositive, text, listener);
    }

    /**
     * A resId of 0 hides the button.
     */
    public SyMessageDialog setPositiveButton(int resId, OnClickListener listener) {
        // A resId of 0 becomes a null text.
        return setButton(mBtnPositive, resId == 0 ? null : getContext().getString(resId), listener);
    }

    public SyMessageDialog setNegativeButton(String text, OnClickListener listener) {
        return setButton(mBtnNegative, text, listener);
    }

    public SyMessageDialog setNegativeButton(int resId, OnClickListener listener) {
        return setButton(mBtnNegative, resId == 0 ? null : getContext().getString(resId), listener);
    }

    public SyMessageDialog setNeutralButton(String text, OnClickListener listener) {
        return setButton(mBtnNeutral, text, listener);
    }

    private SyMessageDialog setButton(Button button, String text, final OnClickListener listener) {
        // Each call re-enables the button and replaces its click handler, so any earlier listener
        // is dropped.
        button.setText(text);
        button.setEnabled(true);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any dismiss, so it still sees the dialog's views, for
                // example to read input from a custom view.
                if (listener != null)
                    listener.onClick(SyMessageDialog.this);
                // A button without a listener always closes the dialog, even when closeable is
                // false.
                if (listener == null || mCloseable)
                    dismiss();
            }
        });
        // Keeps the button row visible exactly as long as at least one button is visible.
        updateButtons();
        return this;
    }

    private void updateButtons() {
        boolean any = mBtnPositive.getVisibility() == View.VISIBLE || mBtnNegative.getVisibility() == View.VISIBLE
                || mBtnNeutral.getVisibility() == View.VISIBLE;
        mLlButtons.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Sizing runs after super.show() on every show, so ratios changed between shows take
        // effect the next time.
        super.show();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * mWidthRatio);
        // For example, a ratio of 0.5 on a 1920-pixel-high screen gives 960; a ratio of 0 or below
        // leaves the height to the content.
        int height = mHeightRatio > 0 ? (int) (dm.heightPixels * mHeightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(width, height);
    }
}
