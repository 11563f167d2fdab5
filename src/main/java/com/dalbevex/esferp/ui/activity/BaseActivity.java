package com.dalbevex.esferp.ui.activity;

import com.dalbevex.esferp.gongban.fragment.BaseFragmentActivity;

/**
 * The screens of the ui package: BaseFragmentActivity's title bar and content, and whether the
 * screen has been destroyed.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    private boolean mDestroyed;

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
    }

    /**
     * True once onDestroy has started; works on every API level, unlike isDestroyed().
     */
    public boolean isDestroy() {
        return mDestroyed;
    }
}
