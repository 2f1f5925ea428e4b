/*
 * Sends patient-setting updates to the server through the Retrofit service and reports each
 * outcome to a presenter listener. The settings are blood sugar alarm thresholds, BloodCb
 * reminders, the avatar, meal reminders, the emergency contact and getup/sleep reminders. Every
 * method follows the same path: store the listener if none is held yet, build a request from the
 * access token and a DTO, run it on the IO scheduler, and deliver the result on the Android main
 * thread as a matching Success or Failed callback. The only shared state is the stored listener,
 * which the first call of any method sets and every later call reuses.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.bean.BloodCbRemindWarnDto
import com.pelnefen.android.bloodsugar.bean.BloodSugarWarnDto
import com.pelnefen.android.bloodsugar.bean.DietRemindWarnDto
import com.pelnefen.android.bloodsugar.bean.EmergencyContactDto
import com.pelnefen.android.bloodsugar.bean.LifetimeRemindWarnDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientInfoPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each update method fires one request and returns at once, and the result arrives later through
 * the listener. Calling two methods back to back starts two independent requests whose callbacks
 * may come in either order.
 */
class UpdatePatientInfoModelImpl : UpdatePatientInfoModel {

    /**
     * Holds the callback target for every request this instance starts. Once it is set, the
     * listener passed to later calls is ignored, so a second presenter handing in its own listener
     * would still see results go to the first one.
     */
    var mOnUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener? = null

