/*
 * Gives Activity and Fragment receivers typed, nullable access to the patient requests screen's
 * container, header text and request list. Each view has a three-part chain. An Activity getter
 * and a Fragment getter both cast the receiver to AndroidExtensionsBase. They then read a private
 * inline getter, which passes the receiver and the view's R.id to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_patient_requests

import android.app.Activity
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * The cast throws ClassCastException when the activity does not implement AndroidExtensionsBase;
 * it does not yield null.
 */
public val Activity.ar_patientRequests: AutoRelativeLayout?
    get() = (this as AndroidExtensionsBase).ar_patientRequests

/**
 * Fragments follow the same rule: one that is not an AndroidExtensionsBase fails the cast.
 */
public val Fragment.ar_patientRequests: AutoRelativeLayout?
    get() = (this as AndroidExtensionsBase).ar_patientRequests

/**
 * Being private and inline, this getter is expanded into both public getters, so the id lookup is
 * written once.
 */
private val 
        AndroidExtensionsBase.ar_patientRequests: AutoRelativeLayout?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_patientRequests)

public val Activity.tv_headerView: TextView?
    get() = (this as AndroidExtensionsBase).tv_headerView

public val Fragment.tv_headerView: TextView?
    get() = (this as AndroidExtensionsBase).tv_headerView

private val 
        AndroidExtensionsBase.tv_headerView: TextView?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<TextView>(this, R.id.tv_headerView)

public val Activity.lv_request: ListView?
    get() = (this as AndroidExtensionsBase).lv_request

public val Fragment.lv_request: ListView?
    get() = (this as AndroidExtensionsBase).lv_request

private val 
        AndroidExtensionsBase.lv_request: ListView?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<ListView>(this, R.id.lv_request)
