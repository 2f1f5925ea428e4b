package com.pelnefen.glusdk.algorithm;

/**
 * Glucose percentiles for each hour of the day (index 0-23), NaN for an hour without readings.
 */
public class TrendChartDataList {
	public double[] p10 = new double[24];
	public double[] p25 = new double[24];
	public double[] p50 = new double[24];
	public double[] p75 = new double[24];
	public double[] p90 = new double[24];
}
