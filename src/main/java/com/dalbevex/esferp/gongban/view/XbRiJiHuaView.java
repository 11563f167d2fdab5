/*
 * Builds a month-calendar screen with a header showing the selected date and a list of the plan
 * items that fall on that day. setRiQi, first called by the constructor with today, sets
 * currentDate and the header, builds the calendar adapter and month pager, and fixes dateTime, the
 * reference time used to filter plans. initSyJiHuaListItem keeps the full plan list in JHList,
 * marks each start date on the calendar and lists the items that SenLeiUtil.isToday matches
 * against dateTime. Selecting a day rewrites the date part of dateTime, filters JHList again and
 * notifies the listener. Turning to another month broadcasts its year and month and also notifies
 * the listener.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.bean.SyAttendanceDateVm;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.adapter.XbRiJiHuaAdapter;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class XbRiJiHuaView {
    protected Activity mActivity;
    private View mView;

    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private CoordinatorLayout content;
    private MonthPager monthPager;
    private RecyclerView rvToDoList;
    /**
     * Selected date; written by setRiQi, day clicks, page changes and NotifyDateChanged, and read
     * through getCurremtCalendarDate.
     */
    private CalendarDate currentDate;
    private TextView tvBanCi;
    private XbRiJiHuaAdapter mAdapter;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Updated to the pager position each time a month page is selected.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Reference time as "date time" text; the day filter in initSyJiHuaListItem compares plan
     * starts against it, and a day click swaps only the part before the space.
     */
    private String dateTime;
    private OnKaoQinJiLuDataListener listener;
    private MonthPager.OnPageChangeListener pageChangeListener;
    /**
     * The same list instance is cleared and refilled on every filter run, and a fresh adapter is
     * built over it each time.
     */
    private List<SyJiHuaListItem> jiHuaListItems = new ArrayList<>();
    /**
     * Last full plan list received; day selection filters it again without a new load.
     */
    private List<SyJiHuaListItem> JHList = new ArrayList<>();

    public XbRiJiHuaView(Activity activity) {
        mActivity = activity;
        // Inflated without a parent, so the caller must add getView() to a container itself.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_rijihua, null);
        content = (CoordinatorLayout) mView.findViewById(R.id.content);
        tvBanCi = (TextView) mView.findViewById(R.id.tv_sum);
        tvBanCi.setVisibility(View.VISIBLE);
        monthPager = (MonthPager) mView.findViewById(R.id.calendar_view);
        // Pager height is fixed at 270dp, converted to pixels for this activity's density.
        monthPager.setViewheight(Utils.dpi2px(activity, 270));
        rvToDoList = (RecyclerView) mView.findViewById(R.id.list);
        rvToDoList.setHasFixedSize(true);
        rvToDoList.setLayoutManager(new LinearLayoutManager(activity));
        // Null arguments select today, so the header, pager and dateTime are ready before any
        // caller sets a date.
        setRiQi(null, null, null);
    }

    /**
     * Month and day are read only when year is non-null; the header is set first, then the pager
     * is rebuilt.
     */
    public void setRiQi(Integer year, Integer month, Integer day) {
        if (year == null) {
            intCurrentMonth(null, null, null);
            initCurrentDate(null, null, null);
            initCalendarView(null, null, null);
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Today's time of day is kept, for example "...-07 14:30:05", so later day clicks
            // carry that same time.
            dateTime = formatter.format(date);
        } else {
            intCurrentMonth(year, month, day);
            initCurrentDate(year, month, day);
            initCalendarView(year, month, day);
            // Month and day are not zero-padded here, so month 3 and day 5 give "...-3-5
            // 00:00:00".
            dateTime = year + "-" + month + "-" + day + " 00:00:00";
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * 初始化计划
     */
    public void initSyJiHuaListItem(List<SyJiHuaListItem> syJiHuaListItems) {
        // A null list returns early. The previous marks, the previous list and JHList all stay as
        // they were. An empty list clears them.
        if (syJiHuaListItems == null) {
            return;
        }
        // Keeps a reference to the caller's list rather than a copy; the setType(1) below also
        // changes the caller's items.
        JHList = syJiHuaListItems;
        jiHuaListItems.clear();

        // One mark per item in list order; several items starting on the same day end up as a
        // single calendar mark.
        SyAttendanceDateVm[] syAttendanceDateVm = new SyAttendanceDateVm[syJiHuaListItems.size()];
        for (int i = 0; i < syJiHuaListItems.size(); i++) {
            SyAttendanceDateVm syAttendance = new SyAttendanceDateVm();
            // Every plan date gets status 0, which becomes the mark value "0".
            syAttendance.setStatus(0);
            syAttendance.setDate(SenLeiUtil.toDate(syJiHuaListItems.get(i).getStart()));
            syAttendanceDateVm[i] = syAttendance;
            if (SenLeiUtil.isToday(syJiHuaListItems.get(i).getStart(), dateTime)) {
                syJiHuaListItems.get(i).setType(1);
                jiHuaListItems.add(syJiHuaListItems.get(i));
            }
        }
        initMarkData(syAttendanceDateVm);
        // A new adapter replaces the old one on each call, including each day click.
        mAdapter = new XbRiJiHuaAdapter(mActivity, jiHuaListItems);
        rvToDoList.setAdapter(mAdapter);
    }

    /**
     * 初始化当前日期
     */
    private void intCurrentMonth(Integer year, Integer month, Integer day) {
        // A null year uses CalendarDate's no-argument constructor; initCurrentDate sets
        // currentDate the same way right after.
        if (year == null) {
            currentDate = new CalendarDate();
        } else {
            currentDate = new CalendarDate(year, month, day);
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());
    }

    /**
     * 初始化选中日期
     */
    private void initCurrentDate(Integer year, Integer month, Integer day) {
        if (year == null) {
            currentDate = new CalendarDate();
        } else {
            currentDate = new CalendarDate(year, month, day);
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // CalendarDate months are 1-based and java.util.Calendar months are 0-based, hence the
        // minus one.
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());
        String yearText = String.valueOf(currentDate.getYear());
        int month1 = currentDate.getMonth();
        String monthText = "";
        // Month and day are padded to two digits, so month 3, day 5 show as "-03-05", followed by
        // two spaces and the weekday from StringUtils.getWeek.
        if (month1 < 10) {
            monthText = "0" + String.valueOf(month1);
        } else {
            monthText = String.valueOf(month1);
        }
        String dayText = "";
        int day1 = currentDate.getDay();
        if (day1 < 10) {
            dayText = "0" + String.valueOf(day1);
        } else {
            dayText = String.valueOf(day1);
        }
        tvBanCi.setText(yearText + "-" + monthText + "-" + dayText + "  " + StringUtils.getWeek(calendar.getTime()));
    }

    private void initCalendarView(Integer year, Integer month, Integer day) {
        // The listener must exist before the adapter is built, because the adapter receives
        // onSelectDateListener in its constructor.
        initListener();
        CustomDayView customDayView = new CustomDayView(mActivity, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(mActivity, onSelectDateListener, CalendarAttr.CalendayType.MONTH, customDayView);
        initMonthPager(year, month, day);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                // Header first, then dateTime, then filtering; filtering must come after dateTime
                // changes so it uses the clicked day.
                refreshClickDate(date);
                // split[1] is the time part; both branches of setRiQi put a space in dateTime, so
                // the index exists.
                String[] split = dateTime.split(" ");
                dateTime = date.toString() + " " + split[1];
                initSyJiHuaListItem(JHList);
                if (listener != null) {
                    listener.onTodayNetRespon(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Clicking a day of a neighbouring month moves the pager by that month offset.
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * 按偏移量切换月份
     */
    public void SetMo(int position) {
        // Offset relative to the current month, for example -1 for the previous month or 1 for the
        // next.
        monthPager.selectOtherMonth(position);
    }

    /**
     * 初始化Pager
     */
    private void initMonthPager(Integer year, Integer month, Integer day) {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        if (year != null) {
            // With an explicit date, the adapter is told to show that date's month rather than
            // today's.
            calendarAdapter.notifyDataChanged(new CalendarDate(year, month, day));
        }

        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Opacity is sqrt(1 - |position|): the centred page is 1, a page at offset 0.75 is
                // 0.5, and a page fully off-screen is 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        // setRiQi may run again; the listener it added before is replaced, not kept beside the new one.
        monthPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // The adapter reuses a small set of pager views, so position modulo their count
                // picks the cached one; with 3 pagers, position 1000 maps to index 1. A null entry
                // fails the instanceof test and is skipped.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The seed date of the shown page becomes currentDate, and its month is
                    // broadcast before the listener hears of it.
                    refreshCurrentMonth(date);
                    if (listener != null) {
                        listener.onMonthDayNetRespon(date);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        monthPager.addOnPageChangeListener(pageChangeListener);
        if (year != null) {
            // An explicit date also broadcasts its month here; the today path broadcasts only when
            // a page is selected.
            refreshCurrentMonth(new CalendarDate(year, month, day));
        }
    }

    /**
     * 刷新点击日期
     */
    private void refreshClickDate(CalendarDate currentCalendar) {
        // Formats the header the same way initCurrentDate does, with two-digit month and day
        // followed by the weekday.
        currentDate = currentCalendar;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());
        String year = String.valueOf(currentDate.getYear());
        int month1 = currentDate.getMonth();
        String month = "";
        if (month1 < 10) {
            month = "0" + String.valueOf(month1);
        } else {
            month = String.valueOf(month1);
        }
        String day = "";
        int day1 = currentDate.getDay();
        if (day1 < 10) {
            day = "0" + String.valueOf(day1);
        } else {
            day = String.valueOf(day1);
        }
        tvBanCi.setText(year + "-" + month + "-" + day + "  " + StringUtils.getWeek(calendar.getTime()));
    }

    /**
     * 刷新当前日期
     */
    private void refreshCurrentMonth(CalendarDate currentCalendar) {
        // A null date changes nothing and broadcasts nothing.
        if (currentCalendar == null) {
            return;
        }
        currentDate = currentCalendar;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());
        String year = String.valueOf(currentDate.getYear());
        String month1 = "";
        int monthc = currentDate.getMonth();
        if (monthc < 10) {
            month1 = "0" + String.valueOf(monthc);
        } else {
            month1 = String.valueOf(monthc);
        }
        // Broadcasts "year-MM" with the month padded to two digits, for example month 7 gives
        // "-07".
        BrokerBroadcast.broadcastIntoSixin(year + "-" + month1);
    }

    /**
     * 获取选中日期
     */
    public CalendarDate getCurremtCalendarDate() {
        // Lazily falls back to today if no date has been set.
        if (currentDate == null) {
            currentDate = new CalendarDate();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());
        }
        return currentDate;
    }

    /**
     * 在日历上标记有计划的日期
     */
    public void initMarkData(final SyAttendanceDateVm[] syAttendanceDateVms) {
        // Null input leaves the existing marks untouched.
        if (syAttendanceDateVms == null) {
            return;
        }
        HashMap<String, String> markData = new HashMap<>();
        for (int i = 0; i < syAttendanceDateVms.length; i++) {
            SyAttendanceDateVm syAttendanceDateVm = syAttendanceDateVms[i];
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // Each entry needs a non-null date, since Calendar.setTime rejects null.
            calendar.setTime(syAttendanceDateVm.getDate());
            int year = calendar.get(java.util.Calendar.YEAR);
            int month2 = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
            int status = syAttendanceDateVm.getStatus();
            // Key is "year-month-day" without padding, for example "...-3-5"; a duplicate day
            // overwrites the earlier entry with its own status.
            markData.put(String.valueOf(year) + "-" + String.valueOf(month2) + "-" + String.valueOf(day), String.valueOf(status));
        }
        // calendarAdapter is created in the constructor through setRiQi, so it exists before this
        // call.
        calendarAdapter.setMarkData(markData);
    }

    public OnKaoQinJiLuDataListener getListener() {
        return listener;
    }

    public void setListener(OnKaoQinJiLuDataListener listener) {
        this.listener = listener;
    }

    public interface OnKaoQinJiLuDataListener {
        /**
         * 切换月份时回调
         */
        void onMonthDayNetRespon(CalendarDate dayDate);

        /**
         * 选中某天时回调
         */
        void onTodayNetRespon(CalendarDate dayDate);
    }

    /**
     * Moves the selection and redraws the calendar, but leaves the header text and dateTime
     * unchanged.
     */
    public void NotifyDateChanged(int year, int month, int day) {
        currentDate = new CalendarDate(year, month, day);
        if (calendarAdapter != null) calendarAdapter.notifyDataChanged(currentDate);
    }
}
