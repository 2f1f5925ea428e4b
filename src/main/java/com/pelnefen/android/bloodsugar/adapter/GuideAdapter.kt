/*
 * Pager adapter over a prebuilt list of ImageViews: each page adds its view to the container and
 * returns that view as its key, so isViewFromObject is an identity check.
 */
package com.pelnefen.android.bloodsugar.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 引导页，每页一张图片
 */
class GuideAdapter(var list: ArrayList<ImageView>, viewPager: ViewPager) : PagerAdapter() {

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(list[position])
        return list[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