    /**
     * The on/off flag and both threshold values travel together in one BloodSugarWarnDto, so one
     * call always updates all three on the server.
     */
    override fun updatePatientBloodSugarAlarm(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                              accessToken: String,
                                              patientId: Int,
                                              bloodSugarAlarmOnOff: Boolean,
                                              highBloodSugarAlarmValue: Float,
                                              hypoglycemicAlarmValue: Float) {
        // Only the first non-null assignment sticks. If calls pass listeners A and then B, both
        // results go to A.
        if (mOnUpdatePatientInfoListener == null) {
            mOnUpdatePatientInfoListener = onUpdatePatientInfoListener
        }

        // subscribeOn(Schedulers.io()) keeps the network call off the main thread.
        // observeOn(mainThread()) makes both callbacks run on the UI thread, so the listener may
        // touch views directly.
        val bloodSugarobservable = RetrofitUtils.getRetrofitService()
                .updatePatientBloodSugarAlarm(accessToken,
                        BloodSugarWarnDto(bloodSugarAlarmOnOff, highBloodSugarAlarmValue, hypoglycemicAlarmValue,
                                patientId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The success lambda hands the raw response to the listener unchanged. The error lambda
        // sorts failures into a lost connection or anything else.
        bloodSugarobservable.subscribe(
                { data ->
                    mOnUpdatePatientInfoListener?.updateBloodSugarWarnSuccess(data)
                },
                { throwable ->
                    if (throwable is NoNetworkException) {
                        // A NoNetworkException is reported with this fixed no-connection text
                        // instead of its own message, so the user sees one consistent wording when
                        // offline.
                        mOnUpdatePatientInfoListener?.updateBloodSugarWarnFailed("似乎已断开与互联网的连接。")
                    } else {
                        // Any other error forwards throwable.message as it is, which can be null
                        // if the throwable carries no message, so the listener must accept a null
                        // reason.
                        mOnUpdatePatientInfoListener?.updateBloodSugarWarnFailed(throwable.message)
                    }
                }
        )
    }

    /**
     * The reminder flag, time and rate are passed as strings and placed in BloodCbRemindWarnDto
     * without any parsing or checking here, so their format is whatever the caller supplies.
     */
    override fun updatePatientBloodCbRemind(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                            accessToken: String,
                                            patientId: Int,
                                            remindOnOff: String,
                                            bloodCbRemindTime: String,
                                            remindRate: String) {
        if (mOnUpdatePatientInfoListener == null) {
            mOnUpdatePatientInfoListener = onUpdatePatientInfoListener
        }

        // Same threading and callback pattern as the blood sugar alarm: IO for the request, main
        // thread for updateBloodCbRemindSuccess or updateBloodCbRemindFailed.
        val bloodCbRemindObservable = RetrofitUtils.getRetrofitService()
                .updatePatientBloodCbRemind(accessToken,
                        BloodCbRemindWarnDto(bloodCbRemindTime, remindOnOff, remindRate, patientId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        bloodCbRemindObservable.subscribe(
                { data ->
                    mOnUpdatePatientInfoListener?.updateBloodCbRemindSuccess(data)
                },
                { throwable ->
                    if (throwable is NoNetworkException) {
                        mOnUpdatePatientInfoListener?.updateBloodCbRemindFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnUpdatePatientInfoListener?.updateBloodCbRemindFailed(throwable.message)
                    }
                }
        )
    }

    /**
     * The avatar is a string that the caller prepares. This method sends it as given together with
     * the access token.
     */
    override fun updatePatientAvatar(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                     accessToken: String,
                                     patientId: Int,
                                     avatar: String) {
        if (mOnUpdatePatientInfoListener == null) {
            mOnUpdatePatientInfoListener = onUpdatePatientInfoListener
        }

        // Unlike the other updates, this request is built from the token and the avatar string
        // alone, with no DTO.
        val updatePatientAvatarObservable = RetrofitUtils.getRetrofitService()
                .updatePatientAvatar(accessToken,
                        avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        updatePatientAvatarObservable.subscribe(
                { data ->
                    mOnUpdatePatientInfoListener?.updateAvatarSuccess(data)
                },
                { throwable ->
                    if (throwable is NoNetworkException) {
                        mOnUpdatePatientInfoListener?.updateAvatarFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnUpdatePatientInfoListener?.updateAvatarFailed(throwable.message)
                    }
                }
        )
    }

    /**
     * All three meal times are strings, sent in one DietRemindWarnDto, so one call replaces every
     * meal reminder time at once.
     */
    override fun updatePatientDietRemind(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                         accessToken: String,
                                         patientId: Int,
                                         breakfastRemindTime: String,
                                         lunchRemindTime: String,
                                         dinnerRemindTime: String) {
        if (mOnUpdatePatientInfoListener == null) {
            mOnUpdatePatientInfoListener = onUpdatePatientInfoListener
        }

        // The DTO takes its arguments in the order breakfast, dinner, lunch. Anyone editing this
        // constructor call must match that parameter order.
        val updatePatientDietRemindObservable = RetrofitUtils.getRetrofitService()
                .updatePatientDietRemind(accessToken,
                        DietRemindWarnDto(breakfastRemindTime, dinnerRemindTime, lunchRemindTime, patientId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        updatePatientDietRemindObservable.subscribe(
                { data ->
                    mOnUpdatePatientInfoListener?.updateDietRemindSuccess(data)
                },
                { throwable ->
                    if (throwable is NoNetworkException) {
                        mOnUpdatePatientInfoListener?.updateDietRemindFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnUpdatePatientInfoListener?.updateDietRemindFailed(throwable.message)
                    }
                }
        )
    }

    /**
     * The contact name and number are strings, and the relationship is an Int code that is passed
     * through without being interpreted here.
     */
    override fun updatePatientEmergencyContact(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                               accessToken: String,
                                               patientId: Int,
                                               emergencyContactName: String,
                                               emergencyContactNumber: String,
                                               emergencyContactRelationship: Int) {
        if (mOnUpdatePatientInfoListener == null) {
            mOnUpdatePatientInfoListener = onUpdatePatientInfoListener
        }

        // The four values go into one EmergencyContactDto in the order name, number, relationship,
        // patientId.
        val updatePatientEmergencyContactObservable = RetrofitUtils.getRetrofitService()
                .updatePatientEmergencyContact(accessToken,
                        EmergencyContactDto(emergencyContactName, emergencyContactNumber,
                                emergencyContactRelationship, patientId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        updatePatientEmergencyContactObservable.subscribe(
                { data ->
                    mOnUpdatePatientInfoListener?.updateEmergencyContactSuccess(data)
                },
                { throwable ->
                    if (throwable is NoNetworkException) {
                        mOnUpdatePatientInfoListener?.updateEmergencyContactFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnUpdatePatientInfoListener?.updateEmergencyContactFailed(throwable.message)
                    }
                }
        )
    }

    /**
     * Getup and sleep reminder times are strings sent together, so both are updated in the same
     * request.
     */
    override fun updatePatientLifetimeRemind(onUpdatePatientInfoListener: UpdatePatientInfoPresenter.onUpdatePatientInfoListener,
                                             accessToken: String,
                                             patientId: Int,
                                             getupRemindTime: String,
                                             sleepRemindTime: String) {
        if (mOnUpdatePatientInfoListener == null) {
            mOnUpdatePatientInfoListener = onUpdatePatientInfoListener
        }

        // The request is built from the token and a LifetimeRemindWarnDto holding both times and
        // the patient id.
        val updatePatientLifetimeRemindObservable = RetrofitUtils.getRetrofitService()
                .updatePatientLifetimeRemind(accessToken, LifetimeRemindWarnDto(getupRemindTime, sleepRemindTime, patientId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        updatePatientLifetimeRemindObservable.subscribe(
                { data ->
                    mOnUpdatePatientInfoListener?.updateLifetimeRemindSuccess(data)
                },
                { throwable ->
                    if (throwable is NoNetworkException) {
                        // As in every method here, the offline case uses the fixed text, and any
                        // other failure falls through to the throwable's own message.
                        mOnUpdatePatientInfoListener?.updateLifetimeRemindFailed("似乎已断开与互联网的连接。")
                    } else {
                        mOnUpdatePatientInfoListener?.updateLifetimeRemindFailed(throwable.message)
                    }
                }
        )
    }
}
