/*
 * Record held in a Bag's Food field: key, value and type.
 */
package com.pelnefen.glusdk.algorithm;

public class Food {
	public int Key;
	public String Value;
	public String Type;
}
