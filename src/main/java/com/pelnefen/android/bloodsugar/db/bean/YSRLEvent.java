/*
 * Holds one YSRL event record as a mutable bean, the largest of the event beans, with a getter and
 * setter for every field. The sixteen-argument constructor fills all fields, and the no-arg
 * constructor leaves numbers 0 and references null. Besides the shared event fields, it carries
 * jclb, ysrl, a comment, a diet amount with a unit code and an image list. The image list is
 * stored and returned by reference, never copied here.
 */
package com.pelnefen.android.bloodsugar.db.bean;

import java.io.Serializable;
import java.util.List;

public class YSRLEvent implements Serializable {
    /**
     * Each event bean checks this id only against its own serialized streams; changing it rejects
     * earlier ones.
     */
    private static final long serialVersionUID = 1L;
    private Long _id;
    private long bgNumber;
    private String dataDate;
    /**
     * jclb and ysrl are free-form Strings with no validation.
     */
    private String jclb;
    private String ysrl;
    private String comment;
    private int patientBloodOfflineType;
    private int patientId;
    private int isSuccess;
    private long msgId;
    /**
     * The amount and its unit code are separate fields; setting one never adjusts the other, so
     * callers must update both together.
     */
    private float dietAmount;
    private int dietAmountUnit;
    private int isEdit;
    /**
     * Serializing a YSRLEvent with a non-null list requires the list class and its ImageUrl
     * elements to be serializable, or NotSerializableException is thrown.
     */
    private List<ImageUrl> imgList;
    private String sgDataDate;
    private float sgValue;

    /**
     * Positional arguments: dataDate, jclb, ysrl and comment are four Strings in a row, so any
     * misordering compiles. An int passed into the dietAmount slot widens to float silently.
     */
    public YSRLEvent(Long _id, long bgNumber, String dataDate, String jclb, String ysrl,
                     String comment, int patientBloodOfflineType, int patientId, int isSuccess,
                     long msgId, float dietAmount, int dietAmountUnit, int isEdit,
                     List<ImageUrl> imgList, String sgDataDate, float sgValue) {
        super();
        this._id = _id;
        this.bgNumber = bgNumber;
        this.dataDate = dataDate;
        this.jclb = jclb;
        this.ysrl = ysrl;
        this.comment = comment;
        this.patientBloodOfflineType = patientBloodOfflineType;
        this.patientId = patientId;
        this.isSuccess = isSuccess;
        this.msgId = msgId;
        this.dietAmount = dietAmount;
        this.dietAmountUnit = dietAmountUnit;
        this.isEdit = isEdit;
        this.imgList = imgList;
        this.sgDataDate = sgDataDate;
        this.sgValue = sgValue;
    }

    public YSRLEvent() {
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

    public String getJclb() {
        return jclb;
    }

    public void setJclb(String jclb) {
        this.jclb = jclb;
    }

    public String getYsrl() {
        return ysrl;
    }

    public void setYsrl(String ysrl) {
        this.ysrl = ysrl;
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

    public float getDietAmount() {
        return dietAmount;
    }

    public void setDietAmount(float dietAmount) {
        this.dietAmount = dietAmount;
    }

    public int getDietAmountUnit() {
        return dietAmountUnit;
    }

    public void setDietAmountUnit(int dietAmountUnit) {
        this.dietAmountUnit = dietAmountUnit;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this event.
     */
    public List<ImageUrl> getImgList() {
        return imgList;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setImgList(List<ImageUrl> imgList) {
        this.imgList = imgList;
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
