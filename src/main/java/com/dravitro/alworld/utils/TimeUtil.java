/*
 * Builds Chinese display labels from millisecond timestamps and parses date-time text back to
 * milliseconds, with no shared state. format places a time against the start of today. formatDate
 * uses the same midnight test to choose clock time or month-day plus clock time. getTimeStateNew
 * labels recent times by their gap to now and otherwise defers to format, replacing format's empty
 * today result with the clock time.
 */
package com.dravitro.alworld.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把时间戳转换成时间，格式化（最近时间显示，yesterday today）
 */

public class TimeUtil {
    /**
     * 格式化时间
     * @param lastTime 表示传入的时间是一个毫秒级的时间戳
     * @return 今日返回空串，昨日返回 昨天，否则以 月-日 的形式返回字符串
     */
    @SuppressWarnings("deprecation")
    public static String format(long lastTime) {
        String result = "";
        long now = System.currentTimeMillis();//表示当前时间
        Date date = new Date(now);
        long zeroTime = now - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()) * 1000; //毫秒级的00:00:00
        // The empty string marks today; getTimeStateNew tests for it to show the clock time
        // instead.
        if (lastTime >= zeroTime) {//今天
            result = "";
        } else if (lastTime > zeroTime - 24 * 60 * 60 * 1000) {//昨天
            result = "昨天";
        } else {//月-日
            result = new SimpleDateFormat("MM-dd").format(new Date(lastTime));
        }
        return result;
    }

    public static String formatDate(long lastTime) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        long now = System.currentTimeMillis();//表示当前时间
        Date date = new Date(now);
        long zeroTime = now - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()) * 1000; //毫秒级的00:00:00
        // Example: a time at 08:15 today gives "08:15"; the same time on an earlier day gives
        // month-day followed by "08:15".
        if (lastTime >= zeroTime) {//今天
            result = sdf1.format(new Date(lastTime));
        } else {//月-日 时:分
            result = sdf.format(new Date(lastTime));
        }
        return result;
    }

    public static String getTimeStateNew(long time){
        if (time/Long.valueOf("1000000000000")<1 && time/Long.valueOf("1000000000")>1){
            time = time + 0;
        }
        Timestamp todata = new Timestamp(time);
        Timestamp now = new Timestamp(System.currentTimeMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long tt = now.getTime() - todata.getTime();
        // A gap under one minute, including a future time, gives 刚刚; 1 to 59 minutes give e.g.
        // 5分钟前; 1 to 12 whole hours give HH:mm.
        if(tt/(24*3600000)<1) {//今天
            if (tt/3600000>=1){
                if (tt/3600000<= 12){
                    return sdf.format(todata);//12小时
                }else {
                    // From 13 hours ago: HH:mm if still today (format gives ""), otherwise "昨天".
                    String day = format(time);
                    return day.isEmpty() ? sdf.format(todata) : day;
                }
            }else if(tt/60000>=1){
                return tt/60000+"分钟前";
            }else{
                return "刚刚";
            }
        } else {
            // A gap of 24 hours or more always lands before today's midnight, so format returns 昨天
            // or month-day here and never the empty string.
            return format(time);
        }
    }

    public static long getTime(String user_time)
    {
        long l= 0;

        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            l = sdf.parse(user_time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }
}
