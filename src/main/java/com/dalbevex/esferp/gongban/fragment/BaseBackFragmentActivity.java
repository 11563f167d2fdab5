/*
 * Uses the back-style title bar layout and makes its left button close the activity with
 * RESULT_CANCELED.
 */
package com.dalbevex.esferp.gongban.fragment;

import com.dalbevex.esferp.R;

public abstract class BaseBackFragmentActivity extends BaseFragmentActivity {

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_back;
    }

    @Override
    protected void onLeftButtonClick() {

        setResult(RESULT_CANCELED);
        finish();
    }
}
