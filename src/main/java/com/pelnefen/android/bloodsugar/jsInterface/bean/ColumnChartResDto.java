/*
 * Holds the data for a column chart: one maximum value plus the list of per-column entries. Each
 * field is public and also has a getter and a setter.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean;

import java.util.List;

public class ColumnChartResDto {
    /**
     * Boxed Float, so it stays null until a maximum is set.
     */
    public Float maxValue;
    public List<ColumnChartDataResDto> columnChartDataResDtoList;

    public Float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Float maxValue) {
        this.maxValue = maxValue;
    }

    public List<ColumnChartDataResDto> getColumnChartDataResDtoList() {
        return columnChartDataResDtoList;
    }

    public void setColumnChartDataResDtoList(List<ColumnChartDataResDto> columnChartDataResDtoList) {
        this.columnChartDataResDtoList = columnChartDataResDtoList;
    }
}
