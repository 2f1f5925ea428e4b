/*
 * SMS-code response. Its code and message are both nullable.
 */
package com.pelnefen.android.bloodsugar.bean

data class SendMsgEntity(val code: Int? = null, val message: String? = null)
