/*
 * Wraps one mutable java.util.Calendar, in the default time zone and locale, as a date-time. It
 * can be built from numeric or string timestamps, read and changed field by field, shifted, and
 * written back as formatted text or as compact yyyyMM-style numbers. Setters and adders change the
 * wrapped calendar in place and return this, so calls chain and every later read sees the change.
 * The int and long converters and format all read the calendar's current instant through toDate or
 * getTime.
 */
package com.raldavia.scp.common.utils;

import com.raldavia.scp.common.error.ScpException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class EpsDateTime {
    /**
     * Created by each constructor; all getters, setters and adders act on this one instance.
     */
    private Calendar calendar;

    /**
     * 创建当前时间，例如 <br/>
     * <code>EpsDateTime now = new EpsDateTime();</code> now 的值为当前时间
     */
    public EpsDateTime() {
        calendar = Calendar.getInstance();
    }

    /**
     * 将数字型日期转换为实际日期，支持以下格式 <br/>
     * yyyyMMdd <br/>
     * yyyyMM <br/>
     * yyyyMMddHHmmss <br/>
     *
     * @param number 数字型时间
     */
    public EpsDateTime(Number number) {
        try {
            if (number == null) {
                calendar = Calendar.getInstance();
                return;
            }
            // The pattern is the prefix of yyyyMMddHHmmss that is as long as the digit string, so
            // 6 digits select yyyyMM, 8 select yyyyMMdd and 14 the full pattern. Other lengths up
            // to 14 also get a prefix, while more than 14 digits make substring throw, and the
            // catch wraps that exception.
            String format = "yyyyMMddHHmmss".substring(0, number.toString().length());
            final SimpleDateFormat sdf = new SimpleDateFormat(format);
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // into the next year instead of failing; text that does not parse raises
            // ParseException, which is wrapped below.
            final Date date = sdf.parse(number.toString());
            calendar = Calendar.getInstance();
            calendar.setTime(date);

        } catch (Exception e) {
            // Any failure, in pattern selection or in parsing, reaches the caller wrapped in
            // ScpException.
            throw new ScpException(e);
        }
    }

    /**
     * 将字符日期转换为实际日期，支持以下格式 <br/>
     * yyyyMMdd <br/>
     * yyyyMM <br/>
     * yyyyMMddHHmmss <br/>
     *
     * @param number 字符型时间
     */
    public EpsDateTime(String number) {
        try {
            // StringUtils.isEmpty treats null and "" alike, so both give the current time, as a
            // null Number does in the other constructor.
            if (StringUtils.isEmpty(number)) {
                calendar = Calendar.getInstance();
                return;
            }
            // Uses the same length-based pattern choice as the Number constructor, with the same
            // limit of 14 characters.
            String format = "yyyyMMddHHmmss".substring(0, number.length());
            final SimpleDateFormat sdf = new SimpleDateFormat(format);
            final Date date = sdf.parse(number);
            calendar = Calendar.getInstance();
            calendar.setTime(date);

        } catch (Exception e) {
            throw new ScpException(e);
        }
    }

    /**
     * 获取指定格式日期
     *
     * @param format
     * @return
     */
    public String format(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取4位年份
     *
     * @return
     */
    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 设置4位年份
     *
     * @param year
     * @return
     */
    public EpsDateTime setYear(int year) {
        calendar.set(Calendar.YEAR, year);
        return this;
    }

    /**
     * 获取月份
     *
     * @return
     */
    public int getMonth() {
        // Calendar counts months from 0, so 1 is added to give 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 设置月份
     *
     * @param month
     * @return
     */
    public EpsDateTime setMonth(int month) {
        // Inverse of getMonth: setMonth(3) stores 2, which is Calendar's March. Under the lenient
        // calendar, values outside 1 to 12 roll over, so 13 becomes January of the next year.
        calendar.set(Calendar.MONTH, month - 1);
        return this;
    }

    /**
     * 获取日
     *
     * @return
     */
    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置日期
     *
     * @param day
     * @return
     */
    public EpsDateTime setDay(int day) {
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return this;
    }

    /**
     * 获取周七天之一
     */
    public int getDayOfWeek() {
        // Returns Calendar's numbering, 1 for Sunday through 7 for Saturday, not an ISO weekday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取小时
     *
     * @return
     */
    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 设置小时
     *
     * @param hour
     * @return
     */
    public EpsDateTime setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return this;
    }

    /**
     * 获取分钟
     *
     * @return
     */
    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 设置分钟
     *
     * @param minute
     * @return
     */
    public EpsDateTime setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
        return this;
    }

    /**
     * 获取秒
     *
     * @return
     */
    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 设置秒
     *
     * @param second
     * @return
     */
    public EpsDateTime setSecond(int second) {
        calendar.set(Calendar.SECOND, second);
        return this;
    }

    /**
     * 增加年份
     *
     * @param year
     * @return
     */
    public EpsDateTime addYear(int year) {
        calendar.add(Calendar.YEAR, year);
        return this;
    }

    /**
     * 增加月份
     *
     * @param month
     * @return
     */
    public EpsDateTime addMonth(int month) {
        // Calendar.add carries into larger fields and clamps the day when the target month is
        // shorter, so adding one month to day 31 lands on the last day of the next month.
        calendar.add(Calendar.MONTH, month);
        return this;
    }

    /**
     * 增加日期
     *
     * @param day
     * @return
     */
    public EpsDateTime addDay(int day) {
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return this;
    }

    /**
     * 增加小时
     *
     * @param hour
     * @return
     */
    public EpsDateTime addHour(int hour) {
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return this;
    }

    /**
     * 增加分钟
     *
     * @param minute
     * @return
     */
    public EpsDateTime addMinute(int minute) {
        calendar.add(Calendar.MINUTE, minute);
        return this;
    }

    /**
     * 增加秒
     *
     * @param second
     * @return
     */
    public EpsDateTime addSecond(int second) {
        calendar.add(Calendar.SECOND, second);
        return this;
    }

    /**
     * 返回年份
     *
     * @return
     */
    public Integer int4() {
        // Formats the current instant and parses the digits back, so int6 yields year*100+month
        // and int8 yields year*10000+month*100+day.
        String date = new SimpleDateFormat("yyyy").format(this.toDate());
        return Integer.valueOf(date);
    }

    /**
     * 返回年月
     *
     * @return
     */
    public Integer int6() {
        String date = new SimpleDateFormat("yyyyMM").format(this.toDate());
        return Integer.valueOf(date);
    }

    /**
     * 返回当前日期
     *
     * @return
     */
    public Integer int8() {
        String date = new SimpleDateFormat("yyyyMMdd").format(this.toDate());
        return Integer.valueOf(date);
    }

    /**
     * 返回日期加小时
     *
     * @return
     */
    public Long long10() {
        // Ten or more digits can exceed Integer.MAX_VALUE (2147483647), so this and the longer
        // variants return Long.
        String date = new SimpleDateFormat("yyyyMMddHH").format(this.toDate());
        return Long.valueOf(date);
    }

    /**
     * 返回日期加小时分钟
     *
     * @return
     */
    public Long long12() {
        String date = new SimpleDateFormat("yyyyMMddHHmm").format(this.toDate());
        return Long.valueOf(date);
    }

    /**
     * 返回日期加小时分钟秒钟
     *
     * @return
     */
    public Long long14() {
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(this.toDate());
        return Long.valueOf(date);
    }

    /**
     * 转换为原生日期
     *
     * @return
     */
    public Date toDate() {
        return calendar.getTime();
    }

    /**
     * 转换为日期对象
     *
     * @return
     */
    public Calendar toCalendar() {
        // Returns the wrapped instance itself, so changes made through it show up in this
        // EpsDateTime.
        return calendar;
    }
}
