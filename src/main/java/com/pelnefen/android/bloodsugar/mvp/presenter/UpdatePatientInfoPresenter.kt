/*
 * Declares six separate patient setting updates, each sent with an access token and patient id:
 * avatar, get-up and sleep reminders, meal reminders, blood reminder, emergency contact, and blood
 * sugar alarm. Each update has its own success and failure pair in the listener, so answers can be
 * told apart even when requests overlap.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 患者设置 P 接口
 */
interface UpdatePatientInfoPresenter {
    /**
     * avatar is a String; this interface does not say what form it takes.
     */
    fun updatePatientAvatar(accessToken: String, patientId: Int, avatar: String)
    fun updatePatientLifetimeRemind(accessToken: String, patientId: Int, getupRemindTime: String, sleepRemindTime: String)
    fun updatePatientDietRemind(accessToken: String, patientId: Int, breakfastRemindTime: String, lunchRemindTime: String, dinnerRemindTime: String)
    /**
     * remindOnOff and remindRate are Strings here, while the alarm switch below is a Boolean.
     */
    fun updatePatientBloodCbRemind(accessToken: String, patientId: Int, remindOnOff: String, bloodCbRemindTime: String, remindRate: String)
    fun updatePatientEmergencyContact(accessToken: String, patientId: Int, emergencyContactName: String, emergencyContactNumber: String, emergencyContactRelationship: Int)
    /**
     * highBloodSugarAlarmValue and hypoglycemicAlarmValue are Floats with no range or ordering
     * enforced at this level.
     */
    fun updatePatientBloodSugarAlarm(accessToken: String, patientId: Int, bloodSugarAlarmOnOff: Boolean, highBloodSugarAlarmValue: Float, hypoglycemicAlarmValue: Float)

    /**
     * The callback names differ from the request names: updatePatientBloodSugarAlarm answers
     * through updateBloodSugarWarn*, updatePatientBloodCbRemind through updateBloodCbRemind*, and
     * likewise for avatar, diet, emergency contact and lifetime reminders.
     */
    interface onUpdatePatientInfoListener {
        fun updateBloodSugarWarnSuccess(result: CommNoDataEntity)
        fun updateBloodSugarWarnFailed(message: String?)
        fun updateBloodCbRemindSuccess(result: CommNoDataEntity)
        fun updateBloodCbRemindFailed(message: String?)
        fun updateAvatarSuccess(result: CommNoDataEntity)
        fun updateAvatarFailed(message: String?)
        fun updateDietRemindSuccess(result: CommNoDataEntity)
        fun updateDietRemindFailed(message: String?)
        fun updateEmergencyContactSuccess(result: CommNoDataEntity)
        fun updateEmergencyContactFailed(message: String?)
        fun updateLifetimeRemindSuccess(result: CommNoDataEntity)
        fun updateLifetimeRemindFailed(message: String?)
    }
}
