/*
 * Configures an activity's title bar. The constructor finds the container R.id.rl_title_bg and its
 * child views once, and each setter changes one of them and returns the builder so calls can be
 * chained. Build it after the activity's content view is set; otherwise every field stays null and
 * each setter silently does nothing. Set icons before attaching listeners, because the listener
 * setters check visibility at the time of the call.
 */
package com.pelnefen.android.bloodsugar.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnefen.android.bloodsugar.R

class TitleBuilder(context: Activity) {

    private var titleView: View? = null
    private var rl_back_button: RelativeLayout? = null
    private var rl_next_button: RelativeLayout? = null
    private var tv_title: TextView? = null
    private var title_leftIco: ImageView? = null
    private var iv_title_right: ImageView? = null
    private var tv_title_right: TextView? = null

    init {
        titleView = context.findViewById(R.id.rl_title_bg)
        // The nullable cast passes null through when the container or id is missing, but throws
        // ClassCastException if the id names a different view type.
        rl_back_button = titleView?.findViewById(R.id.rl_back_button) as RelativeLayout?
        rl_next_button = titleView?.findViewById(R.id.rl_next_button) as RelativeLayout?
        tv_title = titleView?.findViewById(R.id.tv_txt_title) as TextView?
        title_leftIco = titleView?.findViewById(R.id.title_leftIco) as ImageView?
        iv_title_right = titleView?.findViewById(R.id.iv_title_right) as ImageView?
        tv_title_right = titleView?.findViewById(R.id.tv_title_right) as TextView?
    }

    fun setTitleText(titleText: String): TitleBuilder {
        if (!TextUtils.isEmpty(titleText)) {
            if (tv_title != null) {
                tv_title!!.setText(titleText)
            }
        }
        return this
    }

    /**
     * setBackgroundColor takes a packed ARGB colour such as 0xFF2196F3.toInt(), not an R.color
     * resource id.
     */
    fun setBarBackgroungColor(res: Int): TitleBuilder {
        if (titleView != null) {
            titleView!!.setBackgroundColor(res)
        }
        return this
    }

    fun setLeftIco(resId: Int): TitleBuilder {
        if (title_leftIco != null) {
            // A resId of 0 or below hides the icon with GONE, so setLeftIco(0) removes it from the
            // layout.
            title_leftIco!!.visibility = if (resId > 0) View.VISIBLE else View.GONE
        }
        if (title_leftIco != null) {
            title_leftIco!!.setImageResource(resId)
        }
        return this
    }

    fun setRightIco(resId: Int): TitleBuilder {
        if (iv_title_right != null) {
            iv_title_right!!.visibility = if (resId > 0) View.VISIBLE else View.GONE
        }
        if (rl_next_button != null) {
            rl_next_button!!.visibility = if (resId > 0) View.VISIBLE else View.GONE
        }
        if (iv_title_right != null) {
            iv_title_right!!.setImageResource(resId)
        }
        return this
    }

    fun setLeftIcoListening(listener: View.OnClickListener): TitleBuilder {
        // Checks the back container's visibility, which setLeftIco never changes, so the result
        // depends on the layout's own state.
        if (rl_back_button != null && rl_back_button!!.visibility == View.VISIBLE) {
            if (rl_back_button != null) {
                rl_back_button!!.setOnClickListener(listener)
            }
        }
        return this
    }

    fun setRightIcoListening(listener: View.OnClickListener): TitleBuilder {
        // The listener is attached only if the icon is already VISIBLE, which needs an earlier
        // setRightIco with a positive id. It goes on the icon, not on rl_next_button.
        if (iv_title_right != null && iv_title_right!!.visibility == View.VISIBLE) {
            if (iv_title_right != null) {
                iv_title_right!!.setOnClickListener(listener)
            }
        }
        return this
    }
}
