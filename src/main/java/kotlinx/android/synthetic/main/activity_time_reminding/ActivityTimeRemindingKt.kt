/*
 * Exposes two views of the time-reminding layout as properties on Activity and Fragment. Each
 * public getter casts its receiver to AndroidExtensionsBase and hands it, with the view id, to
 * findViewByIdCached through a private inline getter.
 */
package kotlinx.android.synthetic.main.activity_time_reminding

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

private inline val AndroidExtensionsBase.ar_timeRemind_time
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_timeRemind_time)

/**
 * The `as` cast throws ClassCastException if the receiver does not implement
 * AndroidExtensionsBase, so only such activities and fragments can use these properties.
 */
public val Activity.ar_timeRemind_time
    get() = (this as AndroidExtensionsBase).ar_timeRemind_time

public val Fragment.ar_timeRemind_time
    get() = (this as AndroidExtensionsBase).ar_timeRemind_time

private inline val AndroidExtensionsBase.al_timeRemind_setting
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.al_timeRemind_setting)

public val Activity.al_timeRemind_setting
    get() = (this as AndroidExtensionsBase).al_timeRemind_setting

public val Fragment.al_timeRemind_setting
    get() = (this as AndroidExtensionsBase).al_timeRemind_setting
