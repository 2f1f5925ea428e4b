/*
 * Serializable holder of one integer Key, set by DataAnalyse.GetExercise.
 */
package com.pelnefen.glusdk.algorithm;

import java.io.Serializable;

public class Exercise implements Serializable {

	public int Key;

	public int getKey() {
		return Key;
	}

	public void setKey(int key) {
		Key = key;
	}

}
