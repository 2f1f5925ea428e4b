/*
 * Exposes five TextViews of a service layout as extension properties on any View; each read
 * searches that view's subtree by id with findViewById.
 */
package kotlinx.android.synthetic.main.fragment_service.view

import android.view.View
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

/**
 * The cast is to a non-null TextView, so a read throws if tv_shopping is missing from the subtree
 * or is not a TextView.
 */
public val View.tv_shopping: TextView
    inline get() = findViewById(R.id.tv_shopping) as android.widget.TextView

public val View.tv_doctor: TextView
    inline get() = findViewById(R.id.tv_doctor) as android.widget.TextView

public val View.tv_bbs: TextView
    inline get() = findViewById(R.id.tv_bbs) as android.widget.TextView

public val View.tv_news: TextView
    inline get() = findViewById(R.id.tv_news) as android.widget.TextView

public val View.tv_kefu: TextView
    inline get() = findViewById(R.id.tv_kefu) as android.widget.TextView
