// Stand-in for the old (1.x) MPAndroidChart bar chart (the chart renderer): bars over the x
// labels, a y axis of labelCount steps, and the marker over the bar last touched.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.Collections;
import java.util.List;

public class BarChart extends Chart<BarData> {

    private final XLabels mXLabels = new XLabels();
    private final YLabels mYLabels = new YLabels();
    private boolean mTouchEnabled = true;
    private boolean mDrawGridBackground = true;
    private boolean mDrawHorizontalGrid = true;
    private MarkerView mMarkerView;
    private int mHighlight = -1;
    private float mLeft;
    private float mSlot;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(BarData data) {
        mHighlight = -1;
        super.setData(data);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Dragging, scaling and pinch zoom are gestures this plain renderer does not offer. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawHorizontalGrid(boolean enabled) {
        mDrawHorizontalGrid = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    public YLabels getYLabels() {
        return mYLabels;
    }

    /** Drawn at once: there is no animation here. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (mTouchEnabled && event.getAction() == MotionEvent.ACTION_UP && mData != null && mSlot > 0) {
            int index = (int) ((event.getX() - mLeft) / mSlot);
            mHighlight = index == mHighlight ? -1 : index;
            invalidate();
        }
        return handled || mTouchEnabled;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        BarDataSet set = mData.getDataSet();
        List<BarEntry> entries = set.getYVals();
        List<String> xVals = mData.getXVals();
        int count = xVals.size();
        float max = 0;
        for (BarEntry e : entries) {
            count = Math.max(count, e.getXIndex() + 1);
            max = Math.max(max, e.getVal());
        }
        if (max <= 0) {
            max = 1;
        }

        // The y labels split 0 to max into equal steps, so the top label is the largest value
        // itself; the library rounds its label interval to a tidy number instead.
        int steps = Math.max(1, mYLabels.getLabelCount() - 1);
        float labelWidth = 0;
        for (int i = 0; i <= steps; i++) {
            labelWidth = Math.max(labelWidth, mTextPaint.measureText(mYLabels.format(max * i / steps)));
        }
        float textHeight = mTextPaint.getTextSize();
        float legendHeight = layoutLegend(null, Collections.singletonList(set.getLabel()), new int[]{set.getColor(0)});
        mLeft = dp(4) + labelWidth + dp(4);
        float right = getWidth() - dp(8);
        float top = textHeight;
        float bottom = getHeight() - legendHeight - textHeight - dp(6);
        float height = bottom - top;
        mSlot = (right - mLeft) / count;

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, top, right, bottom, mPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setColor(Color.LTGRAY);
        for (int i = 0; i <= steps; i++) {
            float y = bottom - height * i / steps;
            if (mDrawHorizontalGrid) {
                canvas.drawLine(mLeft, y, right, y, mPaint);
            }
            canvas.drawText(mYLabels.format(max * i / steps), mLeft - dp(4), y + textHeight / 3, mTextPaint);
        }

        float barWidth = mSlot * 0.7f;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float x = mLeft + mSlot * e.getXIndex() + (mSlot - barWidth) / 2;
            if (set.getBarShadowColor() != 0) {
                mPaint.setColor(set.getBarShadowColor());
                canvas.drawRect(x, top, x + barWidth, bottom, mPaint);
            }
            float barTop = bottom - height * Math.max(0, e.getVal()) / max;
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(x, barTop, x + barWidth, bottom, mPaint);
            if (mDrawYValues) {
                canvas.drawText(mYLabels.format(e.getVal()), x + barWidth / 2, barTop - dp(2), mTextPaint);
            }
        }

        // Every n-th x label, so that neighbouring labels do not overlap.
        float widest = 0;
        for (String s : xVals) {
            widest = Math.max(widest, mTextPaint.measureText(String.valueOf(s)));
        }
        int every = Math.max(1, (int) Math.ceil((widest + dp(4)) / mSlot));
        for (int i = 0; i < xVals.size(); i += every) {
            canvas.drawText(String.valueOf(xVals.get(i)), mLeft + mSlot * (i + 0.5f), bottom + textHeight + dp(2), mTextPaint);
        }

        layoutLegend(canvas, Collections.singletonList(set.getLabel()), new int[]{set.getColor(0)});
        drawMarker(canvas, entries, bottom, height, max);
    }

    private void drawMarker(Canvas canvas, List<BarEntry> entries, float bottom, float height, float max) {
        if (mMarkerView == null || mHighlight < 0) {
            return;
        }
        for (BarEntry e : entries) {
            if (e.getXIndex() != mHighlight) {
                continue;
            }
            mMarkerView.refreshContent(e, 0);
            mMarkerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int w = mMarkerView.getMeasuredWidth();
            int h = mMarkerView.getMeasuredHeight();
            mMarkerView.layout(0, 0, w, h);
            // The marker is centred above the bar top and kept inside the view, and the marker's
            // own x and y offsets are not used, unlike the library, which adds them to the touched
            // point.
            float x = mLeft + mSlot * (mHighlight + 0.5f) - w / 2f;
            float y = bottom - height * Math.max(0, e.getVal()) / max - h;
            x = Math.max(0, Math.min(x, getWidth() - w));
            y = Math.max(0, y);
            canvas.save();
            canvas.translate(x, y);
            mMarkerView.draw(canvas);
            canvas.restore();
            return;
        }
    }
}
