/*
 * Renders one day cell for the calendar library's DayView. refreshContent sets the day number, its
 * weight and its colors from the current day's state and mark, and copy builds another cell from
 * the same layout resource.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.view.DayView;
import com.dalbevex.esferp.R;

/**
 * 日历的一格：日期数字。本月黑字、上下月灰字，有计划的日子蓝色粗体，选中的日子红底白字。
 */
public class CustomDayView extends DayView {
    private TextView dateTv;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = (TextView) findViewById(R.id.date);
    }

    @Override
    public void refreshContent() {
        dateTv.setText(String.valueOf(day.getDate().getDay()));
        boolean marked = day.getMark() != null;
        dateTv.setTypeface(null, marked ? Typeface.BOLD : Typeface.NORMAL);
        int text;
        // Only the selected state paints a background. Selection takes precedence over the mark
        // for color, yet the bold typeface set above still applies, so a selected marked day is
        // bold white on red.
        int bg = R.color.transparent;
        if (day.getState() == State.SELECT) {
            text = R.color.white;
            bg = R.color.app_redff4a4a;
        } else if (day.getState() == State.CURRENT_MONTH) {
            text = marked ? R.color.app_blue : R.color.title_text_color;
        } else {
            text = R.color.comment_text_color;
        }
        dateTv.setTextColor(getResources().getColor(text));
        dateTv.setBackgroundColor(getResources().getColor(bg));
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(getContext(), layoutResource);
    }
}
