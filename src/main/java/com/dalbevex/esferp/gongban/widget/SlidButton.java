/*
 * A custom View toggle whose only state is mChecked. A click flips it through setChecked, which
 * redraws. onMeasure asks for 50×28 dp unless the layout constrains the size, and onDraw derives
 * the track and knob geometry from the actual size.
 */
package com.dalbevex.esferp.gongban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.androidcube.util.LocalDisplay;

/**
 * On/off slide switch drawn as a rounded track with a round knob: blue with the knob right when
 * on, grey with the knob left when off. A tap toggles it.
 */
public class SlidButton extends View {

    private boolean mChecked;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public SlidButton(Context context) {
        this(context, null);
    }

    public SlidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // invalidate queues a redraw so the new state shows; no listener is told of the change.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default unless the spec is EXACTLY or an AT_MOST limit below it,
        // e.g. wrap_content at density 2 gives 100×56 px.
        setMeasuredDimension(resolveSize(LocalDisplay.dp2px(50), widthMeasureSpec),
                resolveSize(LocalDisplay.dp2px(28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The radius is half the height, so the track ends are full semicircles; e.g. a 56 px
        // height gives r = 28.
        float r = h / 2;
        mPaint.setColor(mChecked ? 0xff208dff : 0xffcccccc);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(0xffffffff);
        // The knob centre sits r from the right edge when checked and r from the left when not,
        // e.g. at 100 px wide and r = 28 it is at 72 or 28.
        float cx = mChecked ? w - r : r;
        // The knob radius is 2 dp less than r, leaving a 2 dp ring of track colour around it.
        canvas.drawCircle(cx, r, r - LocalDisplay.dp2px(2), mPaint);
    }
}
