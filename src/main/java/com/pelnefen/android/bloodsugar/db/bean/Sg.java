/*
 * Holds one reading record as a mutable bean with a getter and setter for every field. Three
 * constructors set dataSource in different ways. The 17-argument one fixes it at 2, the
 * 18-argument one takes it as an argument, and the no-arg one leaves it 0. The bValue field has
 * its JSON key pinned by a Gson annotation, while its accessors are named getB and setB. Unlike
 * the event beans, this class does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.pelnefen.android.bloodsugar.db.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 血糖数据
 */
public class Sg {

	/**
	 * A boxed Long, so it can be null while every other numeric field defaults to 0.
	 */
	private Long _id;
	/* 数据消息ID */
	private long msgId;
	
	/* 是否上传成功 */
	private int isSuccess;

	/* 原始血糖电流数据Hex */
	private String originalSgHex;

	/* 血糖值 */
	private float bgValue;

	/* 血糖电流数据上传时间 */
	private String onlineDateTime;

	/* 原始血糖电流值 */
	private int originalI;

	/* 患者ID */
	private int patientId;
	/* sg值 */
	private float sgValue;
	/* 佩戴码 */
	private String wearingCode;
	/* 包编号 */
	private int sgPackageNum;
	/* 电量 */
	private float electricQuantity;
	/* 蓝牙上传时间 */
	private String blueDateTime;
	/* cgm定标6时间差 */
	private int fixI;
	/* bg系数 */
	private float bgCoefficient;
	/* 血糖号 */
	private long bgNumber;
	/* 数据来源 */
	private int dataSource;

	/* 光子极性 */
	@SerializedName("bValue")
	private float bValue;

	/**
	 * Here bValue comes before bgNumber, the reverse of the 18-argument constructor. A long passed
	 * into the bValue slot widens to float without error, so keep the order straight.
	 */
	public Sg(Long _id, long msgId, int isSuccess, String originalSgHex,
			float bgValue, String onlineDateTime, int originalI, int patientId,
			float sgValue, String wearingCode, int sgPackageNum, float electricQuantity,
			String blueDateTime, int fixI, float bgCoefficient, float bValue,
			long bgNumber) {
		this._id = _id;
		this.msgId = msgId;
		this.isSuccess = isSuccess;
		this.originalSgHex = originalSgHex;
		this.bgValue = bgValue;
		this.onlineDateTime = onlineDateTime;
		this.originalI = originalI;
		this.patientId = patientId;
		this.sgValue = sgValue;
		this.wearingCode = wearingCode;
		this.sgPackageNum = sgPackageNum;
		this.electricQuantity = electricQuantity;
		this.blueDateTime = blueDateTime;
		this.fixI = fixI;
		this.bgCoefficient = bgCoefficient;
		this.bgNumber = bgNumber;
		// The caller cannot choose dataSource here; use the 18-argument constructor or
		// setDataSource for any other value.
		this.dataSource = 2;
		this.bValue = bValue;
	}
	/**
	 * Leaves dataSource at 0, not the 2 set by the 17-argument constructor. A record built empty
	 * and filled by setters keeps 0 unless setDataSource is called.
	 */
	public Sg() {
	}

	/**
	 * The 18-argument overload; the different arity keeps calls from being confused with the
	 * 17-argument one at compile time.
	 */
	public Sg(Long _id, long msgId, int isSuccess, String originalSgHex,
			float bgValue, String onlineDateTime, int originalI, int patientId,
			float sgValue, String wearingCode, int sgPackageNum, float electricQuantity,
			String blueDateTime, int fixI, float bgCoefficient, long bgNumber,
			int dataSource, float bValue) {
		this._id = _id;
		this.msgId = msgId;
		this.isSuccess = isSuccess;
		this.originalSgHex = originalSgHex;
		this.bgValue = bgValue;
		this.onlineDateTime = onlineDateTime;
		this.originalI = originalI;
		this.patientId = patientId;
		this.sgValue = sgValue;
		this.wearingCode = wearingCode;
		this.sgPackageNum = sgPackageNum;
		this.electricQuantity = electricQuantity;
		this.blueDateTime = blueDateTime;
		this.fixI = fixI;
		this.bgCoefficient = bgCoefficient;
		this.bgNumber = bgNumber;
		// Taken as given, with no range check.
		this.dataSource = dataSource;
		this.bValue = bValue;
	}
	public Long get_id() {
		return this._id;
	}
	public void set_id(Long _id) {
		this._id = _id;
	}
	public long getMsgId() {
		return this.msgId;
	}
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	public int getIsSuccess() {
		return this.isSuccess;
	}
	public void setIsSuccess(int isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getOriginalSgHex() {
		return this.originalSgHex;
	}
	public void setOriginalSgHex(String originalSgHex) {
		this.originalSgHex = originalSgHex;
	}
	public float getBgValue() {
		return this.bgValue;
	}
	public void setBgValue(float bgValue) {
		this.bgValue = bgValue;
	}
	public String getOnlineDateTime() {
		return this.onlineDateTime;
	}
	public void setOnlineDateTime(String onlineDateTime) {
		this.onlineDateTime = onlineDateTime;
	}
	public int getOriginalI() {
		return this.originalI;
	}
	public void setOriginalI(int originalI) {
		this.originalI = originalI;
	}
	public int getPatientId() {
		return this.patientId;
	}
	public void setPatientId(int patientId) {
		this.patientId = patientId;
	}
	public float getSgValue() {
		return this.sgValue;
	}
	public void setSgValue(float sgValue) {
		this.sgValue = sgValue;
	}
	public String getWearingCode() {
		return this.wearingCode;
	}
	public void setWearingCode(String wearingCode) {
		this.wearingCode = wearingCode;
	}
	public int getSgPackageNum() {
		return this.sgPackageNum;
	}
	public void setSgPackageNum(int sgPackageNum) {
		this.sgPackageNum = sgPackageNum;
	}
	public float getElectricQuantity() {
		return this.electricQuantity;
	}
	public void setElectricQuantity(float electricQuantity) {
		this.electricQuantity = electricQuantity;
	}
	public String getBlueDateTime() {
		return this.blueDateTime;
	}
	public void setBlueDateTime(String blueDateTime) {
		this.blueDateTime = blueDateTime;
	}
	public int getFixI() {
		return this.fixI;
	}
	public void setFixI(int fixI) {
		this.fixI = fixI;
	}
	public float getBgCoefficient() {
		return this.bgCoefficient;
	}
	public void setBgCoefficient(float bgCoefficient) {
		this.bgCoefficient = bgCoefficient;
	}
	/**
	 * A long here as in Wear and the event beans, so values move between them without narrowing.
	 */
	public long getBgNumber() {
		return this.bgNumber;
	}
	public void setBgNumber(long bgNumber) {
		this.bgNumber = bgNumber;
	}
	public int getDataSource() {
		return this.dataSource;
	}
	public void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}
	/**
	 * Gson reads and writes the bValue field directly under the key fixed by its SerializedName
	 * annotation. Renaming these accessors does not change the JSON, and renaming the field alone
	 * still keeps the key "bValue".
	 */
	public float getB() {
		return this.bValue;
	}
	public void setB(float bValue) {
		this.bValue = bValue;
	}


}
