/*
 * Response carrying only a message, which is empty by default.
 */
package com.pelnefen.android.bloodsugar.bean

data class SendMessageEntity(val message: String = "")
