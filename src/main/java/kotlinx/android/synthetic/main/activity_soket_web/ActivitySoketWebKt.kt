/*
 * Gives Activity and Fragment receivers the WebView wv by casting them to AndroidExtensionsBase
 * and calling its findViewByIdCached. The private variant skips the cast for receivers that are
 * already of that type.
 */
package kotlinx.android.synthetic.main.activity_soket_web

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private inline val AndroidExtensionsBase.wv: WebView
    get() = this.findViewByIdCached(this, R.id.wv)

public inline val Activity.wv: WebView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wv)
    }

public inline val Fragment.wv: WebView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wv)
    }
