package com.dalbevex.esferp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;

/**
 * Activity counterpart of BaseFragmentActivity: a vertical LinearLayout holding an optional title
 * bar and then the content, both chosen by the get*ResId and getContentView hooks.
 */
public abstract class BaseActivity extends Activity {

    protected LinearLayout mLlHolder;
    protected View mTitlebarHolder, mBtnLeft, mBtnRight;
    protected TextView mTvTitle;
    private boolean mPaused;
    private boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLlHolder = new LinearLayout(this);
        mLlHolder.setOrientation(LinearLayout.VERTICAL);

        // A value of 0 or less skips the title bar, leaving the title bar fields null.
        int titlebarId = getTitlebarResId();
        if (titlebarId > 0) {

            mTitlebarHolder = getLayoutInflater().inflate(titlebarId, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(52));
            mLlHolder.addView(mTitlebarHolder, params);

            mBtnLeft = mTitlebarHolder.findViewById(R.id.btn_titlebar_left);
            mBtnRight = mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
            mTvTitle = (TextView) mTitlebarHolder.findViewById(R.id.tv_title);

            if (mBtnLeft != null) {
                mBtnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLeftButtonClick();
                    }
                });
            }

            if (mBtnRight != null) {
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightButtonClick();
                    }
                });
            }

            if (mTvTitle != null) {
                setTitle(getTitleResId());
                mTvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTitleTextClick();
                    }
                });
            }
        }

        View content = null;
        int contentId = getContentResId();
        if (contentId > 0) {

            content = getLayoutInflater().inflate(contentId, null);
        } else {

            content = getContentView();
        }
        if (content != null) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            mLlHolder.addView(content, params);
        }

        setContentView(mLlHolder);

        // Runs after setContentView, so subclasses can look up content views here.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        super.onDestroy();
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * True once onDestroy has started; works on every API level, unlike isDestroyed().
     */
    public boolean isDestroy() {
        return mDestroyed;
    }

    protected int getTitlebarResId() {
        return R.layout.titlebar_default;
    }

    protected int getContentResId() {
        return 0;
    }

    protected View getContentView() {
        return null;
    }

    protected void initView() {

    }

    protected void onLeftButtonClick() {

        finish();
    }

    protected void onRightButtonClick() {

    }

    /**
     * Appends below the existing content and ignores null.
     */
    protected void addContentView(View view) {

        if (view != null) {
            mLlHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    protected int getTitleResId() {
        return 0;
    }

    protected void onTitleTextClick() {

    }

    @Override
    public void setTitle(int resId) {

        // Ids of 0 or less are ignored, keeping the current text.
        if (mTvTitle != null && resId > 0) {
            mTvTitle.setText(resId);
        }
    }

    public void setTitle(String str) {

        if (mTvTitle != null) {
            mTvTitle.setText(str);
        }
    }
}
