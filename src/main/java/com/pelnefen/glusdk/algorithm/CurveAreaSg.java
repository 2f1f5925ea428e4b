/*
 * Describes one glucose zone: a tag, a threshold value, whether values at or below it (0) or at or
 * above it (2) count, and a time window stored as seconds since midnight. Each of the four setters
 * overwrites every field. The two plain setters cover the whole day, 0 to 86399. sgtype stays -1
 * until a setter runs, and none of these setters sets 1.
 */
package com.pelnefen.glusdk.algorithm;

public class CurveAreaSg {

    //定义所在区域血糖的标签
    private String Tag;
    // 区域血糖开始值
    private float beginSg;
    //区域血糖的类型、// 0:表示小于等于，1:表示在范围之内， 2:表示大于等于
    private int sgtype = -1;
    // 时间段开始时间,点时间的秒数
    private int beginMinute;
    // 时间段结束时间,点时间的秒数
    private int endMinute;

    /// <summary>
    /// 为小于某值的血糖域
    /// </summary>
    /// <param name="tag">血糖区域标签</param>
    /// <param name="sgvalue">范围内的血糖值</param>
    public void  setSgOfLess(String tag,float sgvalue){
        this.Tag = tag;
        this.beginSg = sgvalue;
        this.sgtype = 0;
        this.beginMinute = 0;
        // 86399 is the last second of a day, 24*60*60 - 1.
        this.endMinute =  (24 * 60 * 60) -1;
    }
/// <summary>
/// 为大于某值的血糖域
/// </summary>
/// <param name="tag">血糖区域标签</param>
/// <param name="sgvalue">范围内的血糖值</param>
public void setSgOfGreater(String tag, float sgvalue) {
    this.Tag = tag;
    this.beginSg = sgvalue;
    this.sgtype = 2;
    this.beginMinute = 0;
    this.endMinute = (24 * 60 * 60) - 1;
}

    /// <summary>
    /// 为小于某值的带有时间范围的血糖域
    /// </summary>
    /// <param name="tag">血糖区域标签</param>
    /// <param name="sgvalue">血糖值</param>
    /// <param name="begintime">时间（时:分）</param>
    /// <param name="endtime">时间（时:分）</param>
    public void setSgOfTimeLess(String tag,float sgvalue,String begintime,String endtime){
        this.Tag = tag;
        this.beginSg = sgvalue;
        Integer d1 = 0;
        Integer d2 = 0;
        this.sgtype = 0;
        // "HH:mm" becomes seconds: "06:30" gives (6*60+30)*60 = 23400. A string that does not
        // split into exactly two parts falls back to 0. A non-numeric part throws
        // NumberFormatException, and hours and minutes are not range-checked.
        String[] ps = begintime.split(":");
        if ((ps != null) && (ps.length == 2)) {
            d1 = Integer.valueOf(ps[0]);
            d2 = Integer.valueOf(ps[1]);
            this.beginMinute = ((d1 * 60) + d2) * 60;
        } else {
            this.beginMinute = 0;
        }

        // A parsed end such as "23:59" gives 86340, not 86399; only a malformed end string falls
        // back to the last second of the day.
        String[] pss = endtime.split(":");
        if ((pss != null) && (pss.length == 2)) {
            d1 = Integer.valueOf(pss[0]);
            d2 = Integer.valueOf(pss[1]);
            this.endMinute = ((d1 * 60) + d2) * 60;
        } else {
            this.endMinute = (24*60*60) -1;
        }
    }


    /// <summary>
    /// 为大于某值的带有时间范围的血糖域
    /// </summary>
    /// <param name="tag">血糖区域标签</param>
    /// <param name="sgvalue">血糖值</param>
    /// <param name="begintime">时间（时:分）</param>
    /// <param name="endtime">时间（时:分）</param>
    public  void setSgOfTimeGreater(String tag, float sgvalue, String begintime, String endtime ){
        this.Tag = tag;
        this.beginSg = sgvalue;
        Integer d1 = 0;
        Integer d2 = 0;
        this.sgtype = 2;
        // Parsing and fallbacks match setSgOfTimeLess; only sgtype differs.
        String[] ps = begintime.split(":");
        if ((ps != null) && (ps.length == 2)) {
            d1 = Integer.valueOf(ps[0]);
            d2 = Integer.valueOf(ps[1]);
            this.beginMinute = ((d1 * 60) + d2) * 60;
        } else {
            this.beginMinute = 0;
        }

        String[] pss = endtime.split(":");
        if ((pss != null) && (pss.length == 2)) {
            d1 = Integer.valueOf(pss[0]);
            d2 = Integer.valueOf(pss[1]);
            this.endMinute = ((d1 * 60) + d2) * 60;
        } else {
            this.endMinute = (24*60*60) -1;
        }
    }


    ///获取标签
    public String getTag() {
        return this.Tag;
    }

    /// 获取区域范围的开始血糖
    public float getBeginSg(){
    return this.beginSg;
}

    /// <summary>
/// 获取区域范围的类型
/// </summary>
///  // 0:表示小于等于，1:表示在范围之内， 2:表示大于等于
    public int getSgtype(){
        // Returns -1 if no setter has run.
        return this.sgtype;
    }

    /// <summary>
    /// 获取区域范围的一天中的开始时间
    /// </summary>
    public int getBeginMinute(){
        return this.beginMinute;
    }

    /// <summary>
    /// 获取区域范围的一天中的结束时间
    /// </summary>
    public int getEndMinute(){
        return this.endMinute;
    }
}
