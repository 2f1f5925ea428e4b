/*
 * Supplies the saved "accessToken" preference through a plain () -> String function type.
 */
package com.pelnefen.android.bloodsugar.activity

import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

internal object AccessTokenGetter : () -> String {
    override fun invoke(): String {
        return SharePreferUtil.getString("accessToken", "")!!
    }
}
