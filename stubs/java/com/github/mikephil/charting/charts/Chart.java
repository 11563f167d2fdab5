// Stand-in for the old (1.x) MPAndroidChart chart view (the chart renderer): holds the data and
// the common options, and draws it plainly with Canvas, at once and without gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Legend;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected boolean mDrawYValues = true;
    protected boolean mDrawLegend = true;
    protected final Legend mLegend = new Legend();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDescription;
    private String mNoDataTextDescription;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    /**
     * Unless it is set, no description is drawn here, whereas the library's 1.x chart draws a
     * default "Description" text in its bottom right corner until it is given an empty string.
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        mDrawLegend = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSet() == null || mData.getDataSet().getYVals().isEmpty()) {
            // With no data, only this description is drawn, centred, and nothing at all is drawn
            // if it is unset; the library's chart first draws its own "No chart data available."
            // text and puts this description below it.
            if (mNoDataTextDescription != null) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mDescription != null && !mDescription.isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(4), getHeight() - dp(4), mTextPaint);
        }
    }

    /** Draws the data, which holds at least one entry. */
    protected abstract void drawChart(Canvas canvas);

    /**
     * Lays out the legend entries (a colour square and a label each) left to right from the
     * bottom left, wrapping onto new rows; draws them when canvas is given. Returns its height.
     */
    protected float layoutLegend(Canvas canvas, List<String> labels, int[] colors) {
        if (!mDrawLegend || labels.isEmpty()) {
            return 0;
        }
        float box = dp(8);
        float rowHeight = Math.max(box, mTextPaint.getTextSize()) + dp(mLegend.getYEntrySpace());
        float x = dp(4);
        int rows = 1;
        float[] xs = new float[labels.size()];
        int[] rowOf = new int[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            float w = box + dp(4) + mTextPaint.measureText(String.valueOf(labels.get(i)));
            if (x + w > getWidth() && x > dp(4)) {
                rows++;
                x = dp(4);
            }
            xs[i] = x;
            rowOf[i] = rows;
            x += w + dp(mLegend.getXEntrySpace());
        }
        float height = rows * rowHeight;
        if (canvas != null) {
            float top = getHeight() - height;
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < xs.length; i++) {
                float y = top + (rowOf[i] - 1) * rowHeight;
                mPaint.setColor(colors[i]);
                canvas.drawRect(xs[i], y, xs[i] + box, y + box, mPaint);
                canvas.drawText(String.valueOf(labels.get(i)), xs[i] + box + dp(4), y + box, mTextPaint);
            }
        }
        return height;
    }

    protected float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
