/*
 * Provides the ImageView iv_close to Activity and Fragment receivers by casting them to
 * AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.dialog_kefu

import android.app.Activity
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Passes the cast receiver and R.id.iv_close to findViewByIdCached, and is inlined into both
 * public getters.
 */
private inline val AndroidExtensionsBase.iv_close
    get() = findViewByIdCached<ImageView>(this, R.id.iv_close)
val Activity.iv_close
    get() = (this as AndroidExtensionsBase).iv_close
val Fragment.iv_close
    get() = (this as AndroidExtensionsBase).iv_close
