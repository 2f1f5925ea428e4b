/*
 * User summary inside Patient: name, gender, avatar and registration percentage.
 */
package com.pelnefen.android.bloodsugar.bean

data class UserInfoVo(val fullName: String = "", val gender: Int = 0, val avatar: String = "", val registPercentage: Int = 0)
