/*
 * Pairs a window's tag with the average glucose computed for it.
 */
package com.pelnefen.glusdk.algorithm;

public class AverageCal {
	public String Tag;
	public double AverageValue;

	public AverageCal(String tag, double averageValue) {
		Tag = tag;
		AverageValue = averageValue;
	}
}
