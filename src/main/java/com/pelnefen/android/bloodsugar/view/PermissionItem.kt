/*
 * A RelativeLayout row that shows the state of one runtime permission by swapping its icon, tip
 * and spinner between loading, granted and needs-action looks. Its label, tip, icon and permission
 * come from XML attributes read once at construction. Callers then call check, which reads the
 * current grant state and, when it is denied, makes a tap run request. request asks through
 * PermissionUtils and, on refusal, points the next tap either at another request or, when denied
 * forever, at the app's system settings page. Each visual change runs in a coroutine launched on
 * MainScope, so it lands on the main thread.
 */
package com.pelnefen.android.bloodsugar.view

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.PermissionUtils
import com.pelnefen.android.bloodsugar.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PermissionItem : RelativeLayout {

    /**
     * These lazy lookups work only after the layout has been inflated into this view, which init
     * does before it first touches them.
     */
    private val _label: TextView by lazy { findViewById(R.id.text_label) }
    private val _icon: ImageView by lazy { findViewById(R.id.image_icon) }
    private val _tip: TextView by lazy { findViewById(R.id.text_tip) }
    private val _loading: ProgressBar by lazy{ findViewById(R.id.progress_circular) }

    var label: String
        get() = _label.text.toString()
        set(value) { _label.text = value }

    var tip: String
        get() = _tip.text.toString()
        set(value) { _tip.text = value }

    /**
     * While this is null, check and request only log a warning.
     */
    var permission: String? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // attachToRoot is true, so the inflated children become children of this row.
        LayoutInflater.from(context).inflate(R.layout.item_permission, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.PermissionItem, defStyle, 0)
        // Styleable indices: 0 icon, 1 label, 2 permission, 3 tip
        _label.text = array.getString(1)
        _tip.text = array.getString(3)
        // A result of 0 means the icon attribute is absent, so the layout's own image stays.
        val drawable = array.getResourceId(0, 0)
        if (drawable != 0) {
            _icon.setImageResource(drawable)
        }
        permission = array.getString(2)
        // The array is recycled only after all four attributes have been read.
        array.recycle()
    }

    fun check() {
        permission?.let {
            MainScope().launch {
                loading()
                // A granted result disables the row through success, so later taps do nothing.
                if (ContextCompat.checkSelfPermission(context, permission!!) == PackageManager.PERMISSION_GRANTED) {
                    success()
                } else {
                    error("请给予权限")
                    // Each setOnClickListener call replaces the previous listener, so only the
                    // latest action runs on a tap.
                    setOnClickListener {
                        request()
                    }
                }
            }
        } ?: Log.w("PermissionItem", "permission is null")
    }

    fun request() {
        permission?.let {
            // Reading activity runs getActivity, so this line throws IllegalStateException when no
            // AppCompatActivity wraps the context.
            Log.d("PermissionItem", "Activity:$activity")
            loading()
            PermissionUtils.permission(it)
                .callback { isAllGranted, granted, deniedForever, denied ->
                    if (isAllGranted) {
                        success()
                    } else {
                        // A permission denied forever gets no system dialog again, so the only
                        // remaining route is the settings screen.
                        if (deniedForever.isNotEmpty()) {
                            error("请手动设置")
                            setOnClickListener {
                                goAppSetting()
                            }
                        } else {
                            error("请给予权限")
                            setOnClickListener {
                                request()
                            }
                        }
                    }
                }
                .request()
        } ?: Log.w("PermissionItem", "permission is null")
    }

    /**
     * Disabling the row while the spinner shows stops taps from starting a second request.
     */
    fun loading() = MainScope().launch {
        isEnabled = false
        _icon.visibility = View.GONE
        _tip.visibility = View.GONE
        _loading.visibility = View.VISIBLE
    }

    fun success() = MainScope().launch {
        isEnabled = false
        _icon.setImageResource(R.mipmap.ic_check_circle)
        _tip.visibility = View.GONE
        _loading.visibility = View.GONE
        _icon.visibility = View.VISIBLE
    }

    fun error(tip: String) {
        MainScope().launch {
            // Enabling the row lets the click listener that the caller sets after this call
            // respond to taps.
            isEnabled = true
            _icon.setImageResource(R.mipmap.ic_tip_circle)
            _icon.visibility = View.VISIBLE
            _tip.text = tip
            _tip.visibility = View.VISIBLE
            _loading.visibility = View.GONE
        }
    }

    private fun goAppSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI makes the details screen open for this app.
        val uri = Uri.parse("package:${context.packageName}")
        intent.data = uri
        context.startActivity(intent)
    }

    private val activity: AppCompatActivity by lazy { getActivity(context) }

    // Unwraps the ContextWrapper chain until the hosting activity is found.
    internal fun getActivity(context: Context): AppCompatActivity {
        var ctx = context
        // A context that is not a ContextWrapper ends the loop and leads to the exception.
        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        throw IllegalStateException("Context is not an AppCompatActivity")
    }

}
