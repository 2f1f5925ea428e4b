/*
 * Per-day statistics in the order days first appear, plus the total over all readings.
 */
package com.pelnefen.glusdk.algorithm;

import java.util.List;
import java.util.Map;

public class StatisticDataResult {
	public List<StatisticData> StaticData;
	public StatisticData staticTotal;
	// 按日期(yyyy-MM-dd HH:mm:ss)索引的每日统计
	public Map<String, StatisticData> StaticDataMap;
}
