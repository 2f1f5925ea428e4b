/*
 * Local user row holding a nullable Long key, the patient id that UserDaoUtils queries by, and the
 * user JSON string. The no-argument constructor and the setters allow a row to be built empty and
 * filled field by field. The full constructor sets all three fields at once.
 */
package com.pelnefen.android.bloodsugar.db.bean;

/**
 * 本地用户信息，userInfoStr 为 UserEntity 的 JSON
 */
public class User {
    private Long _id;
    private int patientId;
    private String userInfoStr;

    public User(Long _id, int patientId, String userInfoStr) {
        this._id = _id;
        this.patientId = patientId;
        this.userInfoStr = userInfoStr;
    }

    public User() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getUserInfoStr() {
        return userInfoStr;
    }

    public void setUserInfoStr(String userInfoStr) {
        this.userInfoStr = userInfoStr;
    }
}
