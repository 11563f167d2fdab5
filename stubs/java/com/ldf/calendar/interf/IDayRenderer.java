// Stand-in for the ldf calendar's day renderer: draws one day cell of a month page. It is
// implemented by a View (normally through DayView); each page makes one copy a cell.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.Day;

public interface IDayRenderer {

    /** Shows this day (its date, its state on the page and its mark) in the cell. */
    void setDay(Day day);

    /** A new renderer of the same kind, for another cell. */
    IDayRenderer copy();
}
