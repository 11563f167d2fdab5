/*
 * Static string helpers: emptiness checks, badge text, digit filtering, friendly relative times,
 * weekday names, three MAC address lookups and numeric parsing that returns 0 instead of throwing.
 * The MAC helpers differ in how they signal failure: two with "" and getMacAddress with null.
 */
package com.dalbevex.esferp.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.dalbevex.esferp.BrokerApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 角标上的数字，超过99显示"99+"
     */
    public static String badgeNumber(int count) {
        // Example: 100 gives "99+", 99 gives "99".
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public static String dateToString(Date date, String format) {
        if (date == null)
            return "";
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 去掉号码中的空格、横线等符号，只留数字
     */
    public static String filterSymbol(String str) {
        if (str == null)
            return null;
        // Every non-digit is removed, e.g. "12 34-56" becomes "123456".
        return str.replaceAll("[^0-9]", "");
    }

    /**
     * 友好的时间显示：刚刚、N分钟前、N小时前、昨天，更早的显示日期（withTime时带时分）
     */
    public static String friendlyTime(Date time, boolean withTime) {
        if (time == null)
            return "";
        // A negative diff, a time in the future, skips every relative case and falls through to
        // the plain date.
        long diff = System.currentTimeMillis() - time.getTime();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (diff >= 0 && diff < 60 * 1000L)
            return "刚刚";
        if (diff >= 0 && diff < 60 * 60 * 1000L)
            return (diff / 60000) + "分钟前";
        // Reached only when at least an hour has passed and the time is after today's midnight;
        // hours are truncated, so 90 minutes ago shows 1小时前.
        if (diff >= 0 && time.getTime() >= today.getTimeInMillis())
            return (diff / 3600000) + "小时前";
        // The yesterday window is the 24 hours before today's midnight.
        if (diff >= 0 && time.getTime() >= today.getTimeInMillis() - 24 * 3600 * 1000L)
            return "昨天 " + dateToString(time, "HH:mm");
        return dateToString(time, withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /**
     * wlan0网卡的MAC地址（小写），取不到时为""
     */
    public static String getMac() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null)
                return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac)
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * WifiManager报告的MAC地址，可能为null
     */
    public static String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) BrokerApplication.gApplication.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            // If getConnectionInfo returns null, the resulting exception is caught and null is
            // returned.
            return wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从 /sys/class/net/wlan0/address 读取的MAC地址，取不到时为""
     */
    public static String getMacAddress1() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"))) {
            String line = reader.readLine();
            // Only the first line is read, trimmed of its line break.
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 是否为11位手机号码
     */
    public static boolean istruePhoneNum(String phone) {
        // 11 digits: 1, then 3 to 9, then nine more.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 转为double，为空或不是数字时为0
     */
    public static double strToDouble(String str) {
        try {
            // Surrounding spaces are trimmed first, so " 3.5 " gives 3.5; "abc" gives 0.
            return isEmpty(str) ? 0 : Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转为int，为空或不是整数时为0
     */
    public static int strToInt(String str) {
        try {
            return isEmpty(str) ? 0 : Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
