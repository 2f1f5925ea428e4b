package com.pelnefen.glusdk.algorithm;

import java.util.List;

/**
 * Averages per day (one entry for every day with readings) and over all days, by tag.
 */
public class AverageResult {
	public List<AverageDay> averageDay;
	public List<AverageCal> averageTotal;
}
