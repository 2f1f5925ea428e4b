/*
 * Finds wv and wv1 from any View by id; null when absent, throws on another view type.
 */
package kotlinx.android.synthetic.main.activity_my_picture_factory.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.tencent.smtt.sdk.WebView

public val View.wv: WebView?
    get() = findViewById(R.id.wv) as WebView?
public val View.wv1: WebView?
    get() = findViewById(R.id.wv1) as WebView?
