/*
 * Same three guardian-screen widgets as properties on any View, found with a plain findViewById
 * over the receiver's tree, and null when the id is absent.
 */
package kotlinx.android.synthetic.main.activity_my_guardian.view

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

public val View.ar_myGuardian: AutoRelativeLayout?
    get() = findViewById(R.id.ar_myGuardian) as AutoRelativeLayout?
public val View.tv_headerView: TextView?
    get() = findViewById(R.id.tv_headerView) as TextView?
public val View.lv_myGuardian: ListView?
    get() = findViewById(R.id.lv_myGuardian) as ListView?
