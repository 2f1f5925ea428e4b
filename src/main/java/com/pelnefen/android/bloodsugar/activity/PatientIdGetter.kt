/*
 * Supplies the saved "patientId" preference as a () -> Int, defaulting to 0.
 */
package com.pelnefen.android.bloodsugar.activity

import com.pelnefen.android.bloodsugar.utils.SharePreferUtil

internal object PatientIdGetter:()->Int{
    override fun invoke(): Int {
        return SharePreferUtil.getInt("patientId", 0)
    }
}
