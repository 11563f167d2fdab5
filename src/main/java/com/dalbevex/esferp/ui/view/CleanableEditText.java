/*
 * An EditText that shows a clear icon in the right compound-drawable slot only while it is
 * focused, enabled and not empty, and clears its text when that icon is tapped. The icon is
 * created once in init; a text watcher, focus changes and the initial call all go through
 * updateClearIcon, so the icon always reflects the current state. onTouchEvent checks for the icon
 * before treating a tap as a clear.
 */
package com.dalbevex.esferp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; tapping the icon
 * empties the field.
 */
public class CleanableEditText extends EditText {

    private Drawable mClearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, for example 40 px text gives 48 px;
        // explicit bounds are needed because setCompoundDrawables draws with the bounds already
        // set.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state, which is normally no icon because the field is empty and not
        // focused.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Returns while init has not yet created the drawable.
        if (mClearDrawable == null)
            return;
        boolean show = isFocused() && isEnabled() && length() > 0;
        // Only the right slot changes; the left, top and bottom drawables are kept.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only counts when the icon is showing and the finger lifts. With width 600, right padding
        // 20 and a 48 px icon, any x of 532 or more clears; consuming the event stops the cursor
        // from moving there.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int clearLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= clearLeft) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
