/*
 * Exposes the record detail screen's title bar and refreshing list as properties on an Activity or
 * Fragment. Each public getter casts its receiver to AndroidExtensionsBase and uses a private
 * getter that looks the view up by id through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_record_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView

private val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * This cast throws ClassCastException if the Activity does not implement AndroidExtensionsBase,
 * and the Fragment getter below has the same requirement.
 */
public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

private val AndroidExtensionsBase.refereshListView
    get() = findViewByIdCached<RefereshListView>(this, R.id.refereshListView)

public val Activity.refereshListView
    get() = (this as AndroidExtensionsBase).refereshListView

public val Fragment.refereshListView
    get() = (this as AndroidExtensionsBase).refereshListView
