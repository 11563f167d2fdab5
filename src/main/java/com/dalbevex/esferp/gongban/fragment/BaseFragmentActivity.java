/*
 * Builds each activity's screen in code as a vertical LinearLayout. It holds an optional title
 * bar, inflated from getTitlebarResId() at a fixed 52dp height, followed by a content view taken
 * from getContentResId() or, when that id is 0 or less, from getContentView(). When the title bar
 * layout contains the left-button, right-button and title ids, onCreate wires them to
 * onLeftButtonClick, onRightButtonClick and onTitleTextClick. Subclasses override these protected
 * hooks to choose layouts, title text and click handling. initView runs last in onCreate, after
 * setContentView. onResume and onPause keep a paused flag that isPaused reports.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;

public abstract class BaseFragmentActivity extends FragmentActivity {

    protected LinearLayout mLlHolder;
    protected View mTitlebarHolder, mBtnLeft, mBtnRight;
    protected TextView mTvTitle;
    /**
     * True from onPause until the next onResume; it is false before the first onResume.
     */
    private boolean mPaused;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLlHolder = new LinearLayout(this);
        mLlHolder.setOrientation(LinearLayout.VERTICAL);
        
        int titlebarId = getTitlebarResId();
        // Returning 0 or less from getTitlebarResId builds the screen without a title bar, and
        // mBtnLeft, mBtnRight and mTvTitle then stay null.
        if (titlebarId > 0) {
            
            // Inflated without a parent, so its height comes from the LayoutParams below rather
            // than from the layout's root.
            mTitlebarHolder = getLayoutInflater().inflate(titlebarId, null);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(52));
            mLlHolder.addView(mTitlebarHolder, params);
            
            // A title bar layout need not contain all three ids, so each view is null-checked
            // before a listener is attached.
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
                // getTitleResId defaults to 0, which setTitle(int) ignores, so the title text from
                // the layout stays in place.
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
        // A positive layout id takes precedence, and getContentView is consulted only when
        // getContentResId returns 0 or less.
        if (contentId > 0) {
            
            content = getLayoutInflater().inflate(contentId, null);
        } else {
            
            content = getContentView();
        }
        if (content != null) {
            
            // A WRAP_CONTENT height with weight 1 lets the content take all the vertical space
            // left below the 52dp title bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            mLlHolder.addView(content, params);
        }

        setContentView(mLlHolder);
        
        // Runs after setContentView, so subclasses can already find their views through
        // findViewById here.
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
    
    public boolean isPaused() {
        return mPaused;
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
        
        // By default the left button only closes the activity; BaseBackFragmentActivity also sets
        // RESULT_CANCELED first.
        finish();
    }
    
    protected void onRightButtonClick() {
        
    }
    
    protected void addContentView(View view) {
        
        if (view != null) {
            // Appends the view below the existing content without weight. mLlHolder is created in
            // onCreate, so this must not be called before onCreate.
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
        
        // Ids of 0 or less are skipped, as is every call made before a title bar with a title view
        // exists.
        if (mTvTitle != null && resId > 0) {
            mTvTitle.setText(resId);
        }
    }
    
    public void setTitle(String str) {
        
        if (mTvTitle != null) {
            // Unlike the int overload, any string, including an empty one, is applied.
            mTvTitle.setText(str);
        }
    }
}
