/*
 * Drives a second title bar whose ids end in 2, in the same way as TitleBuilder. The constructor
 * looks up R.id.rl_title_bg2 and its children once, and chainable setters change the text, colour,
 * icons and click handlers. Each setter skips any view that was not found. Building before
 * setContentView, or on a screen without this bar, therefore turns every call into a no-op.
 */
package com.pelnefen.android.bloodsugar.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

class TitleBuilder2(context: Activity) {

    private var titleView2: View? = null
    private var rl_back_button2: RelativeLayout? = null
    private var rl_next_button2: RelativeLayout? = null
    private var tv_title2: TextView? = null
    private var title_leftIco2: ImageView? = null
    private var iv_title_right2: ImageView? = null
    private var tv_title_right2: TextView? = null

    init {
        titleView2 = context.findViewById(R.id.rl_title_bg2)
        rl_back_button2 = titleView2?.findViewById(R.id.rl_back_button2) as RelativeLayout?
        rl_next_button2 = titleView2?.findViewById(R.id.rl_next_button2) as RelativeLayout?
        tv_title2 = titleView2?.findViewById(R.id.tv_title2) as TextView?
        title_leftIco2 = titleView2?.findViewById(R.id.title_leftIco2) as ImageView?
        iv_title_right2 = titleView2?.findViewById(R.id.iv_title_right2) as ImageView?
        tv_title_right2 = titleView2?.findViewById(R.id.tv_title_right2) as TextView?
    }

    fun setTitleText(titleText: String): TitleBuilder2 {
        if (!TextUtils.isEmpty(titleText)) {
            if (tv_title2 != null) {
                // An empty titleText is ignored, leaving whatever text the bar already shows.
                tv_title2!!.setText(titleText)
            }
        }
        return this
    }

    fun setBarBackgroungColor(res: Int): TitleBuilder2 {
        if (titleView2 != null) {
            titleView2!!.setBackgroundColor(res)
        }
        return this
    }

    fun setLeftIco(resId: Int): TitleBuilder2 {
        if (title_leftIco2 != null) {
            title_leftIco2!!.visibility = if (resId > 0) View.VISIBLE else View.GONE
        }
        if (title_leftIco2 != null) {
            title_leftIco2!!.setImageResource(resId)
        }
        return this
    }

    /**
     * Toggles the icon and the container rl_next_button2 together. A positive id shows both; 0 or
     * below hides both with GONE, and setImageResource(0) then clears the drawable.
     */
    fun setRightIco(resId: Int): TitleBuilder2 {
        if (iv_title_right2 != null) {
            iv_title_right2!!.visibility = if (resId > 0) View.VISIBLE else View.GONE
        }
        if (rl_next_button2 != null) {
            rl_next_button2!!.visibility = if (resId > 0) View.VISIBLE else View.GONE
        }
        if (iv_title_right2 != null) {
            iv_title_right2!!.setImageResource(resId)
        }
        return this
    }

    fun setLeftIcoListening(listener: View.OnClickListener): TitleBuilder2 {
        // Attaches to the back container only if it is VISIBLE right now. setLeftIco changes
        // title_leftIco2, not this container, so a hidden container leaves clicks unhandled.
        if (rl_back_button2 != null && rl_back_button2!!.visibility == View.VISIBLE) {
            if (rl_back_button2 != null) {
                rl_back_button2!!.setOnClickListener(listener)
            }
        }
        return this
    }

    fun setRightIcoListening(listener: View.OnClickListener): TitleBuilder2 {
        // Requires iv_title_right2 to be VISIBLE at call time, so call setRightIco with a positive
        // id first.
        if (iv_title_right2 != null && iv_title_right2!!.visibility == View.VISIBLE) {
            if (iv_title_right2 != null) {
                iv_title_right2!!.setOnClickListener(listener)
            }
        }
        return this
    }
}
