/*
 * Exposes the ImageView iv_ad to Activity, Fragment and AndroidExtensionsBase receivers through
 * findViewByIdCached on the receiver, viewed as AndroidExtensionsBase.
 */
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private inline val AndroidExtensionsBase.iv_ad: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_ad)

public inline val Activity.iv_ad: ImageView
    get() {
        // The cast throws ClassCastException unless the activity implements AndroidExtensionsBase,
        // and the same holds for the fragment variant.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_ad)
    }

public inline val Fragment.iv_ad: ImageView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.iv_ad)
    }
