/*
 * Decodes a packet held as a hex string by reading fixed character positions. The byte at
 * characters 2-3 acts as an index low byte, an integer part or a record type, and the bytes at 4-5
 * and 6-7 as further digits. A string that is too short makes substring throw, and non-hex
 * characters make BigInteger throw.
 */
package com.pelnefen.glusdk.algorithm;

import java.math.BigInteger;

public class DataAnalyse {
	private String hexArray = "";
	public DataAnalyse(String hex) {
		hexArray = hex;
	}

	/**
	 * Reads three hex digits (0..4095) and maps them linearly with integer arithmetic; e.g. "800"
	 * = 2048 gives 1250 - 2048*1500/4096 = 1250 - 750 = 500.
	 */
	public float GetI() {
		String s = hexArray.substring(1, 4);
		BigInteger i = new BigInteger(s, 16);
		int b = i.intValue();
		b = 1250 - b * 1500 / 4096;
		return b;
	}

	/**
	 * Little-endian: bytes 0x34 then 0x12 give 52 + 18*256 = 4660.
	 */
	public int GetIndex() {
		BigInteger i = new BigInteger(hexArray.substring(2, 4), 16);
		int number = i.intValue();
		BigInteger ii = new BigInteger(hexArray.substring(4, 6), 16);
		number += ii.intValue() * 256;
		return number;
	}

	public float GetBg() {
		// Joins the two bytes' decimal forms with a dot, so bytes 5 and 10 give "5.10", parsed as
		// 5.1.
		BigInteger i = new BigInteger(hexArray.substring(2, 4), 16);
		BigInteger ii = new BigInteger(hexArray.substring(4, 6), 16);

		float number =Float.parseFloat(i.toString() + "." + ii.toString());

		return number;
	}

	public Food GetFood() {
		Food food = new Food();
		int type = new BigInteger(hexArray.substring(2, 4), 16).intValue();
		food.Key = type;
		food.Value = new BigInteger(hexArray.substring(4, 6), 16).toString()
				+ new BigInteger(hexArray.substring(6, 8), 16).toString();

		return food;
	}

	public Insulin GetInsulin() {
		Insulin insulin = new Insulin();
		int type = new BigInteger(hexArray.substring(2, 4), 16).intValue();
		insulin.Key = type;
		insulin.Value = new BigInteger(hexArray.substring(4, 6), 16).toString()
				+ "."
				+ new BigInteger(hexArray.substring(6, 8), 16).toString();
		return insulin;
	}

	public Medical GetMedical() {
		Medical medical = new Medical();
		int type = new BigInteger(hexArray.substring(2, 4), 16).intValue();
		medical.Key = type;
		medical.Value = new BigInteger(hexArray.substring(4, 6), 16)
				.toString()
				+ new BigInteger(hexArray.substring(6, 8), 16).toString();
		return medical;
	}

	public Exercise GetExercise() {
		Exercise exercise = new Exercise();
		int type = new BigInteger(hexArray.substring(2, 4), 16).intValue();

		exercise.Key = type;
		return exercise;
	}

}
