/*
 * View extension for the same ID that calls findViewById directly on every read and returns null
 * when the ID is absent.
 */
package kotlinx.android.synthetic.main.item_patientofflinedata.view

import android.view.View
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

val View.tv_patientOfflineData_time
    get() = findViewById<TextView>(R.id.tv_patientOfflineData_time)
