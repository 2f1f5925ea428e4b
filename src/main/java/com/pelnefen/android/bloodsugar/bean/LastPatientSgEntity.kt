/*
 * Response whose data defaults to an empty Data. wearingData and sgData may each be null.
 */
package com.pelnefen.android.bloodsugar.bean

import com.pelnefen.android.bloodsugar.db.bean.Sg

//最后一次未结束的佩戴和最后一个血糖，10002 为登录超时
data class LastPatientSgEntity(val code: Int = 0, val message: String = "", val data: Data = Data()) {
    data class Data(val wearingData: PatientWear? = null, val sgData: Sg? = null)
}
