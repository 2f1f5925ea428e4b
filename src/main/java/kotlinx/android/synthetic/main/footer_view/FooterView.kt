/*
 * Gives Activity and Fragment a tv_footer TextView by casting the receiver to
 * AndroidExtensionsBase and calling findViewByIdCached, passing itself and R.id.tv_footer;
 * receivers of other types make the cast throw.
 */
package kotlinx.android.synthetic.main.footer_view

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

private val AndroidExtensionsBase.tv_footer
    get() = findViewByIdCached<TextView>(this, R.id.tv_footer)

public val Activity.tv_footer
    get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_footer)

public val Fragment.tv_footer
    get() = (this as AndroidExtensionsBase).findViewByIdCached<TextView>(this, R.id.tv_footer)
