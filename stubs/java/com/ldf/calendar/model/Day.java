// Stand-in for the ldf calendar's Day: what one day cell shows.
package com.ldf.calendar.model;

import com.ldf.calendar.component.State;

public class Day {

    private final State state;
    private final CalendarDate date;
    private final String mark;

    public Day(State state, CalendarDate date, String mark) {
        this.state = state;
        this.date = date;
        this.mark = mark;
    }

    public State getState() {
        return state;
    }

    public CalendarDate getDate() {
        return date;
    }

    /** The mark data's value for this date ("y-m-d" key), or null when the day has no mark. */
    public String getMark() {
        return mark;
    }
}
