/*
 * A Runnable whose run method does nothing when executed.
 */
package com.pelnefen.android.bloodsugar.fragment.tmp

class MyRunnable : Runnable {
    override fun run() {

    }
}
