package com.pelnefen.glusdk.algorithm;

/**
 * An event record merged into the bag at its time (time as yyyy/MM/dd HH:mm:ss).
 */
public class BgData {
	public String time;
	// "deleted" 表示删除
	public String fflag;
	// 参比血糖
	public float cbxt;
	// 饮食、进餐类别、胰岛素、药品
	public String ysrl;
	public String jclb;
	public String yds;
	public String qo;
	// "y" 表示有运动
	public String dl;
}
