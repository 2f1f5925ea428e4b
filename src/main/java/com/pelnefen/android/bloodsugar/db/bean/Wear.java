/*
 * Holds one wearing-session record as a mutable bean with a getter and setter for every field. The
 * twelve-argument constructor copies its arguments without checks. The no-arg constructor leaves
 * numbers 0 and strings null. Its time fields use three types: startTime and endTime are text,
 * sgStartTime is a long and fixTime is an int, and nothing here converts between them.
 */
package com.pelnefen.android.bloodsugar.db.bean;

/**
 * 佩戴
 */
public class Wear {

	/**
	 * A boxed Long, so it can be null, unlike the primitive fields.
	 */
	private Long _id;

	/* 患者ID */
	private int patientId;

	/* 佩戴唯一标识 */
	private long wearFlag;

	/* 佩戴开始时间 */
	private String startTime;

	/* 佩戴结束时间 */
	private String endTime;

	/* 蓝牙Mac */
	private String mac;

	/* CGM SN */
	private String sn;

	/* 佩戴状态 */
	private int wearStatus;

	/* 血糖第一组sg值开始时间 */
	private long sgStartTime;

	/* 定标指血值 */
	private float bgValue;

	/* 定标血糖实时数据号 */
	private long bgNumber;

	/* 佩戴第一次定标6的时间 */
	private int fixTime;

	/**
	 * sgStartTime and bgNumber are both long with a float between them, so swapping those two
	 * compiles and stores each in the other field.
	 */
	public Wear(Long _id, int patientId, long wearFlag, String startTime,
			String endTime, String mac, String sn, int wearStatus, long sgStartTime,
			float bgValue, long bgNumber, int fixTime) {
		this._id = _id;
		this.patientId = patientId;
		this.wearFlag = wearFlag;
		this.startTime = startTime;
		this.endTime = endTime;
		this.mac = mac;
		this.sn = sn;
		this.wearStatus = wearStatus;
		this.sgStartTime = sgStartTime;
		this.bgValue = bgValue;
		this.bgNumber = bgNumber;
		this.fixTime = fixTime;
	}

	/**
	 * Leaves wearStatus and wearFlag at 0 until set, so 0 cannot be told apart from not yet
	 * assigned.
	 */
	public Wear() {
	}

	public Long get_id() {
		return this._id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public int getPatientId() {
		return this.patientId;
	}

	public void setPatientId(int patientId) {
		this.patientId = patientId;
	}

	public long getWearFlag() {
		return this.wearFlag;
	}

	public void setWearFlag(long wearFlag) {
		this.wearFlag = wearFlag;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getMac() {
		return this.mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getSn() {
		return this.sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public int getWearStatus() {
		return this.wearStatus;
	}

	public void setWearStatus(int wearStatus) {
		this.wearStatus = wearStatus;
	}

	/**
	 * A long, while startTime and endTime are strings; comparing them requires the caller to
	 * convert one form to the other.
	 */
	public long getSgStartTime() {
		return this.sgStartTime;
	}

	public void setSgStartTime(long sgStartTime) {
		this.sgStartTime = sgStartTime;
	}

	public float getBgValue() {
		return this.bgValue;
	}

	public void setBgValue(float bgValue) {
		this.bgValue = bgValue;
	}

	public long getBgNumber() {
		return this.bgNumber;
	}

	public void setBgNumber(long bgNumber) {
		this.bgNumber = bgNumber;
	}

	public int getFixTime() {
		return this.fixTime;
	}

	public void setFixTime(int fixTime) {
		this.fixTime = fixTime;
	}
}
