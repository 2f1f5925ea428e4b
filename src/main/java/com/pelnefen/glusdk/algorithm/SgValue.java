package com.pelnefen.glusdk.algorithm;

/**
 * Result of SgCalculation.calCorrectSg: the corrected current, the sensor factor and the glucose.
 */
public class SgValue {
	public int correctResult;
	public float real_k;
	public float sg;
}
