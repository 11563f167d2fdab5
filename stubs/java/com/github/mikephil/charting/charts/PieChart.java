// Stand-in for the old (1.x) MPAndroidChart pie chart (the chart renderer): a ring of slices
// clockwise from the top, with the values and x labels on them when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawXValues = true;
    private boolean mHoleTransparent;
    private float mHoleRadius = 50f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawXValues(boolean enabled) {
        mDrawXValues = enabled;
    }

    /** Turning the pie by touch is a gesture this plain renderer does not offer. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** No centre text is set, so neither its size nor its unit is drawn. */
    public void setDrawUnitsInChart(boolean enabled) {
    }

    /**
     * The size is ignored and no centre text is ever drawn, whereas the library's pie chart
     * applies this size to the text in its centre.
     */
    public void setCenterTextSize(float size) {
    }

    public void setHoleColorTransparent(boolean transparent) {
        mHoleTransparent = transparent;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** Drawn at once: there is no animation here. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        List<String> xVals = mData.getXVals();
        int[] colors = new int[xVals.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = set.getColor(i);
        }
        float legendHeight = layoutLegend(null, xVals, colors);

        float total = 0;
        for (Entry e : entries) {
            total += Math.max(0, e.getVal());
        }
        float cx = getWidth() / 2f;
        float cy = (getHeight() - legendHeight) / 2f;
        float radius = Math.min(cx, cy) - dp(4);
        if (total <= 0 || radius <= 0) {
            return;
        }
        float inner = radius * mHoleRadius / 100f;
        RectF outerRect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF innerRect = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);

        float angle = 270f;
        DecimalFormat format = new DecimalFormat("#.#");
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = 360f * Math.max(0, e.getVal()) / total;
            float drawn = Math.max(0, sweep - set.getSliceSpace());
            float start = angle + (sweep - drawn) / 2;
            Path path = new Path();
            if (drawn >= 360f) {
                path.addCircle(cx, cy, radius, Path.Direction.CW);
                path.addCircle(cx, cy, inner, Path.Direction.CCW);
            } else {
                path.arcTo(outerRect, start, drawn);
                if (inner > 0) {
                    path.arcTo(innerRect, start + drawn, -drawn);
                } else {
                    path.lineTo(cx, cy);
                }
                path.close();
            }
            mPaint.setColor(set.getColor(i));
            canvas.drawPath(path, mPaint);

            String text = "";
            if (mDrawYValues) {
                text = mUsePercentValues ? format.format(e.getVal() / total * 100) + " %" : format.format(e.getVal());
            }
            if (mDrawXValues && e.getXIndex() < xVals.size()) {
                text = (text + " " + xVals.get(e.getXIndex())).trim();
            }
            if (!text.isEmpty()) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = (radius + inner) / 2;
                canvas.drawText(text, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), mTextPaint);
            }
            angle += sweep;
        }
        if (!mHoleTransparent && inner > 0) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, inner, mPaint);
        }
        layoutLegend(canvas, xVals, colors);
    }
}
