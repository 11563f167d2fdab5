/*
 * One form row, inflated once. A click anywhere on the row calls showSelector; that does nothing
 * here, so plain instances act as display-only rows, such as the ones the new-house views build
 * with the arrow hidden. The setters change the name, value, icon and background at any time after
 * construction.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.esferp.R;

/**
 * One form row: optional icon, name, current value and a right arrow. Tapping the row calls
 * showSelector(), which subclasses override to open their picker.
 */
public class RowItemSelect {

    private View mView;
    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvValue;
    private View mArrow;

    public RowItemSelect(Context context, String name, String value) {
        mView = LayoutInflater.from(context).inflate(R.layout.row_item_select, null);
        mIvIcon = (ImageView) mView.findViewById(R.id.iv_icon);
        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvValue = (TextView) mView.findViewById(R.id.tv_value);
        mArrow = mView.findViewById(R.id.tv_arrow);
        mTvName.setText(name);
        mTvValue.setText(value);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelector();
            }
        });
    }

    /**
     * Empty hook; a subclass overrides it to open its own picker, and it can show the choice
     * through setValue.
     */
    protected void showSelector() {
    }

    public View getView() {
        return mView;
    }

    public void setName(String name) {
        mTvName.setText(name);
    }

    /**
     * Overload that takes a string resource id instead of text.
     */
    public void setName(int resId) {
        mTvName.setText(resId);
    }

    public void setNameTextColor(int color) {
        mTvName.setTextColor(color);
    }

    public void setValue(String value) {
        mTvValue.setText(value);
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
        // The icon becomes visible only once an icon is set; this class offers no way to hide it
        // again.
        mIvIcon.setVisibility(View.VISIBLE);
    }

    public void setBackground(int resId) {
        mView.setBackgroundResource(resId);
    }

    public void hideRightArrow() {
        mArrow.setVisibility(View.GONE);
    }
}
