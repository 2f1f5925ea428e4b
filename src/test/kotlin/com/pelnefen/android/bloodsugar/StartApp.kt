package com.pelnefen.android.bloodsugar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.pelnefen.android.bloodsugar.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start (README): Robolectric is the app's host. It starts the backend stand-in, boots the real
 * Application and launcher, lets the app's own code go on, and for every screen that comes up writes
 * a screenshot to target/start/ and prints its visible texts. Where the app waits on a dialog that
 * asks for the user's consent, the host taps its positive button as the user and says so.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val out = File("target/start").apply { mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        val server = BackendServer().start()
        registerRoutes(RuntimeEnvironment.getApplication())
        try {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
            show(activity)
            var lastDialog: Dialog? = null
            for (screen in 1..8) {
                val next = waitForNext(activity) { d -> if (d !== lastDialog) { lastDialog = d; true } else false }
                when (next) {
                    is Dialog -> {
                        show(next, activity.javaClass.simpleName + "-dialog")
                        val ok = next.findViewById<View>(android.R.id.button1) ?: break
                        println("[host] the user taps 「${(ok as? TextView)?.text}」")
                        ok.performClick()
                    }
                    is Intent -> {
                        activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                            .setup().visible().get()
                        show(activity)
                    }
                    else -> break
                }
            }
            println("[host] the app waits for the user on ${activity.javaClass.simpleName}")
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper in real time until the app starts a screen or shows a new dialog. */
    private fun waitForNext(activity: Activity, isNew: (Dialog) -> Boolean): Any? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { if (it.component != null) return it }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && isNew(it) }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(activity: Activity) = show(activity.window.decorView, activity.javaClass.simpleName)

    private fun show(dialog: Dialog, name: String) = show(dialog.window!!.decorView, name)

    private fun show(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(out, "%02d-%s.png".format(++shots, name))
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("== $name (${file.path})")
        texts(root).forEach { println("   $it") }
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() } ?: v.hint?.let { "[$it]" })
        else -> emptyList()
    }
}
