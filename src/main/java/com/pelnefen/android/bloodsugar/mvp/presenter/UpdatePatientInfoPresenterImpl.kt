/*
 * Links an UpdatePatientInfoView to an UpdatePatientInfoModel for six independent setting updates.
 * Each request method passes this presenter to the model as the listener, so all six answers come
 * back to one object. Which update a callback belongs to is known only by which of the twelve
 * listener methods the model calls. Each callback then goes to the view method with the same stem
 * plus View, so a new setting needs a request, a listener pair and a view pair added together.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity
import com.pelnefen.android.bloodsugar.mvp.model.UpdatePatientInfoModel
import com.pelnefen.android.bloodsugar.mvp.model.UpdatePatientInfoModelImpl
import com.pelnefen.android.bloodsugar.mvp.view.UpdatePatientInfoView

/**
 * Its own model listener: each answer goes unchanged to updatePatientInfoView.
 */
class UpdatePatientInfoPresenterImpl(val updatePatientInfoView: UpdatePatientInfoView) : UpdatePatientInfoPresenter, UpdatePatientInfoPresenter.onUpdatePatientInfoListener {

    /**
     * One model serves all six updates; it is created once and never reassigned.
     */
    val updatePatientInfoModel: UpdatePatientInfoModel = UpdatePatientInfoModelImpl()

    override fun updatePatientAvatar(accessToken: String, patientId: Int, avatar: String) {
        // Every request method below follows the same pattern: this as the listener first, then
        // the token and patient id, then the setting values in their declared order.
        updatePatientInfoModel.updatePatientAvatar(this, accessToken, patientId, avatar)
    }

    override fun updatePatientLifetimeRemind(accessToken: String, patientId: Int, getupRemindTime: String, sleepRemindTime: String) {
        updatePatientInfoModel.updatePatientLifetimeRemind(this, accessToken, patientId, getupRemindTime, sleepRemindTime)
    }

    override fun updatePatientDietRemind(accessToken: String, patientId: Int, breakfastRemindTime: String, lunchRemindTime: String, dinnerRemindTime: String) {
        // The three meal times are all Strings, so their order must match the model's parameters
        // exactly or values will land in the wrong meal.
        updatePatientInfoModel.updatePatientDietRemind(this, accessToken, patientId, breakfastRemindTime, lunchRemindTime, dinnerRemindTime)
    }

    override fun updatePatientBloodCbRemind(accessToken: String, patientId: Int, remindOnOff: String, bloodCbRemindTime: String, remindRate: String) {
        updatePatientInfoModel.updatePatientBloodCbRemind(this, accessToken, patientId, remindOnOff, bloodCbRemindTime, remindRate)
    }

    override fun updatePatientEmergencyContact(accessToken: String, patientId: Int, emergencyContactName: String, emergencyContactNumber: String, emergencyContactRelationship: Int) {
        // emergencyContactRelationship is passed as a raw Int; this presenter does not map it to
        // any label.
        updatePatientInfoModel.updatePatientEmergencyContact(this, accessToken, patientId, emergencyContactName, emergencyContactNumber, emergencyContactRelationship)
    }

    override fun updatePatientBloodSugarAlarm(accessToken: String, patientId: Int, bloodSugarAlarmOnOff: Boolean, highBloodSugarAlarmValue: Float, hypoglycemicAlarmValue: Float) {
        // The Boolean switch and both Float thresholds are passed as given, so an alarm that is
        // switched off still sends its threshold values.
        updatePatientInfoModel.updatePatientBloodSugarAlarm(this, accessToken, patientId, bloodSugarAlarmOnOff, highBloodSugarAlarmValue, hypoglycemicAlarmValue)
    }

    override fun updateBloodSugarWarnSuccess(result: CommNoDataEntity) {
        // This pair answers updatePatientBloodSugarAlarm even though its name says Warn.
        updatePatientInfoView.updateBloodSugarWarnViewSuccess(result)
    }

    override fun updateBloodSugarWarnFailed(message: String?) {
        // A null failure message goes to the view unchanged, so the view must handle null.
        updatePatientInfoView.updateBloodSugarWarnViewFailed(message)
    }

    override fun updateBloodCbRemindSuccess(result: CommNoDataEntity) {
        updatePatientInfoView.updateBloodCbRemindViewSuccess(result)
    }

    override fun updateBloodCbRemindFailed(message: String?) {
        updatePatientInfoView.updateBloodCbRemindViewFailed(message)
    }

    override fun updateAvatarSuccess(result: CommNoDataEntity) {
        updatePatientInfoView.updateAvatarViewSuccess(result)
    }

    override fun updateAvatarFailed(message: String?) {
        updatePatientInfoView.updateAvatarViewFailed(message)
    }

    override fun updateDietRemindSuccess(result: CommNoDataEntity) {
        updatePatientInfoView.updateDietRemindViewSuccess(result)
    }

    override fun updateDietRemindFailed(message: String?) {
        updatePatientInfoView.updateDietRemindViewFailed(message)
    }

    override fun updateEmergencyContactSuccess(result: CommNoDataEntity) {
        updatePatientInfoView.updateEmergencyContactViewSuccess(result)
    }

    override fun updateEmergencyContactFailed(message: String?) {
        updatePatientInfoView.updateEmergencyContactViewFailed(message)
    }

    override fun updateLifetimeRemindSuccess(result: CommNoDataEntity) {
        updatePatientInfoView.updateLifetimeRemindViewSuccess(result)
    }

    override fun updateLifetimeRemindFailed(message: String?) {
        updatePatientInfoView.updateLifetimeRemindViewFailed(message)
    }
}
