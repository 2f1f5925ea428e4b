/*
 * Holds one DL event record as a mutable bean with a getter and setter for every field. The
 * thirteen-argument constructor fills all of them; the no-arg constructor leaves dl false, numbers
 * 0 and strings null. It carries the same shared fields as the other event beans plus the dl flag,
 * dlTimeLength and dlType. It is Serializable, so its version id governs which streams it can read
 * back.
 */
package com.pelnefen.android.bloodsugar.db.bean;

import java.io.Serializable;

public class DLEvent implements Serializable {
    /**
     * Deserializing a stream written under a different id throws InvalidClassException, so keep
     * this value unless old serialized data should be rejected.
     */
    private static final long serialVersionUID = 2L;
    private Long _id;
    private long bgNumber;
    private String dataDate;
    /**
     * A primitive boolean, so it is never null; its getter is named getDl rather than isDl.
     */
    private boolean dl;
    /**
     * Held as text, not a number; nothing here checks its format, so any arithmetic needs parsing
     * by the caller.
     */
    private String dlTimeLength;
    private String dlType;
    private int patientBloodOfflineType;
    private int patientId;
    private int isSuccess;
    private long msgId;
    private int isEdit;
    private String sgDataDate;
    private float sgValue;

    /**
     * Here patientBloodOfflineType precedes patientId, the opposite of CbEvent; both are int, so a
     * call written in CbEvent's order compiles and swaps the two values.
     */
    public DLEvent(Long _id, long bgNumber, String dataDate, boolean dl, String dlTimeLength,
                   String dlType, int patientBloodOfflineType, int patientId, int isSuccess,
                   long msgId, int isEdit, String sgDataDate, float sgValue) {
        super();
        this._id = _id;
        this.bgNumber = bgNumber;
        this.dataDate = dataDate;
        this.dl = dl;
        this.dlTimeLength = dlTimeLength;
        this.dlType = dlType;
        this.patientBloodOfflineType = patientBloodOfflineType;
        this.patientId = patientId;
        this.isSuccess = isSuccess;
        this.msgId = msgId;
        this.isEdit = isEdit;
        this.sgDataDate = sgDataDate;
        this.sgValue = sgValue;
    }

    public DLEvent() {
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

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public boolean getDl() {
        return dl;
    }

    public void setDl(boolean dl) {
        this.dl = dl;
    }

    public String getDlTimeLength() {
        return dlTimeLength;
    }

    public void setDlTimeLength(String dlTimeLength) {
        this.dlTimeLength = dlTimeLength;
    }

    public String getDlType() {
        return dlType;
    }

    public void setDlType(String dlType) {
        this.dlType = dlType;
    }

    public int getPatientBloodOfflineType() {
        return patientBloodOfflineType;
    }

    public void setPatientBloodOfflineType(int patientBloodOfflineType) {
        this.patientBloodOfflineType = patientBloodOfflineType;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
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

    public int getIsEdit() {
        return isEdit;
    }

    /**
     * Accepts any int; no range is enforced, and the no-arg constructor leaves it 0.
     */
    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }
}
