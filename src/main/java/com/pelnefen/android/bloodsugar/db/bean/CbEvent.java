/*
 * Holds one Cb event record as a plain mutable bean. The twelve-argument constructor fills every
 * field at once, and the no-arg constructor leaves primitives at zero and references null. Each
 * field has a getter and setter with no checks. It shares bgNumber, dataDate, patientId,
 * patientBloodOfflineType, isSuccess, msgId, isEdit, sgDataDate and sgValue with the other event
 * beans. It implements Serializable so instances can go through Java serialization.
 */
package com.pelnefen.android.bloodsugar.db.bean;

import java.io.Serializable;

public class CbEvent implements Serializable {
    /**
     * The explicit version id keeps serialized forms readable across changes Java treats as
     * compatible, such as adding a field; changing the value makes earlier serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 0L;
    /**
     * A boxed Long so it can be null, unlike the primitive fields, which cannot tell unset from 0.
     */
    private Long _id;
    private long bgNumber;
    private String bloodCbStatus;
    private float bloodCbValue;
    private String dataDate;
    private int patientId;
    private int patientBloodOfflineType;
    /**
     * Kept as an int rather than a boolean, as is isEdit; any int is accepted and the no-arg
     * constructor leaves both 0.
     */
    private int isSuccess;
    private long msgId;
    private int isEdit;
    private String sgDataDate;
    private float sgValue;

    /**
     * Arguments are positional, and patientId comes before patientBloodOfflineType; both are int,
     * so swapping them compiles and silently stores each in the other field. DLEvent orders these
     * two the other way round.
     */
    public CbEvent(Long _id, long bgNumber, String bloodCbStatus, float bloodCbValue,
                   String dataDate, int patientId, int patientBloodOfflineType, int isSuccess,
                   long msgId, int isEdit, String sgDataDate, float sgValue) {
        super();
        this._id = _id;
        this.bgNumber = bgNumber;
        this.bloodCbStatus = bloodCbStatus;
        this.bloodCbValue = bloodCbValue;
        this.dataDate = dataDate;
        this.patientId = patientId;
        this.patientBloodOfflineType = patientBloodOfflineType;
        this.isSuccess = isSuccess;
        this.msgId = msgId;
        this.isEdit = isEdit;
        this.sgDataDate = sgDataDate;
        this.sgValue = sgValue;
    }

    public CbEvent() {
        super();
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getBgNumber() {
        return bgNumber;
    }

    public void setBgNumber(long bgNumber) {
        this.bgNumber = bgNumber;
    }

    public String getBloodCbStatus() {
        return bloodCbStatus;
    }

    public void setBloodCbStatus(String bloodCbStatus) {
        this.bloodCbStatus = bloodCbStatus;
    }

    public float getBloodCbValue() {
        return bloodCbValue;
    }

    public void setBloodCbValue(float bloodCbValue) {
        this.bloodCbValue = bloodCbValue;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getPatientBloodOfflineType() {
        return patientBloodOfflineType;
    }

    public void setPatientBloodOfflineType(int patientBloodOfflineType) {
        this.patientBloodOfflineType = patientBloodOfflineType;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getSgDataDate() {
        return sgDataDate;
    }

    public void setSgDataDate(String sgDataDate) {
        this.sgDataDate = sgDataDate;
    }

    public float getSgValue() {
        return sgValue;
    }

    public void setSgValue(float sgValue) {
        this.sgValue = sgValue;
    }
}
