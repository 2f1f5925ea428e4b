package com.pelnefen.glusdk.algorithm;

import java.util.Date;

/**
 * One 3-minute reading with the events merged into it.
 */
public class Bag {
	public int Index;
	public Date sgDate;
	// 原始电流、修正后电流
	public float OrginalI;
	public float I;
	// 参比血糖，没有时为null
	public Float Bg;
	public boolean BgValid;
	public boolean IsDriveBg;
	public double Sg;
	public Food Food;
	public Insulin Insulin;
	public Medical Medical;
	public Exercise Exercise;
}
