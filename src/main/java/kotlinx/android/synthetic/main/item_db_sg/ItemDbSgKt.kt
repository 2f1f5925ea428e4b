/*
 * Exposes the tv_sg TextView on Activity and Fragment receivers, casting each to
 * AndroidExtensionsBase and delegating to the private getter.
 */
package kotlinx.android.synthetic.main.item_db_sg

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

// Views are looked up through the owner's cache
private inline val AndroidExtensionsBase.tv_sg
    get() = findViewByIdCached<TextView>(this, R.id.tv_sg)

public val Activity.tv_sg
    get() = (this as AndroidExtensionsBase).tv_sg

/**
 * A Fragment that does not implement AndroidExtensionsBase fails here with ClassCastException.
 */
public val Fragment.tv_sg
    get() = (this as AndroidExtensionsBase).tv_sg
