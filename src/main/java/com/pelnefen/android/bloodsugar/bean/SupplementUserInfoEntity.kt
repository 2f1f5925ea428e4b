/*
 * Result of supplementing user info: a code and a message.
 */
package com.pelnefen.android.bloodsugar.bean

data class SupplementUserInfoEntity(val code: Int = 0, val message: String = "")
