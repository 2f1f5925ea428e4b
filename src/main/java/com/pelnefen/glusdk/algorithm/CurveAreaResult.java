package com.pelnefen.glusdk.algorithm;

import java.util.Map;

/**
 * Area beyond each CurveAreaSg's glucose value, in glucose unit x minutes, by tag.
 */
public class CurveAreaResult {
	public Map<String, Double> areaMap;
}
