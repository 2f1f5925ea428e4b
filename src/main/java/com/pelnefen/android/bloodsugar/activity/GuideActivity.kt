/*
 * Shows four full-screen onboarding images in a ViewPager, then routes to the next screen chosen
 * from saved login, wear and polarization preferences. initView builds one ImageView per drawable,
 * hands them to GuideAdapter and records the current page in state from scroll callbacks. A tap on
 * any image while on the last page, or a further scroll there, calls onNextPage, which starts the
 * chosen activity and finishes the guide.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.HomePager2Activity
import com.pelnefen.android.bloodsugar.activity.tmp.SgValueSetttingActivity
import com.pelnefen.android.bloodsugar.adapter.GuideAdapter
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.zhy.autolayout.AutoLinearLayout
import kotlinx.android.synthetic.main.activity_guide.*
import java.util.ArrayList

/**
 * 引导页面
 * */
class GuideActivity : BaseActivity(), View.OnClickListener {
    private val TAG = "GuideActivity"
    var mGuideAdapter: GuideAdapter? = null
    var mImageList = ArrayList<ImageView>()
    var images_ids =
        arrayOf(R.drawable.onboarding01, R.drawable.onboarding02, R.drawable.onboarding03, R.drawable.onboarding04)
    /**
     * Last page index seen by onPageScrolled; only 3, the final image, lets a tap or scroll leave
     * the guide.
     */
    var state = 0

    /**
     * Taps on images before the last page fall through to Unit and are ignored.
     */
    override fun onClick(v: View?) = if (state == 3) onNextPage() else Unit

    /**
     * Not logged in goes to login; logged in and not wearing goes home with wearYorN false;
     * wearing with isNeedPolarization false opens setting page 2; wearing and still polarizing
     * opens the polarization screen.
     */
    private fun onNextPage() {
        val isWear = SharePreferUtil.getBoolean("isWear", false)
        // Defaults to true, so a wearer with no saved value is sent to the polarization screen
        // rather than the setting page.
        val isPolarization = SharePreferUtil.getBoolean("isNeedPolarization", true)
        val isLogin = SharePreferUtil.getBoolean("is_login", false)
        val newSgSetting = SharePreferUtil.getString("newSg", "")!!
        var intent: Intent? = null
        if (isLogin) {
            if (isWear) {
                if (!isPolarization) {
                    intent = Intent(this, SgValueSetttingActivity::class.java)
                    intent.putExtra("whichPager", 2)
                    intent.putExtra("isPolarizationPageJump", true)
                } else {
                    intent = Intent(this, PolarizationActivity::class.java)
                }
            } else {
                intent = Intent(this, HomePager2Activity::class.java)
                intent.putExtra("wearYorN", false)
            }
        } else {
            intent = Intent(this, LoginActivity::class.java)
        }
        startActivity(intent)
        // Finishing drops the guide from the back stack, so Back from the next screen does not
        // return here, and isFinishing in the scroll listener then blocks a second launch.
        finish()
    }

    override fun initView() {
        // One LayoutParams instance is shared by all four image views, each filling its pager
        // page.
        var mLayoutParams = AutoLinearLayout.LayoutParams(
            AutoLinearLayout.LayoutParams.MATCH_PARENT,
            AutoLinearLayout.LayoutParams.MATCH_PARENT
        )
        for (i in images_ids.indices) {
            val imageView = ImageView(this)
            imageView.setImageResource(images_ids[i])
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.layoutParams = mLayoutParams
            mImageList.add(imageView)
            // Every image uses this activity as its listener, so a tap anywhere on the last image
            // continues.
            imageView.setOnClickListener(this)
        }
        mGuideAdapter = GuideAdapter(mImageList, guidePages)
        guidePages.adapter = mGuideAdapter
        guidePages.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(scrollState: Int) {
                LogUtil.i(TAG, "onPageScrollStateChanged() state= $scrollState")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                LogUtil.i(TAG, "onPageScrolled() position = $position" + ", positionOffset = $positionOffset" + ", positionOffsetPixels = $positionOffsetPixels")
                // Checked before state updates, so arriving at the last page only records 3; the
                // next scroll callback on the last page leaves the guide, and a swipe back does
                // not.
                if (state == 3 && position == 3 && !isFinishing) {
                    onNextPage()
                }
                state = position
            }

            override fun onPageSelected(position: Int) {
                LogUtil.i(TAG, "onPageSelected() position = $position")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        initView()
    }

    override fun onResume() {
        // Cleared before super.onResume, so any check of these inherited flags in the superclass's
        // onResume already sees false.
        isShow = false
        isShowNoNetworkDialog = false
        isShowEndWearDialog = false
        super.onResume()
    }

}
