/*
 * Exposes the patient manager layout's row containers and their icons as nullable extension
 * properties on any View. Each read calls findViewById on the receiver with no caching, so a
 * missing id gives null, and a view of another type makes the cast throw ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_patient_manager.view

import android.view.View
import android.widget.ImageView
import com.pelnefen.android.bloodsugar.R
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Each read runs a fresh lookup on the receiver view and its descendants, so calling it on an
 * inflated child finds only views inside that child.
 */
public val View.manager_rl_guardian: AutoRelativeLayout?
    get() = findViewById(R.id.manager_rl_guardian) as AutoRelativeLayout?

public val View.left_san: ImageView?
    get() = findViewById(R.id.left_san) as ImageView?

public val View.manager_rl_bei: AutoRelativeLayout?
    get() = findViewById(R.id.manager_rl_bei) as AutoRelativeLayout?

public val View.left_san1: ImageView?
    get() = findViewById(R.id.left_san1) as ImageView?

public val View.manager_rl_request: AutoRelativeLayout?
    get() = findViewById(R.id.manager_rl_request) as AutoRelativeLayout?

public val View.left_shu: ImageView?
    get() = findViewById(R.id.left_shu) as ImageView?

public val View.manager_rl_request_bei: AutoRelativeLayout?
    get() = findViewById(R.id.manager_rl_request_bei) as AutoRelativeLayout?

public val View.left_shu_bei: ImageView?
    get() = findViewById(R.id.left_shu_bei) as ImageView?
