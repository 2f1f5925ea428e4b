/*
 * Record held in a Bag's Medical field, as a key and value.
 */
package com.pelnefen.glusdk.algorithm;

public class Medical {
	public int Key;
	public String Value;
}
