/*
 * Resolves the PDFView shiyongshuomingpdf within any View's subtree through findViewById, giving
 * null when it is absent.
 */
package kotlinx.android.synthetic.main.activity_shiyongshuoming.view

import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import com.pelnefen.android.bloodsugar.R

public inline val View.shiyongshuomingpdf
    get() = findViewById<PDFView>(R.id.shiyongshuomingpdf)
