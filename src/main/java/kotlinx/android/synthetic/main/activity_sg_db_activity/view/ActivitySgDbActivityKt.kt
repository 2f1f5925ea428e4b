/*
 * Gives View-based access to the same three views of the activity_sg_db_activity layout. Each read
 * calls findViewById on the receiver's subtree again, without caching.
 */
package kotlinx.android.synthetic.main.activity_sg_db_activity.view

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle

public val View.appTitle: AppTitle
		inline get() = findViewById(R.id.appTitle)

public val View.tvWear: TextView
		inline get() = findViewById(R.id.tvWear)

public val View.lv_sg: ListView
		inline get() = findViewById(R.id.lv_sg)
