/*
 * Reads the four Bluetooth widgets from any View receiver, running findViewById on each access
 * with nothing stored, for use on inflated child or item views.
 */
package kotlinx.android.synthetic.main.bluetooth.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

public val View.iv: ImageView
    get() = findViewById<ImageView>(R.id.iv)

public val View.name: TextView
    get() = findViewById<TextView>(R.id.name)

public val View.name2: TextView
    get() = findViewById<TextView>(R.id.name2)

public val View.connectState: Button
    get() = findViewById<Button>(R.id.connectState)
