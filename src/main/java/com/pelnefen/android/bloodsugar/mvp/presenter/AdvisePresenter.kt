/*
 * Declares the advise request for a patient and the listener that receives its string result or
 * failure message.
 */
package com.pelnefen.android.bloodsugar.mvp.presenter

interface AdvisePresenter{
    fun advise(accessToken: String,  patientId: Int)

    interface onAdviseListener{

        fun adviseSuccess(result: String)

        fun adviseFailed(message: String?)
    }
}
