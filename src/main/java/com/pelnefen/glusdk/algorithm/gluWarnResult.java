package com.pelnefen.glusdk.algorithm;

import java.util.List;

/**
 * The latest reading and the tags of the thresholds it crosses.
 */
public class gluWarnResult {
	public Bag bag;
	public List<String> warnTags;
}
