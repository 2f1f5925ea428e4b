/*
 * Gives Activity and Fragment a webview property: the receiver is cast to AndroidExtensionsBase,
 * then findViewByIdCached looks up R.id.webview.
 */
package kotlinx.android.synthetic.main.activity_h5_full_chart

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.X5WebView

private val AndroidExtensionsBase.webview: X5WebView
    get() = findViewByIdCached(this, R.id.webview)

public val Activity.webview: X5WebView
    get() = (this as AndroidExtensionsBase).webview

/**
 * A Fragment that does not implement AndroidExtensionsBase makes this cast throw
 * ClassCastException.
 */
public val Fragment.webview: X5WebView
    get() = (this as AndroidExtensionsBase).webview
