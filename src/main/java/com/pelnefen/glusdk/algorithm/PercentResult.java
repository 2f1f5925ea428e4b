package com.pelnefen.glusdk.algorithm;

import java.util.List;

/**
 * Percentages per day (same days and order as StatisticDataResult.StaticData) and over all days.
 */
public class PercentResult {
	public List<PercentDay> percentDay;
	public List<PercentCal> percentTotal;
}
