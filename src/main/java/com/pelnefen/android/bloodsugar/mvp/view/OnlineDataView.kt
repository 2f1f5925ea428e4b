/*
 * Screen-side callbacks for uploading SgEntity data, either one reading or a whole list. Every
 * callback is also handed the SgEntity or list involved, so the implementer knows which data
 * succeeded or failed.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.SgEntity

/**
 * 在线血糖上传 V 接口
 */
interface OnlineDataView {
    fun onlineDataViewSuccess(result: PatientEntity, sgbean: SgEntity)
    fun onlineDataViewFailed(message: String?, sgbean: SgEntity)
    fun onlineDataViewListSuccess(result: PatientEntity, sgEntityListAll: ArrayList<SgEntity>)
    fun onlineDataViewListFailed(message: String?, sgEntity: ArrayList<SgEntity>)
}
