/*
 * Turns a reference instant and an "a-b" minute-offset string into an absolute Date window that
 * lies before, around or after that instant. It also records the calendar day of the instant.
 * setPointOfDayTime fills the fields from one call and reports whether a non-empty window
 * resulted, so the getters return null until it has been called.
 */
package com.pelnefen.glusdk.algorithm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AverageDayTime {
    private String Tag;
    // 时间段开始时间
    private Date beginMinute;
    // 时间段结束时间
    private Date endMinute;
    // 时间段所在日期
    private Date sgdate;
    public Date getBeginMinute() {
        return beginMinute;
    }
    public Date getEndMinute() {
        return endMinute;
    }
    public String getTag() {
        return Tag;
    }
    public Date getSgdate() {
        return sgdate;
    }
    /// <summary>
    /// 根据给定日期时间，和基本时间类型，生成相应的时间段
    /// </summary>
    /// <param name="tag">时间标签，以区别各个不同的点</param>
    /// <param name="beginDayTime">日时段开始时间</param>
    /// <param name="timeSection">时间段字符串</param>
    /// <param name="type">时间传递类型：0:之前的范围，1:之间的范围，2:之后的范围</param>
    /// <returns>计算是否成功</returns>
    public boolean setPointOfDayTime(String tag, Date beginDayTime, String timeSection, int type) {
        boolean resultflag = false;
        this.Tag = tag;
        Integer Minutes1 = 0;
        Integer Minutes2 = 0;
        // Any other type leaves the day and window fields unchanged and returns false; only Tag is
        // overwritten.
        if ((type == 0) || (type == 1) || (type == 2)) {
            //获取beginDayTime对应的天的日期
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and re-parsing with a date-only pattern drops the time of day, so sgdate
            // becomes midnight of beginDayTime in the default time zone.
            String str_sgdate = formatter.format(beginDayTime);
            try {
                this.sgdate = formatter.parse(str_sgdate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // timeSection must split on '-' into exactly two integers, e.g. "30-10"; a non-numeric
            // part throws NumberFormatException out of this method.
            String[] hm = timeSection.split("-");
            if ((hm != null) && (hm.length == 2)) {
                // 分钟数
                Minutes1 = Integer.parseInt(hm[0]);
                Minutes2 = Integer.parseInt(hm[1]);
                if ((Minutes1 != null) && (Minutes2 != null)) {
                    if (type == 0) {
                        // Type 0 puts both ends before the instant: "30-10" at 08:00 gives 07:30
                        // to 07:50. "10-10" passes this check but fails the strict begin < end
                        // test below.
                        if (Minutes1 >= Minutes2) {
                            this.beginMinute = new Date(beginDayTime.getTime() - Minutes1 * 60 * 1000);
                            this.endMinute = new Date(beginDayTime.getTime() - Minutes2 * 60 * 1000);
                            // The window fields keep the computed values even when false is
                            // returned.
                            if (this.beginMinute.getTime() < this.endMinute.getTime()) {
                                resultflag = true;
                            }
                        }
                    } else if (type == 1) {
                        // Type 1 spans the instant: "15-15" at 08:00 gives 07:45 to 08:15, while
                        // "0-0" yields an empty window and false.
                        this.beginMinute = new Date(beginDayTime.getTime() - Minutes1 * 60 * 1000);
                        this.endMinute = new Date(beginDayTime.getTime() + Minutes2 * 60 * 1000);
                        if (this.beginMinute.getTime() < this.endMinute.getTime()) {
                            resultflag = true;
                        }
                    } else if (type == 2) {
                        if (Minutes1 <= Minutes2) {
                            // Type 2 puts both ends after the instant: "10-30" at 08:00 gives
                            // 08:10 to 08:30.
                            this.beginMinute = new Date(beginDayTime.getTime()+ Minutes1 * 60 * 1000);
                            this.endMinute = new Date(beginDayTime.getTime() + Minutes2 * 60 * 1000);
                            if (this.beginMinute.getTime() < this.endMinute.getTime()) {
                                resultflag = true;
                            }
                        }
                    }
                }
            }
        }
        return resultflag;
    }
}
