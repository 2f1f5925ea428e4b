/*
 * Runnable whose run body is empty, so running it does nothing.
 */
package com.pelnefen.android.bloodsugar.fragment

class MyRunnable : Runnable {
    override fun run() {
    }
}
