/*
 * Screen-side callbacks for six separate patient-setting updates. These cover the blood sugar
 * warning, CbRemind, the avatar, the diet reminder, the emergency contact and LifetimeRemind.
 * Every success carries only a CommNoDataEntity and every failure a nullable message. A screen
 * therefore tells the requests apart only by which method is called.
 */
package com.pelnefen.android.bloodsugar.mvp.view

import com.pelnefen.android.bloodsugar.bean.CommNoDataEntity

/**
 * 患者设置 V 接口
 */
interface UpdatePatientInfoView {
    fun updateBloodSugarWarnViewSuccess(result: CommNoDataEntity)
    fun updateBloodSugarWarnViewFailed(message: String?)
    fun updateBloodCbRemindViewSuccess(result: CommNoDataEntity)
    fun updateBloodCbRemindViewFailed(message: String?)
    fun updateAvatarViewSuccess(result: CommNoDataEntity)
    fun updateAvatarViewFailed(message: String?)
    fun updateDietRemindViewSuccess(result: CommNoDataEntity)
    fun updateDietRemindViewFailed(message: String?)
    fun updateEmergencyContactViewSuccess(result: CommNoDataEntity)
    fun updateEmergencyContactViewFailed(message: String?)
    fun updateLifetimeRemindViewSuccess(result: CommNoDataEntity)
    fun updateLifetimeRemindViewFailed(message: String?)
}
