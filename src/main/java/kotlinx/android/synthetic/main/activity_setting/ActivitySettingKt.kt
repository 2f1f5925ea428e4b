/*
 * Exposes the settings screen's views to an Activity or Fragment as typed extension properties
 * keyed by resource id. For each view, a private inline getter on AndroidExtensionsBase hands the
 * receiver and the id to findViewByIdCached. Public Activity and Fragment getters then cast the
 * receiver to AndroidExtensionsBase and forward to that getter. Every id comes from the app's R
 * class except license.
 */
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * appTitle is also declared under this name in the send-message package, and both use
 * R.id.appTitle; which one a call binds to depends on which package the caller imports.
 */
private inline val AndroidExtensionsBase.appTitle: AppTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * Reading this from an Activity that is not an AndroidExtensionsBase throws ClassCastException at
 * the cast, before any lookup runs.
 */
public val Activity.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * The cast is on the Fragment itself, so the Fragment subclass, and not its host Activity, must
 * implement AndroidExtensionsBase.
 */
public val Fragment.appTitle: AppTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.layout_user_avatar: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_user_avatar)

public val Activity.layout_user_avatar: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_user_avatar

public val Fragment.layout_user_avatar: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_user_avatar

private inline val AndroidExtensionsBase.ci_my: CircleImageView
    get() = findViewByIdCached<CircleImageView>(this, R.id.ci_my)

public val Activity.ci_my: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_my

public val Fragment.ci_my: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_my

private inline val AndroidExtensionsBase.layout_user_info: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_user_info)

public val Activity.layout_user_info: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_user_info

public val Fragment.layout_user_info: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_user_info

private inline val AndroidExtensionsBase.layout_upload_log: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.layout_upload_log)

public val Activity.layout_upload_log: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_upload_log

public val Fragment.layout_upload_log: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).layout_upload_log

private inline val AndroidExtensionsBase.ar_version: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_version)

public val Activity.ar_version: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_version

public val Fragment.ar_version: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_version

private inline val AndroidExtensionsBase.tv_version: TextView
    get() = findViewByIdCached<TextView>(this, R.id.tv_version)

public val Activity.tv_version: TextView
    get() = (this as AndroidExtensionsBase).tv_version

public val Fragment.tv_version: TextView
    get() = (this as AndroidExtensionsBase).tv_version

// The license id comes from the easeui library's resources
private inline val AndroidExtensionsBase.license: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, com.hyphenate.easeui.R.id.license)

/**
 * Callers use this property like the others, but the lookup runs under the easeui id, so it
 * reaches only a view in the layout that carries that id.
 */
public val Activity.license: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).license

public val Fragment.license: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).license

private inline val AndroidExtensionsBase.unregister: AutoRelativeLayout
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.unregister)

public val Activity.unregister: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).unregister

public val Fragment.unregister: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).unregister

/**
 * This is the last of the ten views, and like the others, every read goes through the cast and
 * then findViewByIdCached.
 */
private inline val AndroidExtensionsBase.bt_setting_loginout: Button
    get() = findViewByIdCached<Button>(this, R.id.bt_setting_loginout)

public val Activity.bt_setting_loginout: Button
    get() = (this as AndroidExtensionsBase).bt_setting_loginout

public val Fragment.bt_setting_loginout: Button
    get() = (this as AndroidExtensionsBase).bt_setting_loginout
