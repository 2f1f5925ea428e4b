/*
 * Gives Activity and Fragment receivers the PDFView shiyongshuomingpdf by casting them to
 * AndroidExtensionsBase and calling its findViewByIdCached with R.id.shiyongshuomingpdf.
 */
package kotlinx.android.synthetic.main.activity_shiyongshuoming

import android.app.Activity
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R

/**
 * Same lookup for receivers that are already typed as AndroidExtensionsBase, so no cast is needed.
 */
private inline val AndroidExtensionsBase.shiyongshuomingpdf: PDFView
    get() = this.findViewByIdCached(this, R.id.shiyongshuomingpdf)

public inline val Activity.shiyongshuomingpdf: PDFView
    get() {
        // The cast throws ClassCastException unless the activity implements AndroidExtensionsBase.
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.shiyongshuomingpdf)
    }

public inline val Fragment.shiyongshuomingpdf: PDFView
    get() {
        val base = this as AndroidExtensionsBase
        return base.findViewByIdCached(base, R.id.shiyongshuomingpdf)
    }
