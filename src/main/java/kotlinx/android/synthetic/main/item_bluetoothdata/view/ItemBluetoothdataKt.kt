/*
 * Extension properties let any View fetch its tv_time and tv_data TextViews by id.
 */
package kotlinx.android.synthetic.main.item_bluetoothdata.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.tv_time
    get() = findViewById<TextView>(R.id.tv_time)

public val View.tv_data
    get() = findViewById<TextView>(R.id.tv_data)
