/*
 * Turns durations and past instants into short Chinese text. formatDateAgo splits a millisecond
 * count into day, hour, minute and second parts. formatTimeAgo measures how long ago a date was
 * against the system clock and picks one relative phrase, or falls back to a yyyy-MM-dd date from
 * DateUtils.
 */
package com.raldavia.scp.common.utils.lang;

import java.util.Date;

public class TimeUtils {

	/**
     * @param millisecond 毫秒数
     * @return 压缩后的时间格式
     *
     */
    public static String formatDateAgo(long millisecond) {
        long ms=millisecond;
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        // Each unit is taken from what remains after the larger units are removed; for example,
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuilder sb = new StringBuilder();
        // Below one second, the raw milliseconds are shown, including negative input. Otherwise
        // zero parts are skipped and any sub-second remainder is not shown, so 3600500 ms yields
        // only the hour part.
        if (ms < 1000) {
            sb.append(ms).append("毫秒");
        }
        else {
            if (day > 0) {
                sb.append(day).append("天");
            }
            if (hour > 0) {
                sb.append(hour).append("时");
            }
            if (minute > 0) {
                sb.append(minute).append("分");
            }
            if (second > 0) {
                sb.append(second).append("秒");
            }
        }
        return  sb.toString();
    }

    /**
     * 将指定时间距离今天的天时分秒
     */
    public static String formatTimeAgo(String dateTime) {
    	// Parsing is left to DateUtils.parseDate, and the resulting Date goes through the Date
    	// overload.
    	return formatTimeAgo(DateUtils.parseDate(dateTime));
    }

    /**
     * 将指定时间距离今天的天时分秒
     */
    public static String formatTimeAgo(Date dateTime) {
    	String interval = null;
    	// 获取时间差
    	long time = System.currentTimeMillis() - dateTime.getTime();
    	// 当时间在10秒之内的显示刚刚
    	if (time / 1000 < 10 && time / 1000 >= 0) {
    		interval = "刚刚";
    	}
    	// 大于等于一天小于四天显示天前
    	else if (time / 1000 / 3600 < 96 && time / 1000 / 3600 >= 24) {
    		int d = (int) (time / 1000 / 3600 / 24);
    		interval = d + "天前";
		}
    	// 当时间大于或等于1小时小于24小时显示小时
    	else if (time / 1000 / 3600 < 24 && time / 1000 / 3600 >= 1) {
    		int h = (int) (time / 1000 / 3600);
    		interval = h + "小时前";
		}
    	// 当时间大于等于1分钟小于1小时显示分钟
    	else if (time / 1000 / 60 < 60 && time / 1000 / 60 >= 1) {
    		// Within this range, taking the remainder by one hour leaves the value unchanged, so
    		// this is the whole number of elapsed minutes; for example, 150000 ms gives 2.
    		int m = (int) (time % (1000 * 3600) / (1000 * 60));
    		interval = m + "分钟前";
		}
    	// 当时间大于等于10秒小于1分钟显示秒
    	else if (time / 1000 < 60 && time / 1000 >= 10) {
    		int se = (int) (time % (1000 * 60) / 1000);
    		interval = se + "秒前";
		}
    	// 其余情况(大于等于四天等)显示日期
    	else {
    		// Four days or more also lands here.
    		interval = DateUtils.formatDate(dateTime, "yyyy-MM-dd");
    	}
    	return interval;
    }
}
