package com.pelnefen.glusdk.algorithm;

import java.util.Date;

/**
 * Statistics of one day, or of all days as StatisticDataResult.staticTotal. Fields left null are
 * filled by the caller or stay out of the JSON.
 */
public class StatisticData {
	// 当天零点，总计时为null
	public Date sgDate;
	public Integer totalCount;
	public Double gluMinSg;
	public Double gluMaxSg;
	public Double gluAverageValue;
	// 标准差、变异系数(%)、波动幅度
	public Double gluStandardDiff;
	public Double gluCoefficient;
	public Double gluWaveRange;
	// 估算糖化血红蛋白(GMI, %)
	public Double gluProteinValue;
	// 目标范围内时间(%)
	public Double TIR;

	public Double empytStomack;
	public Double mealOneHour;
	public Double mealTwoHour;
	public Double mealThreeHour;

	public Double sgGt39Lt10Percent;
	public Double sgGt139Percent;
	public Double sgGe139Percent;
	public Double sgGe111Percent;
	public Double sgGe10Percent;
	public Double sgGe78Percent;
	public Double sgLe39Percent;
	public Double sgLe28Percent;
	public Double sgGe30Lt39Percent;
	public Double sgLt30Percent;
	public Double sgGt10Le139Percent;

	// 以下只用于总计
	public Double tir24H;
	public Integer tirDiffLevel;
	public Double yesterdaySgAvg;
	public Double yesterdayProteinValue;
	public Double yesterdayGluCoefficient;
	public Double yesterdayGluStandardDiff;
	public Double yesterdayGluWaveRange;
	public Double yesterdayTir;
	public Integer totalMinSgCount;
	public Integer todayMinSgCount;
	public Double realTimeSg;
}
