// Stand-in for the ldf calendar's date listener: told of a tapped day, and of a tap on a day of
// the month before (offset -1) or after (offset 1).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
