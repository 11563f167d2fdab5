/*
 * Builds a dialog through chained calls that each return the same instance and write text, colors,
 * visibility and click listeners straight onto views found in the constructor. Because those
 * settings go to the views at once, the calls can come in any order, before or after show(). Only
 * the effect and the duration are stored. show() reads them afterwards to run the entry animation
 * on the main container.
 */
package com.dalbevex.esferp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.Effectstype;

/**
 * Confirm dialog built by chained with* calls: title, divider, message and two buttons, each in
 * the colours given as "#rrggbb", entering with the chosen effect.
 */
public class NiftyDialogBuilder extends Dialog {

    private View mMain;
    private TextView mTvTitle;
    private View mDivider;
    private TextView mTvMessage;
    private Button mButton1, mButton2;
    private Effectstype mEffect;
    /**
     * Slide length in milliseconds, read only by show(); it stays 700 unless withDuration changes
     * it.
     */
    private int mDuration = 700;

    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    /**
     * The layout is set and every view is looked up here, so each with* call can touch its view
     * right away. The transparent window background leaves only the layout's own background
     * visible.
     */
    public NiftyDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_nifty_builder);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mMain = findViewById(R.id.ll_nifty_main);
        mTvTitle = (TextView) findViewById(R.id.tv_nifty_title);
        mDivider = findViewById(R.id.v_nifty_divider);
        mTvMessage = (TextView) findViewById(R.id.tv_nifty_message);
        mButton1 = (Button) findViewById(R.id.btn_nifty_1);
        mButton2 = (Button) findViewById(R.id.btn_nifty_2);
    }

    /**
     * The title and the divider become visible together, and no method here hides them again.
     */
    public NiftyDialogBuilder withTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as hex
     * digits without the leading '#'. The same holds for every color setter in this class.
     */
    public NiftyDialogBuilder withTitleColor(String color) {
        mTvTitle.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String color) {
        mDivider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String color) {
        mTvMessage.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withDialogColor(String color) {
        mMain.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    /**
     * Only show() reads this value, so it must be set before show() to change the slide.
     */
    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype effect) {
        mEffect = effect;
        return this;
    }

    /**
     * Setting the text is what makes a button visible; a click listener on its own does not.
     */
    public NiftyDialogBuilder withButton1Text(String text) {
        mButton1.setText(text);
        mButton1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton1TextColor(String color) {
        mButton1.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withButtonDrawable1(int resId) {
        mButton1.setBackgroundResource(resId);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(String text) {
        mButton2.setText(text);
        mButton2.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton2TextColor(String color) {
        mButton2.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withButtonDrawable2(int resId) {
        mButton2.setBackgroundResource(resId);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * The builder never dismisses the dialog on a click, so the listener must call dismiss() if
     * the dialog should close.
     */
    public NiftyDialogBuilder setButton1Click(View.OnClickListener listener) {
        mButton1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener listener) {
        mButton2.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Only Slidetop animates. Any other effect, or none at all, shows the dialog without
        // movement.
        if (mEffect == Effectstype.Slidetop) {
            // The container starts half a screen height above its final place. On a
            // 1920-pixel-high screen it moves from y = -960 to 0.
            TranslateAnimation slide = new TranslateAnimation(0, 0, -getContext().getResources().getDisplayMetrics().heightPixels / 2f, 0);
            slide.setDuration(mDuration);
            mMain.startAnimation(slide);
        }
    }
}
