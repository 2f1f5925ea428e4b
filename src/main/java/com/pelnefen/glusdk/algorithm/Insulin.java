/*
 * Record held in a Bag's Insulin field, as a key and value.
 */
package com.pelnefen.glusdk.algorithm;

public class Insulin {
	public int Key;
	public String Value;
}
