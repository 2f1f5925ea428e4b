/*
 * Exposes the past-record title layout and list view as Activity and Fragment properties, each
 * resolved through a private AndroidExtensionsBase getter that passes the receiver and matching
 * R.id to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_past_record

import android.app.Activity
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

private val AndroidExtensionsBase.ar_pastRecord_title
    get() = findViewByIdCached<AutoRelativeLayout>(this, R.id.ar_pastRecord_title)

val Activity.ar_pastRecord_title
    get() = (this as AndroidExtensionsBase).ar_pastRecord_title

/**
 * The cast throws ClassCastException for a fragment that does not implement AndroidExtensionsBase.
 */
val Fragment.ar_pastRecord_title
    get() = (this as AndroidExtensionsBase).ar_pastRecord_title

private val AndroidExtensionsBase.lv_pastRecord
    get() = findViewByIdCached<ListView>(this, R.id.lv_pastRecord)

val Activity.lv_pastRecord
    get() = (this as AndroidExtensionsBase).lv_pastRecord

val Fragment.lv_pastRecord
    get() = (this as AndroidExtensionsBase).lv_pastRecord
