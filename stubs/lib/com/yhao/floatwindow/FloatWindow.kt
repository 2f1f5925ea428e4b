// Stand-in for the FloatWindow library: a draggable view in the WindowManager, shown on the app's screens but those filtered out.
package com.yhao.floatwindow

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

internal fun canDraw(context: Context) = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)

object FloatWindow {
    private var window: IFloatWindow? = null

    @JvmStatic
    fun with(context: Context) = B(context.applicationContext)

    @JvmStatic
    fun get() = window!!

    class B internal constructor(private val context: Context) {
        private var view: View? = null
        private val size = intArrayOf(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        private var x = 0
        private var y = 0
        private var moveType = 0
        private var duration = 300L
        private var interpolator: TimeInterpolator? = null
        private var showInFilter = true
        private val filter = HashSet<Class<*>>()
        private var stateListener: ViewStateListener? = null
        private var permissionListener: PermissionListener? = null
        private var desktopShow = false

        private fun screen(side: Int, ratio: Float) = context.resources.displayMetrics
            .let { (if (side == Screen.width) it.widthPixels else it.heightPixels) * ratio }.toInt()

        fun setView(view: View) = apply { this.view = view }
        fun setWidth(screenType: Int, ratio: Float) = apply { size[0] = screen(screenType, ratio) }
        fun setHeight(screenType: Int, ratio: Float) = apply { size[1] = screen(screenType, ratio) }
        fun setX(screenType: Int, ratio: Float) = apply { x = screen(screenType, ratio) }
        fun setY(screenType: Int, ratio: Float) = apply { y = screen(screenType, ratio) }

        /** 0 fixed, otherwise draggable; 3 (slide) settles at the nearer side. */
        fun setMoveType(moveType: Int, slideLeftMargin: Int, slideRightMargin: Int) = apply { this.moveType = moveType }
        fun setMoveStyle(duration: Long, interpolator: TimeInterpolator?) = apply { this.duration = duration; this.interpolator = interpolator }

        /** show = false hides the window on the given activities, true shows it only there. */
        fun setFilter(show: Boolean, vararg activities: Class<*>) = apply { showInFilter = show; filter.addAll(activities) }
        fun setViewStateListener(listener: ViewStateListener?) = apply { stateListener = listener }
        fun setPermissionListener(listener: PermissionListener?) = apply { permissionListener = listener }
        fun setDesktopShow(show: Boolean) = apply { desktopShow = show }

        /**
         * No overlay permission is requested in this stub; the library asks the user for it and
         * reports the answer to the permission listener, while here the listener only hears the
         * current state.
         */
        fun build() {
            val v = view ?: return
            // without the overlay permission the window is kept but not added (see visible)
            if (canDraw(context)) permissionListener?.onSuccess() else permissionListener?.onFail()
            window = IFloatWindow(context, v, size, x, y, moveType, duration, interpolator, stateListener).also { w ->
                var started = 0
                (context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityStarted(activity: Activity) { started++ }
                    override fun onActivityResumed(activity: Activity) = w.visible((activity.javaClass in filter) == showInFilter)
                    override fun onActivityStopped(activity: Activity) {
                        if (--started == 0) { w.visible(desktopShow); stateListener?.onBackToDesktop() }
                    }
                    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                    override fun onActivityPaused(activity: Activity) {}
                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                    override fun onActivityDestroyed(activity: Activity) {}
                })
            }
        }
    }
}

class IFloatWindow internal constructor(
    context: Context, private val view: View, size: IntArray, x: Int, y: Int, moveType: Int,
    duration: Long, interpolator: TimeInterpolator?, private val listener: ViewStateListener?
) {
    private val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val params = WindowManager.LayoutParams(
        size[0], size[1], x, y,
        if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.START or Gravity.TOP }
    private var added = false

    init {
        if (moveType != 0) view.setOnTouchListener(object : View.OnTouchListener {
            var downX = 0f; var downY = 0f; var moved = false
            override fun onTouch(v: View, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> { downX = e.rawX; downY = e.rawY; moved = false }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.rawX - downX; val dy = e.rawY - downY
                        if (moved || Math.abs(dx) + Math.abs(dy) > 10) {
                            moved = true; downX = e.rawX; downY = e.rawY
                            move(params.x + dx.toInt(), params.y + dy.toInt())
                        }
                    }
                    MotionEvent.ACTION_UP -> if (moved) {
                        if (moveType == 3) slideToSide(duration, interpolator) else listener?.onMoveAnimEnd()
                    } else v.performClick()
                }
                return true
            }
        })
    }

    private fun slideToSide(duration: Long, interpolator: TimeInterpolator?) {
        val width = view.resources.displayMetrics.widthPixels
        // Settles flush against the left or right edge, because this stub ignores the slide
        // margins given to setMoveType, which the library keeps as the gap at each side; e.g. on a
        // 1080 px wide screen a 200 px view with its left at 500 settles at 880, since its centre
        // 600 is past 540.
        val to = if (params.x + view.width / 2 < width / 2) 0 else width - view.width
        ValueAnimator.ofInt(params.x, to).apply {
            this.duration = duration
            interpolator?.let { setInterpolator(it) }
            addUpdateListener { move(it.animatedValue as Int, params.y) }
            listener?.onMoveAnimStart()
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) { listener?.onMoveAnimEnd() }
            })
        }.start()
    }

    private fun move(x: Int, y: Int) {
        params.x = x; params.y = y
        if (added) wm.updateViewLayout(view, params)
        listener?.onPositionUpdate(x, y)
    }

    fun updateY(y: Int) = move(params.x, y)
    fun show() = visible(true)
    fun hide() = visible(false)

    internal fun visible(show: Boolean) {
        if (show && !added && canDraw(view.context)) {
            wm.addView(view, params); added = true; listener?.onShow()
        } else if (!show && added) {
            wm.removeView(view); added = false; listener?.onHide()
        }
    }
}
