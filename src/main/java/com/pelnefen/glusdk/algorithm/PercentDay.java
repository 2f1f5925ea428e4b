/*
 * One day's percentages: one PercentCal for each PercentSg, in input order.
 */
package com.pelnefen.glusdk.algorithm;

import java.util.List;

public class PercentDay {
	public List<PercentCal> percentList;
}
