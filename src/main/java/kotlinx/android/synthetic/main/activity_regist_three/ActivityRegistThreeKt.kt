/*
 * Gives Activity and Fragment receivers typed getters for the activity_regist_three views: a back
 * image, two title texts, a list and a next button. Each getter casts the receiver to
 * AndroidExtensionsBase and passes the matching R.id to findViewByIdCached, with the base itself
 * as owner. The Activity and Fragment variants of a name share one body and differ only in
 * receiver type. The private functions at the end repeat the same lookups on a receiver that needs
 * no cast.
 */
package kotlinx.android.synthetic.main.activity_regist_three

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * The cast throws ClassCastException on read if the activity does not implement
 * AndroidExtensionsBase, and no plain findViewById fallback exists.
 */
public val Activity.iv_registThree_back
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<ImageView>(base, R.id.iv_registThree_back)
    }

/**
 * For a Fragment the cast applies to the fragment object itself, not to its host activity.
 */
public val Fragment.iv_registThree_back
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<ImageView>(base, R.id.iv_registThree_back)
    }

public val Activity.tv_registThree_title
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registThree_title)
    }

public val Fragment.tv_registThree_title
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registThree_title)
    }

public val Activity.tv_registThree_title2
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registThree_title2)
    }

public val Fragment.tv_registThree_title2
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<TextView>(base, R.id.tv_registThree_title2)
    }

public val Activity.lv_registThree
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<ListView>(base, R.id.lv_registThree)
    }

public val Fragment.lv_registThree
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<ListView>(base, R.id.lv_registThree)
    }

public val Activity.bt_registThree_next
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<Button>(base, R.id.bt_registThree_next)
    }

public val Fragment.bt_registThree_next
    get() = (this as AndroidExtensionsBase).let { base ->
        base.findViewByIdCached<Button>(base, R.id.bt_registThree_next)
    }

private fun AndroidExtensionsBase.getIv_registThree_back() =
    findViewByIdCached<ImageView>(this, R.id.iv_registThree_back)

private fun AndroidExtensionsBase.getTv_registThree_title() =
    findViewByIdCached<TextView>(this, R.id.tv_registThree_title)

private fun AndroidExtensionsBase.getTv_registThree_title2() =
    findViewByIdCached<TextView>(this, R.id.tv_registThree_title2)

private fun AndroidExtensionsBase.getLv_registThree() =
    findViewByIdCached<ListView>(this, R.id.lv_registThree)

private fun AndroidExtensionsBase.getBt_registThree_next() =
    findViewByIdCached<Button>(this, R.id.bt_registThree_next)
