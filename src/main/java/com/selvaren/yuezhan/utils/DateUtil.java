/*
 * Calendar and SimpleDateFormat helpers that cover month lengths, the current date and time as a
 * map, conversion between "yyyy-MM-dd HH:mm" text and epoch milliseconds, weekday lookups, and a
 * time picker that is shown at once. Each method is static and builds its own Calendar or
 * formatter, so calls share no state. When parsing fails, getLongTime returns 0 and
 * getDayOfWeekByDate returns "-1".
 */
package com.selvaren.yuezhan.utils;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateUtil {
    /**
     * Uses roll rather than add. Rolling DATE wraps inside the month instead of moving into the
     * month before, so from day 1 it lands on the last day, e.g. 29 in February 2024.
     */
    public static int getCurrentMonthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    //获得月份中的第一天是周几
    public static int getMonthFirstDayInWeek(int year, int month) {
        // The month is not zero-padded, e.g. 2024-3-01; the MM field still parses a single digit
        // because a "-" follows it.
        String yearMonth = year + "-" + month + "-01";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String week = null;
        try {
            java.util.Date date = simpleDateFormat.parse(yearMonth);
            simpleDateFormat = new SimpleDateFormat("");
            week = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekNameToIndex(week);
    }

    /**
     * Maps a short Chinese weekday name to 0 for Sunday through 6 for Saturday. Any name outside
     * the seven gives 0, the same as Sunday.
     */
    private static int weekNameToIndex(String week) {
        int result = 0;
        switch (week) {
            case "周日":
                result = 0;
                break;
            case "周一":
                result = 1;
                break;
            case "周二":
                result = 2;
                break;
            case "周三":
                result = 3;
                break;
            case "周四":
                result = 4;
                break;
            case "周五":
                result = 5;
                break;
            case "周六":
                result = 6;
                break;
        }
        return result;
    }

    // 取得系统当前时间, 年月日，小时分
    public static HashMap<String, Integer> getYearDay() {
        Calendar now = Calendar.getInstance();

        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added and March is stored as 3.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minutes = now.get(Calendar.MINUTE);

        HashMap<String, Integer> dates = new HashMap<String, Integer>();
        dates.put("year", year);
        dates.put("month", month);
        dates.put("day", day);
        dates.put("hour", hour);
        dates.put("minutes", minutes);
        return dates;

    }

    // 根据年 月 获取对应的月份 天数 yyyy mm
    public static int getDaysByYearMonth(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // month arrives 1-based. For example, (2023, 2) sets MONTH to 1 and DATE to 1, and the
        // roll below wraps to 28.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Parses in the default time zone into epoch milliseconds. Text not in "yyyy-MM-dd HH:mm" is
     * printed and 0 is returned, so a returned Long is never null.
     */
    public static Long getLongTime(String strTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long time = 0;
        try {
            time = sdf.parse(strTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // Inverse of getLongTime to the minute: the seconds and milliseconds of date are dropped
        // from the text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 时间选择器
     *
     * @param context  上下文
     * @param listener 回调函数
     * @return 已显示的时间选择器
     */
    public static TimePickerView showTimePicker(Context context, TimePickerView.OnTimeSelectListener listener) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView(context, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();

        // For example, in 2024 the year wheel runs from 2004 to 2025.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(listener);
        //弹出时间选择器
        pvTime.show();
        return pvTime;
    }

    /**
     * 判断一个字符串是否是 时间  并且获得星期格式
     *
     * @param date : 格式规定 yyyy-MM-dd
     * @return 格式化后的星期，无法解析时返回 "-1"
     */
    public static String getDayOfWeekByDate(String date) {
        // 周几
        String weekday = "-1";
        // The catch takes any exception, not only ParseException, so a null or malformed date also
        // returns "-1".
        try {
            SimpleDateFormat strSdw = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date datet = strSdw.parse(date);
            strSdw = new SimpleDateFormat("");
            weekday = strSdw.format(datet);
        } catch (Exception e) { // 如果不能转换，肯定是错误格式
            System.out.println("");
        }
        return weekday;
    }

}
