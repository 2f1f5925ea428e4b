/*
 * Exposes two Tencent X5 WebView widgets, wv and wv1, on Activity and Fragment by id through
 * findViewByIdCached. Each public getter first casts the receiver to AndroidExtensionsBase, so a
 * receiver that doesn't implement it throws, and an absent id returns null.
 */
package kotlinx.android.synthetic.main.activity_my_picture_factory

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.tencent.smtt.sdk.WebView

private val AndroidExtensionsBase.wv: WebView?
    get() = findViewByIdCached(this, R.id.wv) as WebView?
public val Activity.wv: WebView?
    get() {
        // Same cast-then-lookup shape as the other getters; the result stays nullable on both
        // receivers.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wv) as WebView?
    }
public val Fragment.wv: WebView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wv) as WebView?
    }
private val AndroidExtensionsBase.wv1: WebView?
    get() = findViewByIdCached(this, R.id.wv1) as WebView?
public val Activity.wv1: WebView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wv1) as WebView?
    }
public val Fragment.wv1: WebView?
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.wv1) as WebView?
    }
