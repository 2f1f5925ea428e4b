/*
 * One tag's share of readings meeting its threshold within its window.
 */
package com.pelnefen.glusdk.algorithm;

public class PercentCal {
	public String Tag;
	// 百分比(0-100)、命中个数、时段内总个数
	public double PercentValue;
	public int count;
	public int totalcount;
}
