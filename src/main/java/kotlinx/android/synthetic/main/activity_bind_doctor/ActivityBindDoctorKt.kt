/*
 * Gives Activity and Fragment code direct property access to the views of the bind-doctor layout.
 * Each id has a private inline getter on AndroidExtensionsBase that delegates to
 * findViewByIdCached. It also has public Activity and Fragment wrappers that cast the receiver to
 * that interface and call the getter. The wrappers add no logic of their own, so any change to how
 * a view is looked up belongs in the private getter.
 */
package kotlinx.android.synthetic.main.activity_bind_doctor

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.view.View
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.RefereshListView
import com.zhy.autolayout.AutoLinearLayout

// Activity and Fragment receivers are expected to implement AndroidExtensionsBase, which caches the lookups.
private inline val AndroidExtensionsBase.appTitle
    get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * The cast is not checked at compile time, so an Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException on the first read.
 */
public val Activity.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * Fragments go through the same cast, so each Fragment that uses these properties must implement
 * the interface as well.
 */
public val Fragment.appTitle
    get() = (this as AndroidExtensionsBase).appTitle

private inline val AndroidExtensionsBase.layout_search
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_search)

public val Activity.layout_search
    get() = (this as AndroidExtensionsBase).layout_search

public val Fragment.layout_search
    get() = (this as AndroidExtensionsBase).layout_search

private inline val AndroidExtensionsBase.et_search
    get() = findViewByIdCached<EditText>(this, R.id.et_search)

public val Activity.et_search
    get() = (this as AndroidExtensionsBase).et_search

public val Fragment.et_search
    get() = (this as AndroidExtensionsBase).et_search

/**
 * Typed as plain View, so callers that need a more specific class must cast the result themselves.
 */
private inline val AndroidExtensionsBase.line
    get() = findViewByIdCached<View>(this, R.id.line)

public val Activity.line
    get() = (this as AndroidExtensionsBase).line

public val Fragment.line
    get() = (this as AndroidExtensionsBase).line

private inline val AndroidExtensionsBase.refereshListView
    get() = findViewByIdCached<RefereshListView>(this, R.id.refereshListView)

public val Activity.refereshListView
    get() = (this as AndroidExtensionsBase).refereshListView

public val Fragment.refereshListView
    get() = (this as AndroidExtensionsBase).refereshListView

private inline val AndroidExtensionsBase.layout_empty
    get() = findViewByIdCached<AutoLinearLayout>(this, R.id.layout_empty)

public val Activity.layout_empty
    get() = (this as AndroidExtensionsBase).layout_empty

public val Fragment.layout_empty
    get() = (this as AndroidExtensionsBase).layout_empty

/**
 * Shares the name btn_add with the View-receiver variants, so a file importing both packages needs
 * an alias to tell them apart.
 */
private inline val AndroidExtensionsBase.btn_add
    get() = findViewByIdCached<Button>(this, R.id.btn_add)

public val Activity.btn_add
    get() = (this as AndroidExtensionsBase).btn_add

public val Fragment.btn_add
    get() = (this as AndroidExtensionsBase).btn_add
