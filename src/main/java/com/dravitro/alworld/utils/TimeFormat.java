/*
 * Turns millisecond timestamps into short labels, reading the clock on each call and keeping no
 * state. format compares a time with the start of today to pick 今日, 昨日 or a full date.
 * getTimeStateNew measures the gap to now: it gives minutes-ago text under an hour and the clock
 * time otherwise. formatString always gives the clock time.
 */
package com.dravitro.alworld.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把时间戳转换成时间，格式化（最近时间显示，今日 昨日）
 */

public class TimeFormat {
    /**
     * 格式化时间
     * @param lastTime 表示传入的时间是一个毫秒级的时间戳
     * @return 以 今日/昨日 或 年-月-日 的形式返回字符串
     */
    @SuppressWarnings("deprecation")
    public static String format(long lastTime) {
        String result = "";
        long now = System.currentTimeMillis();//表示当前时间
        Date date = new Date(now);
        // Midnight is now minus today's elapsed hours, minutes and seconds. That sum is at most
        // 86,399,000 ms, so the int arithmetic stays in range.
        long zeroTime = now - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()) * 1000; //毫秒级的00:00:00
        if (lastTime >= zeroTime) {//今天
            result = "今日";
        } else if (lastTime >= zeroTime - 24 * 60 * 60 * 1000) {//昨天
            result = "昨日";
        } else {//年-月-日
            result = new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastTime));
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

        // Example: a gap of 330,000 ms gives 330000/60000 = 5, so "5 minutes ago". A gap under one
        // minute gives "1 minute ago", and so does a future time, whose gap is negative.
        if(tt/(24*3600000)<1) {//今天
            if (tt/3600000>=1){
                if (tt/3600000<= 12){
                    return sdf.format(todata);//12小时
                }else {
                    return sdf.format(todata);
                }
            }else if(tt/60000>=1){
                return tt/60000+" minutes ago";
            }else{
                return "1 minute ago";
            }
        } else {
            return sdf.format(todata);
        }
    }

    public static String formatString(long time){

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return  sdf.format(new Date(time));
    }
}
