/*
 * Static screen helpers: substring counting, date pickers that start from a TextView's text and
 * write the pick back, date formatting and parsing, and SyDictVm list lookups. The pickers go
 * through initCalendar, toDate and getDate, so a value they write parses again. Dictionary keys
 * match by their String.valueOf text.
 */
package com.dalbevex.esferp.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.InputFilter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.config.CommonDict;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字典、日期选择等界面工具
 */
public class SenLeiUtil {

    /**
     * 子串sub在str中出现的次数
     */
    public static int countStr(String str, String sub) {
        if (str == null || sub == null || sub.length() == 0)
            return 0;
        int count = 0;
        // Each search resumes after the end of the previous match, so matches never overlap:
        // countStr("aaaa", "aa") finds index 0 and 2 and returns 2.
        for (int i = str.indexOf(sub); i >= 0; i = str.indexOf(sub, i + sub.length()))
            count++;
        return count;
    }

    /**
     * 选择日期和时间，结果以"yyyy-MM-dd HH:mm"写入tv
     */
    public static void getAllTime(final Activity activity, final TextView tv) {
        // One Calendar carries the picked date into the time dialog; tv changes only once a time
        // is picked, so cancelling that second dialog leaves the text unchanged.
        final Calendar cal = initCalendar(tv);
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                cal.set(year, month, day);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        cal.set(Calendar.HOUR_OF_DAY, hour);
                        cal.set(Calendar.MINUTE, minute);
                        tv.setText(getDate(cal.getTime(), "yyyy-MM-dd HH:mm"));
                    }
                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 选择年月日，结果以"yyyy-MM-dd"写入tv
     */
    public static void getNYRTime(Activity activity, final TextView tv) {
        final Calendar cal = initCalendar(tv);
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                cal.set(year, month, day);
                tv.setText(getDate(cal.getTime(), "yyyy-MM-dd"));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Starts at the time tv shows if toDate parses it, else now, so a picker reopens at the last
     * choice.
     */
    private static Calendar initCalendar(TextView tv) {
        Calendar cal = Calendar.getInstance();
        Date date = toDate(tv.getText().toString());
        if (date != null)
            cal.setTime(date);
        return cal;
    }

    public static String getDate(Date date, String format) {
        if (date == null)
            return "";
        // A fresh SimpleDateFormat per call, as that class is not safe to share between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 解析"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"或"yyyy-MM-dd"，无法解析时为null
     */
    public static Date toDate(String str) {
        if (StringUtils.isEmpty(str))
            return null;
        // Longest pattern first: one needing seconds fails on shorter text and the next is tried,
        // while the bare date pattern would parse a longer string's leading date and drop the
        // time. 'T' becomes a space so ISO-style values parse.
        for (String format : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(str.replace('T', ' '));
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    /**
     * 两个时间是否在同一天
     */
    public static boolean isToday(String time, String day) {
        Date d1 = toDate(time);
        Date d2 = toDate(day);
        // Both reduce to yyyyMMdd text, so time of day is ignored; an unparseable value gives
        // false.
        return d1 != null && d2 != null && getDate(d1, "yyyyMMdd").equals(getDate(d2, "yyyyMMdd"));
    }

    /**
     * 键（或字符串时的显示值）在字典列表中的位置，找不到时为0
     */
    public static int getDictListNum(List<SyDictVm> list, Object key) {
        // No match or a null list also gives 0, the same as a first-item match.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (String.valueOf(list.get(i).getKey()).equals(String.valueOf(key))
                    || (key instanceof String && key.equals(list.get(i).getValue())))
                return i;
        }
        return 0;
    }

    /**
     * 在字典列表中按键查找，找不到时为null
     */
    public static SyDictVm getSyDicVm(List<SyDictVm> list, Object key) {
        if (list == null || key == null)
            return null;
        // Integer 5 and string "5" find the same item.
        for (SyDictVm vm : list) {
            if (String.valueOf(vm.getKey()).equals(String.valueOf(key)))
                return vm;
        }
        return null;
    }

    /**
     * 按键取字典项的显示值，找不到时为""
     */
    public static String getSyDictVmName(Object key, List<SyDictVm> list) {
        SyDictVm vm = getSyDicVm(list, key);
        return vm == null ? "" : vm.getValue();
    }

    /**
     * 按键取公共字典（CommonDict中dictKey一项）的显示值，找不到时为""
     */
    public static String getSyDictVmName(Object key, String dictKey) {
        return getSyDictVmName(key, CommonDict.getInstance().getCommonDict(dictKey));
    }

    public static void setEditLength(EditText editText, int length) {
        // Replaces any filters already on the field.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }
}
