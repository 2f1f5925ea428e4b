/*
 * Any View gains a guidePages property that runs findViewById for the ViewPager on every read.
 */
package kotlinx.android.synthetic.main.activity_guide.view

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.pelnefen.android.bloodsugar.R

public val View.guidePages
    get() = findViewById<ViewPager>(R.id.guidePages)
