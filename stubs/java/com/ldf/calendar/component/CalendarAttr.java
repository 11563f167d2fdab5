// Stand-in for the ldf calendar's CalendarAttr: the kinds of calendar page (only the month page here).
package com.ldf.calendar.component;

public class CalendarAttr {

    public enum CalendayType {
        MONTH
    }
}
