/*
 * Reads the appTitle and webview views of the activity_sg_and_event_list layout from an Activity
 * or Fragment through findViewByIdCached. Each public getter casts its receiver to
 * AndroidExtensionsBase, so the host must implement that type, or reading the property throws
 * ClassCastException. The receiver is passed both as the call target and as the owner argument.
 */
package kotlinx.android.synthetic.main.activity_sg_and_event_list

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.X5WebView

private val AndroidExtensionsBase.appTitle: AppTitle
	get() = findViewByIdCached(this, R.id.appTitle)

public val Activity.appTitle: AppTitle
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.appTitle)

public val Fragment.appTitle: AppTitle
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.appTitle)

private val AndroidExtensionsBase.webview: X5WebView
	get() = findViewByIdCached(this, R.id.webview)

public val Activity.webview: X5WebView
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.webview)

public val Fragment.webview: X5WebView
	inline get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.webview)
