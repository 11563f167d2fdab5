// Stand-in for the ldf calendar's day states: how a day cell stands to the month page it is on.
package com.ldf.calendar.component;

public enum State {
    /** A day of the page's month. */
    CURRENT_MONTH,
    /** A day of the month before, filling the first row. */
    PAST_MONTH,
    /** A day of the month after, filling the last rows. */
    NEXT_MONTH,
    /** The selected day, when it is a day of the page's month. */
    SELECT
}
