/*
 * Computes a window in minutes since midnight from an "HH:mm" point and an "a-b" minute-offset
 * string, placing it before, around or after the point according to type. setPointOfTime
 * overwrites Tag and, when the point is valid, the window fields. It returns true only when both
 * ends are non-negative and begin is strictly less than end. No upper bound is applied, so the end
 * may pass 1440.
 */
package com.pelnefen.glusdk.algorithm;

//平均时间段
public class AverageTime {
    private String Tag;
    // 时间段开始时间，午夜到实时时间的分钟数
    private int beginMinute;
    // 时间段结束时间，午夜到实时时间的分钟数
    private int endMinute;

    public int getBeginMinute() {
        return this.beginMinute;
    }

    public int getEndMinute() {
        return this.endMinute;
    }

    public String getTag() {
        return this.Tag;
    }


    /// <summary>
    /// 根据给定时分和基本时间类型，生成相应的时间段
    /// </summary>
    /// <param name="tag">时间标签，以区别各个不同的点</param>
    /// <param name="pointTime">给定时分（格式：06:00）</param>
    /// <param name="timeSection">时间段字符串</param>
    /// <param name="type">时间传递类型：0:之前的范围，1:之间的范围，2:之后的范围</param>
    /// <returns>计算是否成功</returns>
    public boolean setPointOfTime(String tag, String pointTime, String timeSection , int type){
       boolean  resultflag = false;
        this.Tag = tag;
        Integer hour = 0;
        Integer minute = 0;
        Integer Minutes1 = 0;
        Integer Minutes2 = 0;
        boolean timeFlag = false;
        {
            if ((type == 0) || (type == 1) || (type == 2)) {
                // pointTime must split on ':' into exactly two numeric parts; a non-numeric part
                // throws NumberFormatException.
                String[] ps =pointTime.split(":");
                if ((ps != null) && (ps.length == 2)) {
                    hour = Integer.valueOf(ps[0]);
                    minute = Integer.valueOf(ps[1]);
                    // An hour outside 0-23 or a minute outside 0-59 leaves timeFlag false, so the
                    // method returns false without touching the window fields.
                    if ((hour != null) && (minute != null) && ((hour >= 0) && (hour <= 23)) && ((minute >= 0) && (minute <= 59))) {
                        timeFlag = true;
                    }
                }
                if (timeFlag) {
                    String[] hm = timeSection.split("-");
                    if ((hm != null) && (hm.length == 2)) {
                        // 分钟数
                        Minutes1 = Integer.parseInt(hm[0]);
                        Minutes2 = Integer.parseInt(hm[1]);
                        if ((Minutes1 != null) && (Minutes2 != null)) {
                            if (type == 0) {
                                if (Minutes1 >= Minutes2) {
                                    // Example: "06:00" with "60-30" gives point 360, begin 300,
                                    // end 330. "00:20" with "30-10" gives begin -10 and fails the
                                    // check below.
                                    this.beginMinute = hour * 60 + minute - Minutes1;
                                    this.endMinute = hour * 60 + minute - Minutes2;
                                    // A negative end means the window would start before midnight.
                                    // The fields still hold the computed values when false is
                                    // returned.
                                    if ((this.beginMinute >= 0) && (this.endMinute >= 0)) {
                                        if (this.beginMinute < this.endMinute) {
                                            resultflag = true;
                                        }
                                    }
                                }
                            } else if(type == 1){
                                // Type 1 example: "06:00" with "30-30" gives 330 to 390.
                                this.beginMinute = hour * 60 + minute - Minutes1;
                                this.endMinute = hour * 60 + minute + Minutes2;
                                if ((this.beginMinute >= 0) && (this.endMinute >= 0)) {
                                    if (this.beginMinute < this.endMinute) {
                                        resultflag = true;
                                    }
                                }
                            } else if(type == 2){
                                if (Minutes1 <= Minutes2) {
                                    // Type 2 example: "23:50" with "0-30" gives 1430 to 1460,
                                    // which is accepted.
                                    this.beginMinute = hour * 60 + minute + Minutes1;
                                    this.endMinute = hour * 60 + minute + Minutes2;
                                    if ((this.beginMinute >= 0) && (this.endMinute >= 0)) {
                                        if (this.beginMinute < this.endMinute) {
                                            resultflag = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultflag;
    }
}
