/*
 * Shows one popup message in a dialog whose width is set to three quarters of the screen, picking
 * one of three layouts (text with photo, text only, photo only) from which message fields are
 * empty. The message goes into the arguments bundle in newInstance, is read back in onCreate, and
 * is then used by onViewCreated, setImageSize and toDetail. The view must be inflated and bound in
 * onCreateView before onViewCreated sizes and fills it. Taps on the detail buttons or the
 * photo-only image navigate according to jumpType, and every handled tap dismisses the dialog.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.home.AdDetailActivity
import com.pelnefen.android.bloodsugar.bean.UserPopupMessageItemEntity
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.WxShareAndLoginUtils
import com.pelnefen.android.bloodsugar.utils.glide.RoundedPartCorners
import q.rorbin.badgeview.DisplayUtil

/// 首页弹窗信息弹窗
class HomeMsgDialogFragment : AppCompatDialogFragment(), AndroidExtensions {
    companion object {
        const val KEY_MSG_PARAMS = "key_popup_message"
        /**
         * Stores the message as a Parcelable under KEY_MSG_PARAMS, because onCreate reads the
         * message only from the arguments; a fragment built without this method has no message.
         */
        fun newInstance(popupMessage: UserPopupMessageItemEntity) : HomeMsgDialogFragment {
            val args = Bundle()
            args.putParcelable(Companion.KEY_MSG_PARAMS, popupMessage)

            val fragment = HomeMsgDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Stays null if the arguments lack the key; setImageSize dereferences it with !!, so a missing
     * message throws there.
     */
    private var popupMessage : UserPopupMessageItemEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read on every onCreate, so a fragment recreated by the system gets the message back from
        // its arguments.
        popupMessage = arguments?.getParcelable<UserPopupMessageItemEntity>(KEY_MSG_PARAMS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates against the dialog's content view so the root's layout params resolve against
        // the window, falling back to the container; attachToRoot is false because the dialog
        // fragment attaches the view itself.
        val parent = (dialog?.window?.findViewById<ViewGroup>(android.R.id.content) ?: container)
        val view = inflater.inflate(R.layout.fragment_home_msg_dialog, parent, false)
        // A transparent window background lets the layout's own shape show; the MATCH_PARENT width
        // set next is replaced by the 75% width in setImageSize.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Binds the @OnClick handler below to this view; without it the buttons and images do
        // nothing.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the window and image views before the images are loaded, so Glide targets views
        // that already have their final size.
        setImageSize()
        dialog!!.setCanceledOnTouchOutside(false)
        popupMessage?.let {
            // Non-empty content with a pic uses layout_txt_photo, content without a pic uses
            // layout_txt, and a pic without content uses layout_photo; with both empty, no layout
            // is made visible here.
            if (!TextUtils.isEmpty(it.messageContent)) {
                if (!TextUtils.isEmpty(it.messagePic)){
                    requireView().findViewById<LinearLayout>(R.id.layout_txt_photo).visibility = View.VISIBLE
                    // The corner radius is 6dp, and only the first two corner flags are set; the
                    // photo-only branch uses 5dp and sets all four flags.
                    val radius = AppUtils.dip2px(activity, 6.0f) * 1.0f
                    // RequestOptions可以设置一系列与图片相关的参数
                    val roundedPartCorners = RoundedPartCorners(context, radius)
                    roundedPartCorners.setNeedCorner(true, true, false, false)
                    val options = RequestOptions.bitmapTransform(roundedPartCorners)
                        .error(R.drawable.photo_def)
                    Glide.with(this)
                        .load(it.messagePic)
                        .apply(options)
                        .into(requireView().findViewById<ImageView>(R.id.iv_txt_photo_pic))

                    requireView().findViewById<TextView>(R.id.tv_txt_photo_content).also { tv_txt_photo_content ->
                        tv_txt_photo_content.text = it.messageContent
                    }

                    // The button is made visible only when buttonName is non-empty; otherwise it
                    // keeps its layout default.
                    if (!TextUtils.isEmpty(it.buttonName)){
                        requireView().findViewById<Button>(R.id.btn_txt_photo_detail).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_txt_photo_detail).also { btn_photo_detail ->
                            btn_photo_detail.text = it.buttonName
                        }
                    }

                    // An empty title leaves the layout's default text in place.
                    if (!TextUtils.isEmpty(it.messageTitle)){
                        requireView().findViewById<TextView>(R.id.tv_txt_photo_title).also { tv_txt_photo_title ->
                            tv_txt_photo_title.text = it.messageTitle
                        }
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_txt).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(it.buttonName)){
                        requireView().findViewById<Button>(R.id.btn_txt_detail).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.btn_txt_detail).also { btn_detail ->
                            btn_detail.text = it.buttonName
                        }
                    }

                    if (!TextUtils.isEmpty(it.messageTitle)){
                        requireView().findViewById<TextView>(R.id.tv_txt_title).also { tv_txt_title ->
                            tv_txt_title.text = it.messageTitle
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tv_txt_content).also { tv_txt_content ->
                        tv_txt_content.text = it.messageContent
                    }
                }
            } else {
                if (!TextUtils.isEmpty(it.messagePic)) {
                    requireView().findViewById<LinearLayout>(R.id.layout_photo).visibility = View.VISIBLE
                    // If the image fails to load, Glide shows photo_def instead.
                    val radius = DisplayUtil.dp2px(activity, 5.0f) * 1.0f
                    // RequestOptions可以设置一系列与图片相关的参数
                    val roundedPartCorners = RoundedPartCorners(context, radius)
                    roundedPartCorners.setNeedCorner(true, true, true, true)
                    val options = RequestOptions.bitmapTransform(roundedPartCorners)
                        .error(R.drawable.photo_def)
                    Glide.with(this)
                        .load(it.messagePic)
                        .apply(options)
                        .into(requireView().findViewById<ImageView>(R.id.iv_photo_pic))
                }
            }
        }
    }

    /**
     * The close icon only logs sizes and dismisses; the two detail buttons and the photo-only
     * image call toDetail first and then dismiss.
     */
    @OnClick(R.id.iv_close, R.id.btn_txt_photo_detail, R.id.btn_txt_detail, R.id.iv_photo_pic)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_txt_photo_detail -> {
                toDetail()
                dismiss()
            }
            R.id.btn_txt_detail -> {
                toDetail()
                dismiss()
            }

            R.id.iv_close -> {
                // Reads the window attributes and view sizes purely for logging; width and height
                // here are the values set in setImageSize.
                val relayout = dialog!!.window!!.attributes
                relayout.let {
                    val width =it.width
                    val height = it.height

                    val width1 =  requireView().findViewById<ImageView>(R.id.iv_txt_photo_pic).width
                    val height1 =  requireView().findViewById<ImageView>(R.id.iv_txt_photo_pic).height

                    // measuredWidth and measuredHeight come from the last measure pass, while
                    // width and height come from layout, so the log shows both.
                    val width2 =  requireView().findViewById<ImageView>(R.id.iv_txt_photo_pic).measuredWidth
                    val height2 =  requireView().findViewById<ImageView>(R.id.iv_txt_photo_pic).measuredHeight
                    LogUtil.i("首页弹窗：",
                        "(${width}, ${height}), (${width1}, ${height1}), (${width2}, ${height2}")

                    LogUtil.i("首页屏幕","(${ScreenUtils.getScreenWidth()}, ${ScreenUtils.getScreenHeight()})")

                    val width3 =  requireView().findViewById<LinearLayout>(R.id.layout_photo).width
                    val height3 =  requireView().findViewById<LinearLayout>(R.id.layout_photo).height

                    val width4 =  requireView().findViewById<LinearLayout>(R.id.layout_photo).width
                    val height4 =  requireView().findViewById<LinearLayout>(R.id.layout_photo).height
                    LogUtil.i("首页弹窗：", "(${width3}, ${height3}), (${width4}, ${height4})")
                }
                dismiss()
            }
            R.id.iv_photo_pic -> {
                toDetail()
                dismiss()
            }
        }
    }

    /**
     * 弹窗图片点击
     */
    private fun toDetail(){
        popupMessage?.let {
            // jumpType 2 opens AdDetailActivity with the share flag, URL and title; 3 launches the
            // mini program. Any other value navigates nowhere, but the caller still dismisses.
            if (it.jumpType == 2){ //跳转HTML5  H5跳转传Url
                val intent = Intent(activity, AdDetailActivity::class.java)
                intent.putExtra("allowShare", it.isShare)  //是否需要分享
                intent.putExtra("ad_url", it.jumpUrl) //链接
                intent.putExtra("ad_title", it.messageTitle)
                startActivity(intent)
            } else if (it.jumpType == 3){ //  小程序跳转传小程序原始ID跟跳转路径
                // Throws if the fragment is no longer attached to an activity.
                WxShareAndLoginUtils.launchMiniProgram(activity!!, it.minId, it.pageMark)
            }
        }
    }

    //设置图片
    private fun setImageSize() {
        //获取dialog宽度
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes // 获取对话框当前的参数值
        // With a 1080px-wide screen, this gives 810px, and the image height below becomes 810 /
        // 540 * 250 = 375px, keeping a 540:250 ratio.
        val dialogWidth = (ScreenUtils.getScreenWidth() * 0.75).toInt()
        // Throws if the dialog has no window; the attributes must be written back for the new
        // width to apply.
        lp!!.width = dialogWidth
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        // Clearing the decor view's padding lets the content fill the full width set above.
        dialogWindow!!.getDecorView().setPadding(0, 0, 0, 0);

        //设置图片高度
        if (!TextUtils.isEmpty(popupMessage!!.messageContent)) {
            requireView().findViewById<ImageView>(R.id.iv_txt_photo_pic).scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Dividing by 540f forces float math; integer division would truncate, for example 810
            // / 540 to 1.
            val imageViewHeight = (dialogWidth / 540f * 250).toFloat()
            LogUtil.i("首页弹窗", "imageViewHeight = $imageViewHeight, dialogWidth = $dialogWidth")
            val para = LinearLayout.LayoutParams(dialogWidth, imageViewHeight.toInt())
            requireView().findViewById<ImageView>(R.id.iv_txt_photo_pic).layoutParams = para
        } else {
            requireView().findViewById<ImageView>(R.id.iv_photo_pic).scaleType = ImageView.ScaleType.CENTER_INSIDE
            val imageViewHeight = (dialogWidth / 540f * 250).toFloat()
            LogUtil.i("首页弹窗", "imageViewHeight = $imageViewHeight, dialogWidth = $dialogWidth")
            val para = LinearLayout.LayoutParams(dialogWidth, imageViewHeight.toInt())
            requireView().findViewById<ImageView>(R.id.iv_photo_pic).layoutParams = para
        }
    }

    /**
     * Cached view lookups are delegated to the AndroidExtensionsImpl instance held below.
     */
    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int): T {
        return androidExtensionsImpl.findViewByIdCached(owner, id)
    }

    /**
     * Set when the fragment is constructed, so it exists before any view lookup can call the
     * method above.
     */
    private val androidExtensionsImpl = AndroidExtensionsImpl()
}
