/*
 * Runs four Retrofit requests about patients and their guardians, each subscribed on an IO thread
 * and observed on the Android main thread, and reports each outcome to one shared presenter
 * listener. Every method first stores the given listener only if none is stored yet, then builds
 * the request and subscribes at once, so the call starts as soon as the method is invoked. Success
 * hands the response entity to the matching success callback. Failure passes the throwable's
 * message, except for deletion, which sends a fixed string.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import com.pelnefen.android.bloodsugar.mvp.presenter.GuardianLoadPatientPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GuardianLoadPatientModelImpl : GuardianLoadPatientModel {

    /**
     * Shared by all four requests. Whichever method runs first sets it, and it is never replaced
     * or cleared here, so the listener argument of any later call is ignored.
     */
    var mOnGuardianLoadPatientPresenter: GuardianLoadPatientPresenter.onGuardianLoadPatientListener? = null


    override fun PatientRequestLoadPatients(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, patientId: Int) {

        if (this.mOnGuardianLoadPatientPresenter == null) this.mOnGuardianLoadPatientPresenter = onGuardianLoadPatientListener

        // subscribeOn moves the network call onto the IO scheduler, and observeOn makes both
        // callbacks below run on the main thread.
        val observable = RetrofitUtils.retrofitService.PatientRequestLoadPatients(accessToken, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // The callback reads the field when the response arrives, not the parameter, so results go
        // to the first stored listener.
        observable.subscribe({ entity ->
            if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.PatientRequestLoadPatientsSuccess(entity)
        }, { e -> if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.PatientRequestLoadPatientsFailed(e.message) })

    }


    override fun guardianLoadPrimaryPatient(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, patientId: Int) {

        if (this.mOnGuardianLoadPatientPresenter == null) this.mOnGuardianLoadPatientPresenter = onGuardianLoadPatientListener

        val observable = RetrofitUtils.retrofitService.GuardianLoadPrimaryPatient(accessToken, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe({ entity ->
            if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.GuardianLoadPrimaryPatientSuccess(entity)
        }, { e -> if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.GuardianLoadPrimaryPatientFailed(e.message) })

    }


    override fun deletedPatientGuardian(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, primaryPatientId: Int, patientId: Int) {

        if (this.mOnGuardianLoadPatientPresenter == null) this.mOnGuardianLoadPatientPresenter = onGuardianLoadPatientListener

        val observable = RetrofitUtils.retrofitService.deletedPatientGuardian(accessToken, primaryPatientId, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // On error the throwable is ignored, and the failure callback always gets the same fixed
        // text, unlike the other three methods.
        observable.subscribe({ entity ->
            if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.deletedPatientGuardianSuccess(entity)
        }, { _ -> if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.deletedPatientGuardianFailed("deletedPatientGuardianFailed") })

    }


    override fun guardianLoad(onGuardianLoadPatientListener: GuardianLoadPatientPresenter.onGuardianLoadPatientListener, accessToken: String, patientId: Int) {

        if (this.mOnGuardianLoadPatientPresenter == null) this.mOnGuardianLoadPatientPresenter = onGuardianLoadPatientListener

        val observable = RetrofitUtils.retrofitService.guardianLoadPatient(accessToken, patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // e.message is nullable, so guardianLoadPatientFailed can receive null.
        observable.subscribe({ entity ->
            if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.guardianLoadPatientSuccess(entity)
        }, { e -> if (mOnGuardianLoadPatientPresenter != null) mOnGuardianLoadPatientPresenter?.guardianLoadPatientFailed(e.message) })

    }
}
