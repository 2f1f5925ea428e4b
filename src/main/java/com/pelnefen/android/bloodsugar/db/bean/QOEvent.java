/*
 * Holds one QO event record as a mutable bean with a getter and setter for every field. Besides
 * the fields shared with the other event beans, it carries the qo text, a comment and an image
 * list. The constructor and setImgList store the caller's list itself, and getImgList hands back
 * that same instance, so changes to it show on both sides. It is Serializable under its own
 * version id.
 */
package com.pelnefen.android.bloodsugar.db.bean;

import java.io.Serializable;
import java.util.List;

public class QOEvent implements Serializable {
    /**
     * The value matches CbEvent's, but each id is checked only against streams of its own class.
     */
    private static final long serialVersionUID = 0L;
    private Long _id;
    private long bgNumber;
    private String qo;
    private String dataDate;
    private String comment;
    private int patientBloodOfflineType;
    private int patientId;
    private int isSuccess;
    private long msgId;
    private int isEdit;
    /**
     * The field type matches ImageUrlConvert, which turns such a list into a JSON string. Java
     * serialization of a QOEvent with a non-null list needs both the list class and its ImageUrl
     * elements to be serializable, or writeObject throws NotSerializableException.
     */
    private List<ImageUrl> imgList;
    private String sgDataDate;
    private float sgValue;


    /**
     * Positional arguments with patientBloodOfflineType before patientId, as in DLEvent. qo,
     * dataDate and comment are consecutive Strings, so misordering them compiles without error.
     */
    public QOEvent(Long _id, long bgNumber, String qo, String dataDate, String comment,
                   int patientBloodOfflineType, int patientId, int isSuccess, long msgId,
                   int isEdit, List<ImageUrl> imgList, String sgDataDate, float sgValue) {
        super();
        this._id = _id;
        this.bgNumber = bgNumber;
        this.qo = qo;
        this.dataDate = dataDate;
        this.comment = comment;
        this.patientBloodOfflineType = patientBloodOfflineType;
        this.patientId = patientId;
        this.isSuccess = isSuccess;
        this.msgId = msgId;
        this.isEdit = isEdit;
        this.imgList = imgList;
        this.sgDataDate = sgDataDate;
        this.sgValue = sgValue;
    }

    public QOEvent() {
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

    public String getQo() {
        return qo;
    }

    public void setQo(String qo) {
        this.qo = qo;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    /**
     * Returns the stored reference, not a copy.
     */
    public List<ImageUrl> getImgList() {
        return imgList;
    }

    /**
     * Keeps the given reference; null is accepted and later read back as null.
     */
    public void setImgList(List<ImageUrl> imgList) {
        this.imgList = imgList;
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

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }
}
