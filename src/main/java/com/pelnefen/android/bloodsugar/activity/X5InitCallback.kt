/*
 * Receives Tencent X5 web core initialization notifications but ignores both of them.
 */
package com.pelnefen.android.bloodsugar.activity

import com.tencent.smtt.sdk.QbSdk

class  X5InitCallback : QbSdk.PreInitCallback {
    override fun onCoreInitFinished() {

    }

    override fun onViewInitFinished(result: Boolean) {

    }
}
