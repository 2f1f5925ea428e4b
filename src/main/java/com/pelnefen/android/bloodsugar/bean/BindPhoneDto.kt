/*
 * Mutable holder for mobile number, openid and verify code; iskickOther defaults to false.
 */
package com.pelnefen.android.bloodsugar.bean

data class BindPhoneDto(var mobileNumber: String,
                        var openid: String,
                        var verifyCode: String,
                        var iskickOther: Boolean = false)
