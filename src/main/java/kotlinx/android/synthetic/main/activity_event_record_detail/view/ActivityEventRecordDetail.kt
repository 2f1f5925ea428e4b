/*
 * Plain View counterparts of the activity_event_record_detail properties, which call findViewById
 * on the receiver at every access instead of findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_event_record_detail.view

import android.view.View
import android.widget.Button

import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.zhy.autolayout.AutoFrameLayout

public val View.appTitle
    get() = findViewById<AppTitle>(R.id.appTitle)

public val View.framelayout
    get() = findViewById<AutoFrameLayout>(R.id.framelayout)

public val View.btn_add
    get() = findViewById<Button>(R.id.btn_add)
