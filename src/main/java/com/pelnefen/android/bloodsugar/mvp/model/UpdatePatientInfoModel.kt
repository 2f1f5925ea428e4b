/*
 * Declares the calls that update separate parts of a patient's profile on the server: avatar,
 * wake-up and sleep reminders, meal reminders, glucose check reminders, emergency contact and
 * glucose alarm thresholds. Each call takes the presenter listener that receives the outcome, an
 * access token and the patient id, followed by the values for that one setting.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientInfoPresenter

interface UpdatePatientInfoModel {
    fun updatePatientAvatar(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                            accessToken: String, patientId: Int, avatar: String)
    fun updatePatientLifetimeRemind(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                    accessToken: String, patientId: Int,
                                    getupRemindTime: String, sleepRemindTime: String)

    fun updatePatientDietRemind(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                accessToken: String, patientId: Int,
                                breakfastRemindTime: String,
                                lunchRemindTime: String,
                                dinnerRemindTime: String)

    /**
     * Here remindOnOff and remindRate are Strings, unlike the Boolean switch in
     * updatePatientBloodSugarAlarm.
     */
    fun updatePatientBloodCbRemind(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                   accessToken: String, patientId: Int,
                                   remindOnOff: String,
                                   bloodCbRemindTime: String,
                                   remindRate: String)

    fun updatePatientEmergencyContact(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                      accessToken: String, patientId: Int,
                                      emergencyContactName: String,
                                      emergencyContactNumber: String,
                                      emergencyContactRelationship: Int)

    /**
     * The switch and both thresholds are non-null, so a caller must supply all three together.
     */
    fun updatePatientBloodSugarAlarm(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                     accessToken: String, patientId: Int,
                                     bloodSugarAlarmOnOff: Boolean,
                                     highBloodSugarAlarmValue: Float,
                                     hypoglycemicAlarmValue: Float)
}
