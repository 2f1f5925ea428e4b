/*
 * Numeric helpers that round a Double to a given number of decimals and check that a string is an
 * unsigned decimal number.
 */
package com.pelnefen.glusdk.algorithm;

import java.text.DecimalFormat;

public class DoubleUtil {
	static DecimalFormat decimalFormatOne = new DecimalFormat("0.0");
	static DecimalFormat decimalFormatTwo = new DecimalFormat("0.00");
	static DecimalFormat decimalFormatThree = new DecimalFormat("0.000");
	static DecimalFormat decimalFormatFour = new DecimalFormat("0.0000");
	static DecimalFormat decimalFormatFive = new DecimalFormat("0.00000");
	static DecimalFormat decimalFormatSix = new DecimalFormat("0.000000");

	/**
	 * @param StayNum
	 *            要保留的小数位数
	 */
	public static Double DoubleAccuracy(Double value, Integer StayNum) {
		double d_temp = 0;
		double d_result = 0;
		double mulitple = 1000000.0;

		// Each case adds just over half a unit of the last kept decimal, then the value is scaled,
		// cut to int and scaled back; e.g. 2.345 with 2 decimals becomes 2.350001, 235.0001, 235
		// and then 2.35. Counts above 6 fall back to 6.
		switch (StayNum) {
		// 要保留的小数位数，int型
		case 0:
			value += 0.500001;
			mulitple = 1;
			break;
		case 1:
			value += 0.050001;
			mulitple = 10;
			break;
		case 2:
			value += 0.005001;
			mulitple = 100;
			break;
		case 3:
			value += 0.000501;
			mulitple = 1000;
			break;
		case 4:
			value += 0.000051;
			mulitple = 10000;
			break;
		case 5:
			value += 0.0000051;
			mulitple = 100000;
			break;
		case 6:
			value += 0.0000006;
			mulitple = 1000000;
			break;

		default:
			value += 0.0000006;
			mulitple = 1000000;
			break;

		}
		d_temp = value * mulitple;
		d_temp = (int) d_temp;
		d_result = d_temp / mulitple;
		return new Double(d_result);
	}

	  public static boolean isNumber(String str) {
		  // Accepts digits with an optional dot-and-digits tail, so "12" and "1.5" pass but "-1",
		  // ".5" and "1." do not.
		  String reg = "^[0-9]+(\\.[0-9]+)?$";
		  return str.matches(reg);
	 }
}
