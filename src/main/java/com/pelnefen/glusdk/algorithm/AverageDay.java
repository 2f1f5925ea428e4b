/*
 * One calendar day's averages, with one entry per tag that has readings.
 */
package com.pelnefen.glusdk.algorithm;

import java.util.List;
import java.util.Map;

public class AverageDay {
	// yyyy-MM-dd
	public String strDate;
	public List<AverageCal> averageList;
	public Map<String, Double> avgCalMap;
}
