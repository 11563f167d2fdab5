// Stand-in for the ldf calendar's pager adapter: month pages around a seed month (today's at
// MonthPager.CURRENT_DAY_INDEX), drawn by three recycled Calendar views, with the selected day
// and the marked days shown on them.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    private static final int PAGE_VIEWS = 3;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private HashMap<String, String> markData = new HashMap<>();
    private CalendarDate seedDate = new CalendarDate();
    private int seedPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate selectedDate = seedDate;
    private ViewPager pager;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
            CalendarAttr.CalendayType calendarType, IDayRenderer dayRenderer) {
        this.onSelectDateListener = onSelectDateListener;
        OnSelectDateListener pageListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectedDate = date;
                refresh();
                if (CalendarViewAdapter.this.onSelectDateListener != null) {
                    CalendarViewAdapter.this.onSelectDateListener.onSelectDate(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                if (CalendarViewAdapter.this.onSelectDateListener != null) {
                    CalendarViewAdapter.this.onSelectDateListener.onSelectOtherMonth(offset);
                }
            }
        };
        for (int i = 0; i < PAGE_VIEWS; i++) {
            calendars.add(new Calendar(context, pageListener, dayRenderer));
        }
    }

    /** The page views; the page at a position is the one at position % size. */
    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Marks days: keys are unpadded "y-m-d" dates, values what the day cell shows. */
    public void setMarkData(HashMap<String, String> markData) {
        this.markData = markData;
        refresh();
    }

    /** Selects this date and moves to its month's page, which then starts from this date. */
    public void notifyDataChanged(CalendarDate date) {
        int target = currentPosition + monthAt(currentPosition).monthsUntil(date);
        seedDate = date;
        seedPosition = target;
        selectedDate = date;
        refresh();
        if (pager != null) {
            pager.setCurrentItem(target, false);
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        pager = (ViewPager) container;
        Calendar page = calendars.get(position % PAGE_VIEWS);
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        page.setTag(position);
        page.showMonth(monthAt(position), selectedDate, markData);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        // A recycled page may already stand at another position.
        if (Integer.valueOf(position).equals(page.getTag())) {
            container.removeView(page);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private CalendarDate monthAt(int position) {
        return seedDate.modifyMonth(position - seedPosition);
    }

    private void refresh() {
        for (Calendar page : calendars) {
            if (page.getTag() != null) {
                page.showMonth(monthAt((Integer) page.getTag()), selectedDate, markData);
            }
        }
    }
}
