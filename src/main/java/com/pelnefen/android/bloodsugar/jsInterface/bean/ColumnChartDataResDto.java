/*
 * Holds one day of column-chart data and is filled through the constructor. The boxed Double
 * fields accept null as well as numbers.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean;

/**
 * 柱状图单日数据：日期、最低、最高、平均血糖
 */
public class ColumnChartDataResDto {
    public String sgDate;
    public Double gluMinSg;
    public Double gluMaxSg;
    public Double gluAverageValue;

    public ColumnChartDataResDto(String sgDate, Double gluMinSg, Double gluMaxSg, Double gluAverageValue) {
        this.sgDate = sgDate;
        this.gluMinSg = gluMinSg;
        this.gluMaxSg = gluMaxSg;
        this.gluAverageValue = gluAverageValue;
    }
}
