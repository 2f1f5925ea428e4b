package com.pelnefen.glusdk.algorithm;

/**
 * An alarm threshold: sgtype 0 warns at or below sgValue, 2 at or above.
 */
public class gluWarnValue {
	public String Tag;
	public int sgtype;
	public float sgValue;
}
