/*
 * Gives any View the two time-reminding properties, calling findViewById on itself and its
 * descendants at each access, without any cast.
 */
package kotlinx.android.synthetic.main.activity_time_reminding.view

import android.view.View
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_timeRemind_time: AutoRelativeLayout
    get() = findViewById(R.id.ar_timeRemind_time)

public val View.al_timeRemind_setting: AutoLinearLayout
    get() = findViewById(R.id.al_timeRemind_setting)
