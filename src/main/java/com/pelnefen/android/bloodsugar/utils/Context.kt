/*
 * Extension helpers on Context for launching an Activity by its reified type, showing toasts, and
 * asking a yes/no question through a CustomDialog while suspending. Both showDialog variants wrap
 * the dialog in suspendCancellableCoroutine and resume with true from the yes button and false
 * from the no button or any other dismissal. The AppCompatActivity variant runs the dialog inside
 * a fresh MainScope that an ON_DESTROY lifecycle observer cancels, so destroying the activity
 * cancels the wait and dismisses the dialog.
 */
package com.pelnefen.android.bloodsugar.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CustomDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The params block runs on the Intent before it is started, so callers can add extras or flags.
 */
inline fun <reified T : Activity> Context.startActivity(params: Intent.() -> Unit) {
    val intent = Intent(this, T::class.java)
    intent.params()
    startActivity(intent)
}

inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * A time of 0 is Toast.LENGTH_SHORT.
 */
fun Context.toast(text: String, time: Int = 0) {
    Toast.makeText(this, text, time).show()
}

/**
 * textRes is passed to Toast.makeText as a string resource id.
 */
fun Context.toast(textRes: Int, time: Int = 0) {
    Toast.makeText(this, textRes, time).show()
}

/**
 * Suspends until the user taps yes (true) or no (false), or closes the dialog another way
 * (false); cancelling the caller dismisses the dialog.
 */
suspend fun Context.showDialog(message: String): Boolean {
    return suspendCancellableCoroutine { cont ->
        val dialog = CustomDialog(this, R.style.customDialog, R.layout.dialog_bind_doctor)
        dialog.create()
        val tv = dialog.findViewById<TextView>(R.id.tv_content)
        val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
        val btnNo = dialog.findViewById<Button>(R.id.btn_no)
        tv.text = message
        btnYes.setOnClickListener {
            // Resuming before dismiss matters: dismiss fires the dismiss listener, which then sees
            // the continuation inactive and does not resume a second time.
            cont.resume(true)
            dialog.dismiss()
        }
        btnNo.setOnClickListener {
            cont.resume(false)
            dialog.dismiss()
        }
        // Covers back press or touching outside, which resolve the call as false.
        dialog.setOnDismissListener {
            if (cont.isActive) cont.resume(false)
        }
        dialog.show()
        // If the caller is cancelled, the dialog is dismissed; the dismiss listener then skips
        // resume because the continuation is no longer active.
        cont.invokeOnCancellation {
            dialog.dismiss()
        }
    }
}

/**
 * Same dialog flow, tied to this activity's lifecycle.
 */
suspend fun AppCompatActivity.showDialog(message: String): Boolean {
    // A new scope per call, so only this dialog's wait is cancelled on destroy.
    val scope = MainScope()
    val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // The observer unregisters itself before cancelling so it does not outlive the
            // activity.
            this@showDialog.lifecycle.removeObserver(this)
            scope.cancel()
        }
    }
    lifecycle.addObserver(lifecycleObserver)
    // Running in the scope's context makes the wait a child of the scope's Job, so scope.cancel()
    // cancels the continuation and triggers invokeOnCancellation.
    return withContext(scope.coroutineContext) {
        suspendCancellableCoroutine { cont ->
            try {
                val dialog = CustomDialog(this@showDialog, R.style.customDialog, R.layout.dialog_bind_doctor)
                dialog.create()
                val tv = dialog.findViewById<TextView>(R.id.tv_content)
                val btnYes = dialog.findViewById<Button>(R.id.btn_yes)
                val btnNo = dialog.findViewById<Button>(R.id.btn_no)
                tv.text = message
                btnYes.setOnClickListener {
                    cont.resume(true)
                    dialog.dismiss()
                }
                btnNo.setOnClickListener {
                    cont.resume(false)
                    dialog.dismiss()
                }
                dialog.setOnDismissListener {
                    if (cont.isActive) cont.resume(false)
                    // Once the dialog closes, the destroy hook is no longer needed, so the
                    // observer is dropped here.
                    lifecycle.removeObserver(lifecycleObserver)
                }
                dialog.show()
                cont.invokeOnCancellation {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * showDialog(activity, message) 的写法；AppCompatActivity 时随页面销毁关闭对话框
 */
suspend fun showDialog(activity: Activity, message: String): Boolean =
    if (activity is AppCompatActivity) activity.showDialog(message) else activity.showDialog(message)
