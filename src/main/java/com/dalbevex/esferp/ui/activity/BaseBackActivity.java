package com.dalbevex.esferp.ui.activity;

import android.view.View;

import com.dalbevex.esferp.R;

/**
 * BaseActivity with the back title bar; the left button reports RESULT_CANCELED and closes.
 */
public abstract class BaseBackActivity extends BaseActivity {

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_back;
    }

    @Override
    protected void onLeftButtonClick() {

        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * A forced follow-up (any non-null value) hides the back button, so the screen can only be
     * left by publishing.
     */
    protected void setmBtnLeftVisiVisibility(String forcedFollow) {
        if (mBtnLeft != null) {
            mBtnLeft.setVisibility(forcedFollow == null ? View.VISIBLE : View.GONE);
        }
    }
}
