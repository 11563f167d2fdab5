/*
 * Builds a fragment's view in code as a vertical LinearLayout with an optional 52dp title bar
 * above a content view, and returns that layout from onCreateView. The title bar and the content
 * come from overridable hooks, as in BaseFragmentActivity. isTitlebarShow can keep the bar
 * inflated but GONE. Clicks on the bar's left, right and title views go to hooks that do nothing
 * by default. initView runs before the layout is returned.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;

public abstract class BaseTitlebarFragment extends Fragment {

    protected View titlebar, mBtnLeft, mBtnRight;
    protected TextView mTvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout layout = new LinearLayout(getActivity());
        layout.removeAllViews();
        layout.setOrientation(LinearLayout.VERTICAL);

        int titlebarId = getTitlebarResId();
        boolean titlebarShow = isTitlebarShow();
        
        if (titlebarId > 0) {

            titlebar = inflater.inflate(titlebarId, null);
            
            // The bar is hidden rather than skipped, so mBtnLeft, mBtnRight and mTvTitle are still
            // looked up and setTitle still works.
            if (!titlebarShow) {
                titlebar.setVisibility(View.GONE);
            }
            
            // The bar has the same fixed 52dp height as in the activity base.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(52));
            layout.addView(titlebar, params);

            mBtnLeft = titlebar.findViewById(R.id.btn_titlebar_left);
            mBtnRight = titlebar.findViewById(R.id.btn_titlebar_right);
            mTvTitle = (TextView) titlebar.findViewById(R.id.tv_title);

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
                // The default title id of 0 is ignored by setTitle(int), which keeps the layout's
                // own text.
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
        // A positive content layout id wins, and getContentView is used only when getContentResId
        // returns 0 or less.
        if (contentId > 0) {

            content = inflater.inflate(contentId, null);
        } else {

            content = getContentView();
        }
        if (content != null) {

            // Unlike the activity base, which gives content a weight of 1, content here gets
            // MATCH_PARENT for both width and height.
            layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        // getView() is still null at this point because the layout has not been returned yet, so
        // subclasses must reach views through the fields or their own content reference.
        initView();
        
        return layout;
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
    
    protected boolean isTitlebarShow() {
        return true;
    }

    /**
     * Unlike the activity base, which finishes on a left click, the fragment does nothing by
     * default.
     */
    protected void onLeftButtonClick() {

    }

    protected void onRightButtonClick() {

    }

    protected int getTitleResId() {
        return 0;
    }

    protected void onTitleTextClick() {

    }

    public void setTitle(int resId) {

        // Ids of 0 or less are skipped, and so is every call made when the title bar has no title
        // view.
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
