/*
 * Exposes the WebView wv_analysis on Activity and Fragment receivers. Both public properties
 * forward to one private inline cached getter.
 */
package kotlinx.android.synthetic.main.activity_analysis_report

import android.app.Activity
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

// Cached lookup shared by the Activity and Fragment accessors
private inline val AndroidExtensionsBase.wv_analysis
    get() = findViewByIdCached<WebView>(this, R.id.wv_analysis)

/**
 * The cast throws ClassCastException unless the Activity implements AndroidExtensionsBase. The
 * Fragment form below has the same rule.
 */
public val Activity.wv_analysis
    get() = (this as AndroidExtensionsBase).wv_analysis

public val Fragment.wv_analysis
    get() = (this as AndroidExtensionsBase).wv_analysis
