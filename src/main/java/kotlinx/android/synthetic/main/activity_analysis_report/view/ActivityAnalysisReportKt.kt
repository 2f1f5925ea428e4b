/*
 * Uncached View-receiver variant: each read calls findViewById on the given view.
 */
package kotlinx.android.synthetic.main.activity_analysis_report.view

import android.view.View
import android.webkit.WebView

import com.pelnefen.android.bloodsugar.R

public val View.wv_analysis: WebView
    get() = findViewById(R.id.wv_analysis)
