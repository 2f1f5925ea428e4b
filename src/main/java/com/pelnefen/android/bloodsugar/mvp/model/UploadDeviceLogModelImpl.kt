/*
 * Uploads a device log record that combines the caller's user details and log location with facts
 * about the phone and the app. The request runs on the io scheduler, and results are delivered on
 * the main thread to the first listener stored. A missing network becomes a fixed message instead
 * of the exception's own text.
 */
package com.pelnefen.android.bloodsugar.mvp.model

import android.os.Build

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.pelnefen.android.bloodsugar.bean.UploadDeviceLogDto
import com.pelnefen.android.bloodsugar.exception.NoNetworkException
import com.pelnefen.android.bloodsugar.mvp.presenter.UploadDeviceLogPresenter
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UploadDeviceLogModelImpl: UploadDeviceLogModel  {
    var mOnUploadListener: UploadDeviceLogPresenter.onUploadDeviceLogListener? = null
    override fun uploadDeviceLog(onUploadListener: UploadDeviceLogPresenter.onUploadDeviceLogListener,
                                 accessToken: String,
                                 userId: String,
                                 userName: String,
                                 tel: String,
                                 logUrl: String) {
        if (mOnUploadListener ==null){
            mOnUploadListener = onUploadListener
        }
        // A fixed JSON text naming the app id is sent next to the token. The body adds the build
        // fingerprint, a constant "mac" label, the maker and the model. Its version text joins the
        // SDK version name and the app version name with an arrow, so names X and Y give "X -> Y".
        RetrofitUtils.getRetrofitService().uploadDeviceLog(
            accessToken, "{ \"appId\": \"aitang\" }", UploadDeviceLogDto(
                userId, userName, tel, logUrl, 1,
                Build.FINGERPRINT, "mac", DeviceUtils.getManufacturer(),DeviceUtils.getModel(),
                DeviceUtils.getSDKVersionName() + " -> " + AppUtils.getAppVersionName()
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            mOnUploadListener?.uploadSuccess(it)
        }, {
            if (it is NoNetworkException) {
                mOnUploadListener?.uploadFailed("似乎已断开与互联网的连接。")
            }else{
                mOnUploadListener?.uploadFailed(it.message)
            }
        })
    }
}
