// Stand-in for the ldf calendar's month page: six weeks of day cells (Sunday first) around the
// month of its seed date. A tap on a cell selects that day.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

import java.util.Map;

public class Calendar extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final IDayRenderer[] cells = new IDayRenderer[ROWS * COLUMNS];
    private final CalendarDate[] dates = new CalendarDate[ROWS * COLUMNS];
    private final OnSelectDateListener onSelectDateListener;
    private CalendarDate seedDate;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        setOrientation(VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int c = 0; c < COLUMNS; c++) {
                final int index = r * COLUMNS + c;
                cells[index] = dayRenderer.copy();
                View cell = (View) cells[index];
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                    }
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /** The date this page was built from; its month is the page's month. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Fills the cells for the month of seed, with the selected day and the marks ("y-m-d" keys). */
    public void showMonth(CalendarDate seed, CalendarDate selected, Map<String, String> marks) {
        seedDate = seed;
        CalendarDate first = new CalendarDate(seed.getYear(), seed.getMonth(), 1);
        CalendarDate start = first.modifyDay(-first.getWeekDay());
        for (int i = 0; i < cells.length; i++) {
            CalendarDate date = start.modifyDay(i);
            dates[i] = date;
            int offset = seed.monthsUntil(date);
            State state;
            if (offset < 0) {
                state = State.PAST_MONTH;
            } else if (offset > 0) {
                state = State.NEXT_MONTH;
            } else {
                state = date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
            }
            cells[i].setDay(new Day(state, date, marks.get(date.toString())));
        }
    }

    private void select(int index) {
        if (seedDate == null || onSelectDateListener == null) {
            return;
        }
        int offset = seedDate.monthsUntil(dates[index]);
        if (offset != 0) {
            onSelectDateListener.onSelectOtherMonth(offset);
        }
        onSelectDateListener.onSelectDate(dates[index]);
    }
}
