/*
 * Shows and edits the signed-in user's profile. On creation it reads the token, user id and stored
 * hbA1C from SharePreferUtil and asks LoadUserDetailsPresenter for the details, which
 * loadUserDetailsViewSuccess paints into the rows. Tapping a row opens a bottom PopupWindow
 * (buttons for avatar and gender, a WheelView picker for the rest) or ChangeNameActivity, then
 * stores a code in apiType and sends one field through UpdateUserDetailsPresenter.
 * updateUserDetailsSuccess reads that shared apiType to decide which row to refresh, which
 * preference to write and which ChangeAvatar broadcast to send. Avatar changes take a longer path:
 * camera or album result, a local file, a multipart upload through DocumentPresenter, then an
 * update carrying the returned document URL.
 */
package com.pelnefen.android.bloodsugar.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.bean.DocumentEntity
import com.pelnefen.android.bloodsugar.bean.UpdateUserWithAvatarEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.DocumentPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.DocumentPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadUserDetailsPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadUserDetailsPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateUserDetailsPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdateUserDetailsPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.DocumentView
import com.pelnefen.android.bloodsugar.mvp.view.LoadUserDetailsView
import com.pelnefen.android.bloodsugar.mvp.view.UpdateUserDetailsView
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder2
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.utils.UtilImags
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as the view for all three presenters, so each presenter's success and failure callbacks
 * land in this activity.
 */
class PersonalInfoActivity : BaseActivity(), DocumentView, UpdateUserDetailsView, LoadUserDetailsView {
    /**
     * Each presenter field gets a fresh ...Impl instance right before every request, so it only
     * ever holds the one used for the most recent call.
     */
    var documentPresenter: DocumentPresenter? = null
    var updateUserDetailsPresenter: UpdateUserDetailsPresenter? = null
    var loadUserDetailsPresenter: LoadUserDetailsPresenter? = null
    /**
     * Holds the local path of the picked or captured image before upload, then the server URL once
     * the apiType 10 reply arrives. It keeps its old value when a loaded profile has no avatar.
     */
    var avatar: String? = null
    /**
     * One PopupWindow slot shared by both popup kinds. showPopupWindow and showPopupWindow2 each
     * replace it, and every dismiss path, including operation, force-unwraps it, so a popup must
     * have been built first.
     */
    var pop: PopupWindow? = null
    /**
     * These are the animated containers of the two popup layouts: ll_pop for the button popup and
     * ll_popup1 for the wheel popup. The click handler starts a fade on them, and each dismiss
     * path clears it.
     */
    var ll_pop: LinearLayout? = null
    var ll_popup1: LinearLayout? = null
    /**
     * Request codes for the camera and album activities. requestPermission also receives them so
     * it knows which intent to launch once access is granted.
     */
    val CAMERA = 500
    val ALBUM = 520

    /**
     * Read once in initView and passed, force-unwrapped, to every presenter call; userId is 0 when
     * no id is stored.
     */
    var accessToken: String? = null
    var userId: Int? = null
    /**
     * The wheel fields keep the last value confirmed on the wheel. heightNum and weightNum hold
     * the parsed number, while the String fields hold the raw wheel label that was turned into a
     * code. birth holds the dotted date from the last apiType 12 reply.
     */
    var heightNum: Int? = null
    var birth: String? = null
    var weightNum: Int? = null
    var lifeStyle: String? = null
    var diseaseType: String? = null
    var isPregnant: String? = null
    var isFamilyHistory: String? = null
    var TreatmentMethod: String? = null
    /**
     * Code of the field the latest update request concerns, from 10 to 24. It is set before each
     * request and read by updateUserDetailsSuccess. Only one code is held, so any reply is
     * interpreted by whichever request set it last.
     */
    var apiType: Int? = null
    var isTakeTreatment: String? = null
    var isGiganticDelivery: String? = null
    var isPolycysticOvarySyndrome: String? = null
    var isGDMMedicalHistory: String? = null
    /**
     * Sent as the last argument of every updateUserDetails call, so each single-field update also
     * carries the current hbA1C. It is seeded from preferences in initView and refreshed by the
     * load reply and by apiType 24 replies.
     */
    var hbA1C: Float? = null

    /**
     * Paints every profile row from a loaded entity and stores hbA1C and isPregnant in
     * preferences. lifeStyle 0 to 3 and issueType 0 to 3 each pick a fixed label, and any other
     * value falls to the last label. isTakeTreatment 0, 1 and 2 pick their labels, and anything
     * else shows the combined one.
     */
    override fun loadUserDetailsViewSuccess(result: UpdateUserWithAvatarEntity) {
        /** 获取年龄 **/
        val formatter = SimpleDateFormat("yyyy")
        val curDate = Date(System.currentTimeMillis())//获取当前时间
        val str = formatter.format(curDate)
        // The year comes from formatting now with the default-locale pattern yyyy and parsing the
        // text back as an Int.
        val year: Int = Integer.parseInt(str)
        // Age is the current year minus the first four characters of dateOfBirth. It is a plain
        // year difference, so month and day are ignored and someone whose birthday is still to
        // come this year counts one year older. When present, dateOfBirth must have a four-digit
        // year prefix here.
        val age = if (result.dateOfBirth.isNullOrEmpty()) 0 else year - Integer.parseInt(result.dateOfBirth!!.substring(0, 4))
        /**
         * error：加载失败默认显示头像
         */
        val options = RequestOptions()
                .error(AppUtils.getSrc(age, result.gender, result.isPregnant))
        // An empty or null avatar from the server leaves the previous field value, null on first
        // load, as the Glide source. A load failure then shows the drawable AppUtils.getSrc picks
        // from age, gender and pregnancy.
        if (!TextUtils.isEmpty(result.avatar)) {
            avatar = result.avatar
        }
        Glide.with(this@PersonalInfoActivity)
                .load(avatar)
                .apply(options)
                .into(findViewById<CircleImageView>(R.id.ci_personal))

        findViewById<TextView>(R.id.tv_personal_name).setText(result.fullName)

        findViewById<TextView>(R.id.tv_personal_gender).setText(result.gender)
        // dateOfBirth is cut to its first ten characters and its dashes become dots, so a value
        // starting yyyy-MM-dd shows as yyyy.MM.dd. A non-empty value shorter than ten characters
        // makes substring throw.
        if (result.dateOfBirth != null && result.dateOfBirth != "") {
            findViewById<TextView>(R.id.tv_personal_dateOfBirth).setText(result.dateOfBirth!!.substring(0, 10).replace("-", "."))
        } else {
            findViewById<TextView>(R.id.tv_personal_dateOfBirth).setText("")
        }
        // Height and weight are shown with the units cm and kg appended directly to the number.
        findViewById<TextView>(R.id.tv_personal_height).setText("${result.height}cm")
        findViewById<TextView>(R.id.tv_personal_weight).setText("${result.weight}kg")
        // Labels follow the order of the lifestyle wheel in showPopupWindow2(3), so the code sent
        // from wheel index i comes back as the label at index i.
        when (result.lifeStyle) {
            0 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("坐式生活方式")
            1 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("轻微活动")
            2 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("中等强度健身")
            3 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("大强度健身")
            else -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("专业运动员")
        }
        when (result.issueType) {
            0 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("1型糖尿病")
            1 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("2型糖尿病")
            2 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("妊娠糖尿病")
            3 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("体检")
            else -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("其它")
        }

        // The pregnancy answer also drives setVisibleForIsPregin, so the three pregnancy-history
        // rows and the hbA1C row appear only when isPregnant is true.
        if (result.isPregnant) {
            findViewById<TextView>(R.id.tv_personal_pregnant).setText("是")
            setVisibleForIsPregin(View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.tv_personal_pregnant).setText("否")
            setVisibleForIsPregin(View.GONE)
        }

        if (result.isGiganticDelivery) {
            findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).setText("是")
        } else {
            findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).setText("否")

        }
        if (result.isPolycysticOvarySyndrome) {
            findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).setText("是")
        } else {
            findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).setText("否")
        }
        if (result.isGDMMedicalHistory) {
            findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).setText("是")
        } else {
            findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).setText("否")
        }
        // The preference and the hbA1C field are both overwritten here.
        hbA1C = result.hbA1C
        SharePreferUtil.putFloat("hbA1C", result.hbA1C)
        findViewById<TextView>(R.id.tv_personal_hbA1C).setText("${hbA1C}%")
        if (result.isHaveAFamilyHistory) {
            findViewById<TextView>(R.id.tv_personal_familyhistory).setText("是")
        } else {
            findViewById<TextView>(R.id.tv_personal_familyhistory).setText("否")
        }
        // The pregnancy flag is written under isPregnant, the same key the apiType 18 reply
        // writes.
        SharePreferUtil.putBoolean("isPregnant", result.isPregnant)

        // Treatment codes match the treatment wheel order: index 0 to 3 sent from
        // showPopupWindow2(7) returns here as the same label.
        when (result.isTakeTreatment) {
            0 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("否")
            1 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("口服药")
            2 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("胰岛素")
            else -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("口服药和胰岛素")
        }
    }


    /**
     * A load failure only shows a toast. The rows keep their previous text, and a null message
     * shows nothing.
     */
    override fun loadUserDetailsViewFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }
    }

    /**
     * Refreshes only the row named by apiType. Codes 10 to 13 also write a preference and send a
     * ChangeAvatar broadcast. Codes 18 and 24 write a preference only, and the other codes update
     * their row alone. A code not listed changes nothing.
     */
    override fun updateUserDetailsSuccess(entity: UpdateUserWithAvatarEntity) {
        when (apiType) {
            // This is the final step of the avatar chain. The reply's avatar URL replaces the
            // local file path, is drawn, is stored under avatar and is broadcast with operation 1.
            // entity.avatar must be non-null here, or the force-unwraps below throw.
            10 -> {
                avatar = entity.avatar
                /** 获取年龄 **/
                val formatter = SimpleDateFormat("yyyy")
                val curDate = Date(System.currentTimeMillis())//获取当前时间
                val str = formatter.format(curDate)
                val year: Int = Integer.parseInt(str)
                val age = if (entity.dateOfBirth.isNullOrEmpty()) 0 else year - Integer.parseInt(entity.dateOfBirth!!.substring(0, 4))
                /**
                 * error：加载失败默认显示头像
                 */
                val options = RequestOptions()
                        .error(AppUtils.getSrc(age, entity.gender, entity.isPregnant))
                Glide.with(this@PersonalInfoActivity)
                        .load(avatar)
                        .apply(options)
                        .into(findViewById<CircleImageView>(R.id.ci_personal))

                SharePreferUtil.putString("avatar", avatar!!)
                postBroadcast(1, avatar!!)
            }

            11 -> {
                findViewById<TextView>(R.id.tv_personal_gender).setText(entity.gender)
                // Gender is stored as an Int: the label "女" gives 1 and any other label gives 0,
                // the same codes the two gender buttons send.
                SharePreferUtil.putInt("gender", if (entity.gender == "女") 1 else 0)
                postBroadcast(3, entity.gender)
            }

            // The row is written up to three times in this branch and ends showing birth, the date
            // cut to ten characters with dots, which is also stored under dateOfBirth.
            12 -> {
                if (entity.dateOfBirth != null && entity.dateOfBirth != "") {
                    findViewById<TextView>(R.id.tv_personal_dateOfBirth).setText(entity.dateOfBirth!!.substring(0, 10).replace("-", "."))
                    findViewById<TextView>(R.id.tv_personal_dateOfBirth).setText(entity.dateOfBirth)
                } else {
                    findViewById<TextView>(R.id.tv_personal_dateOfBirth).setText("")
                }
                birth = entity.dateOfBirth!!.substring(0, 10).replace("-", ".")
                findViewById<TextView>(R.id.tv_personal_dateOfBirth).setText(birth)
                SharePreferUtil.putString("dateOfBirth", birth!!)
                /* 获取年龄 */
                val formatter = SimpleDateFormat("yyyy")
                val curDate = Date(System.currentTimeMillis())//获取当前时间
                val str = formatter.format(curDate)
                val year: Int = Integer.parseInt(str)
                // Age here uses birth, already in yyyy.MM.dd form, so its first four characters
                // are the year. A birth year thirty below the current year gives 30, which is
                // broadcast as text with operation 4.
                val age = year - Integer.parseInt(birth!!.substring(0, 4))
                postBroadcast(4, age.toString())
            }

            // The new name is stored under fullName and broadcast with operation 2. Like every
            // broadcast value, the name travels in the avatar extra.
            13 -> {
                findViewById<TextView>(R.id.tv_personal_name).setText(entity.fullName)
                SharePreferUtil.putString("fullName", entity.fullName)
                postBroadcast(2, entity.fullName)
            }

            // Height and weight replies only repaint their row; heightNum and weightNum already
            // hold the values that were sent.
            14 -> {
            findViewById<TextView>(R.id.tv_personal_height).setText("${entity.height}cm")
            }

            15 -> {
            findViewById<TextView>(R.id.tv_personal_weight).setText("${entity.weight}kg")
            }

            // Same label mapping as in loadUserDetailsViewSuccess; keep both in step with the
            // wheel list in showPopupWindow2(3).
            16 -> {
                when (entity.lifeStyle) {
                    0 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("坐式生活方式")
                    1 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("轻微活动")
                    2 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("中等强度健身")
                    3 -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("大强度健身")
                    else -> findViewById<TextView>(R.id.tv_personal_lifestyle).setText("专业运动员")
                }
            }

            17 -> {
                when (entity.issueType) {
                    0 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("1型糖尿病")
                    1 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("2型糖尿病")
                    2 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("妊娠糖尿病")
                    3 -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("体检")
                    else -> findViewById<TextView>(R.id.tv_personal_diseasetype).setText("其它")
                }
            }

            // Besides the row, the pregnancy reply toggles the four dependent rows and stores the
            // flag, matching what the load reply does.
            18 -> {
                if (entity.isPregnant) {
                    setVisibleForIsPregin(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_personal_pregnant).setText("是")
                } else {
                    setVisibleForIsPregin(View.GONE)
                    findViewById<TextView>(R.id.tv_personal_pregnant).setText("否")
                }
                SharePreferUtil.putBoolean("isPregnant", entity.isPregnant)
            }

            19 -> {
                if (entity.isHaveAFamilyHistory) {
                    findViewById<TextView>(R.id.tv_personal_familyhistory).setText("是")
                } else {
                    findViewById<TextView>(R.id.tv_personal_familyhistory).setText("否")
                }

            }
            // Same mapping as the when on isTakeTreatment in loadUserDetailsViewSuccess, written
            // as an if chain: 0, 1 and 2 pick their labels and anything else the combined one.
            20 -> {
                if (entity.isTakeTreatment == 0) {
                    findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("否")
                } else if (entity.isTakeTreatment == 1) {
                    findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("口服药")
                } else if (entity.isTakeTreatment == 2) {
                    findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("胰岛素")
                } else {
                    findViewById<TextView>(R.id.tv_personal_treatmentmethod).setText("口服药和胰岛素")
                }
            }
            21 -> {
                if (entity.isGiganticDelivery) {
                    findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).setText("是")
                } else {
                    findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).setText("否")
                }
            }
            22 -> {
                if (entity.isPolycysticOvarySyndrome) {
                    findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).setText("是")
                } else {
                    findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).setText("否")
                }
            }
            23 -> {
                if (entity.isGDMMedicalHistory) {
                    findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).setText("是")
                } else {
                    findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).setText("否")
                }
            }
            // The hbA1C reply updates the row, the field and the preference, so every later
            // single-field update resends this new value.
            24 -> {
                findViewById<TextView>(R.id.tv_personal_hbA1C).setText("${entity.hbA1C}%")
                hbA1C = entity.hbA1C
                SharePreferUtil.putFloat("hbA1C", entity.hbA1C)
            }
        }
    }

    /**
     * An update failure only shows a toast. apiType keeps its value and the row is left unchanged.
     */
    override fun updateUserDetailsFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }
    }

    /** documentView  */

    override fun documentViewSuccess(result: ArrayList<DocumentEntity>) {
        // This is the middle step of the avatar chain. The first uploaded document's URL goes into
        // the avatar slot, the fourth after userId, and the reply is read under apiType 10, set
        // when the avatar popup opened. An empty result list makes result[0] throw.
        val documentEntity = result[0]
        // The local avatar shadows the field, which still holds the file path until the update
        // reply replaces it.
        val avatar = documentEntity.documentUrl
        updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, avatar, null, null, null, null, null, null, null, null, null, null,null,hbA1C)
    }

    /**
     * An upload failure only shows a toast, and no update request is sent.
     */
    override fun documentViewFailed(message: String?) {
        message?.let { ToastUtil.ShowToast(it) }
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }

    /*
    * 点击事件
    * */
    @OnClick(R.id.ar_personal_fullName, R.id.ar_personal_dateOfBirth, R.id.ar_personal_avatar, R.id.ar_personal_gender, R.id.tv_personal_gender, R.id.ar_personal_height, R.id.ar_personal_weight, R.id.ar_personal_lifestyle, R.id.ar_personal_diseasetype, R.id.ar_personal_pregnant, R.id.ar_personal_familyhistory, R.id.ar_personal_treatmentmethod, R.id.ar_personal_isGiganticDelivery, R.id.ar_personal_isPolycysticOvarySyndrome, R.id.ar_personal_isGDMMedicalHistory, R.id.ar_personal_hbA1C)
    fun onViewClicked(view: View) {
        // Each row opens one of three editors. Avatar and gender use the button popup, and ten
        // rows use the wheel popup with a which code from 1 to 10. Name and hbA1C open
        // ChangeNameActivity with type 1 or 2. tv_personal_gender is bound but reaches the empty
        // else branch.
        when (view.id) {
            // showPopupWindow must run first because it creates the pop and ll_pop that the next
            // two lines force-unwrap.
            R.id.ar_personal_avatar -> {
                showPopupWindow(1)
                ll_pop!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            // The entered name returns through onActivityResult with request code 1 and result
            // code 4.
            R.id.ar_personal_fullName -> {
                val intent = Intent(this, ChangeNameActivity::class.java)
                intent.putExtra("type", 1)
                startActivityForResult(intent, 1)
            }
            R.id.ar_personal_gender -> {
                showPopupWindow(2)
                ll_pop!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            // showPopupWindow2 sets ll_popup1 and pop; nothing is sent until its confirm area is
            // tapped.
            R.id.ar_personal_height -> {
                showPopupWindow2(1)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_weight -> {
                showPopupWindow2(2)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_lifestyle -> {
                showPopupWindow2(3)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_diseasetype -> {
                showPopupWindow2(4)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_pregnant -> {
                showPopupWindow2(5)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_familyhistory -> {
                showPopupWindow2(6)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_treatmentmethod -> {
                showPopupWindow2(7)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_isGiganticDelivery -> {
                showPopupWindow2(8)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_isPolycysticOvarySyndrome -> {
                showPopupWindow2(9)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_isGDMMedicalHistory -> {
                showPopupWindow2(10)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                //设置PopupWindow显示在底部
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            // hbA1C is edited in ChangeNameActivity too; its value returns with request code 2 and
            // result code 5.
            R.id.ar_personal_hbA1C -> {
                val intent = Intent(this, ChangeNameActivity::class.java)
                intent.putExtra("type", 2)
                startActivityForResult(intent, 2)

            }
            else -> {
            }
        }
    }

    /*
    * 返回格式化时间
    * */
    fun getTime(date: Date): String {
        // The pattern uses the default locale and gives the same dotted yyyy.MM.dd form that the
        // birth-date row shows.
        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")//日期格式
        val str = simpleDateFormat.format(date)
        return str
    }

    /**
     * Builds the two-button bottom popup. Type 1 offers camera and album and sets apiType 10 at
     * once, so a later upload reply is read as an avatar update. Type 2 offers the two gender
     * labels, sends 0 or 1 straight away and sets apiType 11. Any other type keeps the layout's
     * button text with no listeners. Cancel and taps on rl_parent dismiss without sending
     * anything.
     */
    fun showPopupWindow(type: Int) {
        //设置contentView
        pop = PopupWindow(this@PersonalInfoActivity)
        // The layout is inflated with a null parent, so the popup's own width and height settings
        // below decide its size.
        val contentView = layoutInflater.inflate(R.layout.updateavatar, null)
        ll_pop = contentView.findViewById<View>(R.id.ll_pop) as LinearLayout
        pop!!.setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
        pop!!.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        // A non-null background together with focusable and outside-touchable lets a tap outside
        // the popup, or the back key, close it.
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.setFocusable(true)
        pop!!.setOutsideTouchable(true)
        pop!!.setContentView(contentView)
        val rl_parent = contentView.findViewById<View>(R.id.rl_parent) as RelativeLayout
        val bt1 = contentView.findViewById<View>(R.id.item_popupwindows_phone) as Button
        val bt2 = contentView.findViewById<View>(R.id.item_popupwindows_title) as Button
        val bt3 = contentView.findViewById<View>(R.id.item_popupwindows_cancel1) as Button
        bt1.setTextColor(-0xe16f01)
        bt2.setTextColor(-0xe16f01)
        if (type == 1) {
            apiType = 10
            bt1.text = "拍照"
            bt2.text = "从手机相册选择"
            bt1.setOnClickListener { // 拍照
                // The camera path needs CAMERA and the album path needs WRITE_EXTERNAL_STORAGE.
                // Each either launches at once or waits for onRequestPermissionsResult.
                requestPermission(Manifest.permission.CAMERA, CAMERA)
            }
            bt2.setOnClickListener { // 从手机相册选择

                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, ALBUM)
            }
        } else if (type == 2) {
            apiType = 11
            bt1.text = "男"
            bt2.text = "女"
            // Gender goes in the first slot after userId: this button sends 0 and the other sends
            // 1. Each reply is handled under apiType 11.
            bt1.setOnClickListener {
                updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null,hbA1C)
                pop!!.dismiss()
                ll_pop!!.clearAnimation()

            }
            bt2.setOnClickListener {
                updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, 1, null, null, null, null, null, null, null, null, null, null, null, null, null, null,hbA1C)
                pop!!.dismiss()
                ll_pop!!.clearAnimation()

            }
        }

        //相当于给最上层布局设置一个点击事件
        rl_parent.setOnClickListener {
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }

        //取消按钮
        bt3.setOnClickListener {
            //销毁弹出框
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
    }

    /**
     * Builds the wheel picker popup for which 1 to 10; confirming sets apiType to which plus 13,
     * so which 5 becomes 18. The chosen label lives in str, which the lambdas capture by
     * reference, so the confirm handler reads whatever the wheel last reported. The label lists
     * and the label-to-code chains must keep the same order.
     */
    fun showPopupWindow2(which: Int) {
        //滚轮当前选中的选项
        var str: String? = null
        //设置contentView
        pop = PopupWindow(this@PersonalInfoActivity)
        val contentView = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = contentView.findViewById<LinearLayout>(R.id.ll_popup1)
        pop!!.setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
        pop!!.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.setFocusable(true)
        pop!!.setOutsideTouchable(true)
        pop!!.setContentView(contentView)
        val parent1 = contentView.findViewById<View>(R.id.parent1) as AutoRelativeLayout
        val ar_cancel = contentView.findViewById<View>(R.id.ar_cancel) as AutoRelativeLayout
        val tv_pop_title = contentView.findViewById<View>(R.id.tv_pop_title) as TextView
        val ar_sure = contentView.findViewById<View>(R.id.ar_sure) as AutoRelativeLayout
        val wheelview = contentView.findViewById<View>(R.id.wheelview) as WheelView
        // Tapping parent1 dismisses without sending, just like the cancel area.
        parent1.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        // Runs at tap time, after str has been seeded with the first label and possibly changed by
        // the wheel listener set further down.
        ar_sure.setOnClickListener {

            when (which) {
                1 -> {
                    apiType = 14
                    // Here str is always one of the numeric labels 140 to 220, so parseInt
                    // succeeds. Picking index 30 sends 170 in the tenth slot after userId.
                    heightNum = Integer.parseInt(str)
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, heightNum, null, null, null, null, null,hbA1C)

                }
                2 -> {
                    apiType = 15
                    // Weight labels run from 20 to 150, so index 0 sends 20; weight is the
                    // eleventh slot after userId.
                    weightNum = Integer.parseInt(str)
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, weightNum, null, null, null, null,hbA1C)
                }
                3 -> {
                    apiType = 16
                    lifeStyle = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    // Labels become codes by list position, 0 to 3, and anything else, including
                    // the fifth label, sends 4; lifestyle is the twelfth slot.
                    if (lifeStyle.equals("坐式生活方式")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null,hbA1C)
                    } else if (lifeStyle.equals("轻微活动")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, 1, null, null, null,hbA1C)
                    } else if (lifeStyle.equals("中等强度健身")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, 2, null, null, null,hbA1C)
                    } else if (lifeStyle.equals("大强度健身")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, 3, null, null, null,hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, 4, null, null, null,hbA1C)
                    }

                }
                4 -> {
                    apiType = 17
                    diseaseType = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    // The first four labels send 0 to 3. The fifth wheel label matches none of
                    // them and reaches the else branch, which sends 4. Disease type is the ninth
                    // slot after userId.
                    if (diseaseType.equals("1型糖尿病")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null,hbA1C)
                    } else if (diseaseType.equals("2型糖尿病")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, 1, null, null, null, null, null, null,hbA1C)
                    } else if (diseaseType.equals("妊娠糖尿病")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, 2, null, null, null, null, null, null,hbA1C)
                    } else if (diseaseType.equals("体检")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, 3, null, null, null, null, null, null,hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, 4, null, null, null, null, null, null,hbA1C)
                    }

                }
                5 -> {
                    apiType = 18
                    isPregnant = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    // The yes/no wheels send true for the label "是" and false otherwise. The
                    // pregnancy flag is the fifth slot after userId.
                    if (isPregnant.equals("是")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, true, null, null, null, null, null, null, null, null, null, null,hbA1C)

                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null,hbA1C)
                    }
                }
                6 -> {
                    apiType = 19
                    isFamilyHistory = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    // Family history is the seventh slot after userId.
                    if (isFamilyHistory.equals("是")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, true, null, null, null, null, null, null, null, null,hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null,hbA1C)
                    }
                }
                7 -> {
                    apiType = 20
                    isTakeTreatment = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    // "否" sends 0, the next two labels send 1 and 2, and the combined label falls
                    // to 3. Treatment is the eighth slot.
                    if (isTakeTreatment.equals("否")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, null,hbA1C)
                    } else if (isTakeTreatment.equals("口服药")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, 1, null, null, null, null, null, null, null,hbA1C)
                    } else if (isTakeTreatment.equals("胰岛素")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, 2, null, null, null, null, null, null, null,hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, 3, null, null, null, null, null, null, null,hbA1C)
                    }
                }
                8 -> {
                    apiType = 21
                    isGiganticDelivery = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    // The three pregnancy-history answers use slots 13, 14 and 15 after userId, in
                    // the order of which 8, 9 and 10.
                    if (isGiganticDelivery.equals("是")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, null, true, null, null,hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null,hbA1C)
                    }

                }
                9 -> {
                    apiType = 22
                    isPolycysticOvarySyndrome = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    if (isPolycysticOvarySyndrome.equals("是")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, null, null, true, null,hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null,hbA1C)
                    }

                }
                10 -> {
                    apiType = 23
                    isGDMMedicalHistory = str
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
                    if (isGDMMedicalHistory.equals("是")) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true,hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,hbA1C)
                    }

                }

            }
            //销毁弹出框
            pop!!.dismiss()
            // Confirm always closes the popup, whichever branch ran, including a which with no
            // branch.
            ll_popup1!!.clearAnimation()
        }
        ar_cancel.setOnClickListener { //取消按钮
            //销毁弹出框
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        // Titles are chosen per which; a value outside 1 to 10 keeps the layout's own title.
        if (which == 1) {
            tv_pop_title.text = "选择身高"
        } else if (which == 2) {
            tv_pop_title.text = "选择体重"
        } else if (which == 3) {
            tv_pop_title.text = "选择生活方式"
        } else if (which == 4) {
            tv_pop_title.text = "选择疾病种类"
        } else if (which == 5) {
            tv_pop_title.text = "选择是否怀孕"
        } else if (which == 6) {
            tv_pop_title.text = "选择是否有家族病史"
        } else if (which == 7) {
            tv_pop_title.text = "选择治疗方式"
        } else if (which == 8) {
            tv_pop_title.text = "分娩有无巨大儿"
        } else if (which == 9) {
            tv_pop_title.text = "是否多囊卵巢综合征"
        } else if (which == 10) {
            tv_pop_title.text = "有无GDM病史"
        }
        // With cycling off, the wheel stops at its first and last labels.
        wheelview.setCyclic(false)
        val mOptionsItems = ArrayList<String>()
        if (which == 1) {
            // Heights from 140 to 220 inclusive give 81 labels; the weights below, 20 to 150, give
            // 131.
            for (i in 140..220) {
                mOptionsItems.add(i.toString())
            }
        } else if (which == 2) {
            for (i in 20..150) {
                mOptionsItems.add(i.toString())
            }
        } else if (which == 3) {
            mOptionsItems.add("坐式生活方式")
            mOptionsItems.add("轻微活动")
            mOptionsItems.add("中等强度健身")
            mOptionsItems.add("大强度健身")
            mOptionsItems.add("专业运动员")
        } else if (which == 4) {
            mOptionsItems.add("1型糖尿病")
            mOptionsItems.add("2型糖尿病")
            mOptionsItems.add("妊娠糖尿病")
            mOptionsItems.add("体检")
            mOptionsItems.add("其他")
        } else if (which == 5) {
            mOptionsItems.add("是")
            mOptionsItems.add("否")
        } else if (which == 6) {
            mOptionsItems.add("是")
            mOptionsItems.add("否")
        } else if (which == 7) {
            mOptionsItems.add("否")
            mOptionsItems.add("口服药")
            mOptionsItems.add("胰岛素")
            mOptionsItems.add("口服药和胰岛素")
        } else if (which == 8) {
            mOptionsItems.add("是")
            mOptionsItems.add("否")
        } else if (which == 9) {
            mOptionsItems.add("是")
            mOptionsItems.add("否")
        } else if (which == 10) {
            mOptionsItems.add("是")
            mOptionsItems.add("否")
        }
        // Seeds str with the first label, so confirming without scrolling sends the first option,
        // such as 140 for height. For a which outside 1 to 10 the list is empty and this index
        // throws.
        str = mOptionsItems[0]

        wheelview.adapter = ArrayWheelAdapter(mOptionsItems)
        wheelview.setOnItemSelectedListener(object : OnItemSelectedListener {

            override fun onItemSelected(index: Int) {
                // Each selection replaces str with the label at the reported index.
                str = mOptionsItems[index]
            }
        })
    }


    /*
     * 权限
     * */
    private fun requestPermission(permission: String, requestCode: Int) {
        // Runtime checks apply from API 23; earlier versions launch straight away. A denied check
        // asks with request code 1 rather than CAMERA or ALBUM, so onRequestPermissionsResult
        // tells the two apart by the permission name.
        if (Build.VERSION.SDK_INT >= 23) {
            //判断有没有该权限,PERMISSION_GRANTED代表有权限,PERMISSION_DENIED代表没权限
            val result = ContextCompat.checkSelfPermission(this, permission)
            if (result == PackageManager.PERMISSION_GRANTED) {
                //有该权限
                operation(requestCode)
            } else {
                //没权限申请
                ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
            }
        } else {
            operation(requestCode)
        }
    }

    /**
     * Launches the camera or the album picker by request code, and any code other than CAMERA
     * opens the album. Both branches close the avatar popup, so pop and ll_pop must exist. That
     * holds when the call starts from that popup or from a permission grant begun there.
     */
    private fun operation(requestCode: Int) {
        if (requestCode == CAMERA) { //相机
            // Without an output URI the capture returns only a small bitmap in the result extras
            // under data, which onActivityResult reads.
            val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(openCameraIntent, CAMERA)
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        } else { //选择相册
            val openAlbumIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(openAlbumIntent, ALBUM)
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
    }

    /** 回调数据  */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles four results. Camera and album lead to upload, request code 1 with result 4
        // sends a new name, and request code 2 with result 5 sends a new hbA1C. The
        // ChangeNameActivity codes 1 and 2 do not clash with CAMERA and ALBUM.
        super.onActivityResult(requestCode, resultCode, data)
        //相机
        if (requestCode == CAMERA && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            // The capture is saved to external storage, so when it is not mounted the flow ends
            // with nothing uploaded.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                return
            }
            val time = android.text.format.DateFormat()
            // Builds the file name from the current time in the China locale with pattern
            // yyyyMMdd_hhmmss, where hh is the 12-hour hour, plus .jpg.
            val dateFormat = android.text.format.DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
            val n = "$dateFormat.jpg"
            val bundle = data.extras
            // The bitmap sits in the extras under data; a reply without an extras bundle makes the
            // unwrap throw.
            val bmp = bundle!!.get("data") as Bitmap
            var fout: FileOutputStream? = null
            try {
                // The path is UtilImags.SHOWFILEURL plus a slash and the file name. An IOException
                // here is swallowed and leaves avatar unchanged.
                avatar = UtilImags.SHOWFILEURL(this) + "/" + n
                Log.e("------11111---", avatar!!)
            } catch (e: IOException) {

            }

            try {
                fout = FileOutputStream(avatar)
                // Writes a JPEG at quality 100. A FileNotFoundException returns before upload, but
                // the finally block below still flushes and closes any open stream.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return
            } finally {
                try {
                    fout?.flush()
                    fout?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // upload reads the avatar field as the file to send.
            upload()
        }
        //相册
        if (requestCode == ALBUM && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            try {
                // The picked URI is resolved to a file path through the DATA column, and the
                // cursor is closed in finally even if reading the column fails.
                val selectedImage = data.data
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val c = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                try {
                    c!!.moveToFirst()
                    val columnIndex = c.getColumnIndex(filePathColumn[0])
                    avatar = c.getString(columnIndex)
                } finally {
                    c?.close()
                }
                // UtilImags.getSmallBitmap returns a path that replaces avatar before upload. Any
                // exception in this block is printed and ends the flow without uploading.
                avatar = UtilImags.getSmallBitmap(avatar)
                upload()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // ChangeNameActivity type 1 returns the name under the name extra. It goes in the third
        // slot after userId, and its reply is handled under apiType 13.
        if (requestCode == 1 && resultCode == 4) {
            apiType = 13
            val name = data!!.getStringExtra("name")
            updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
            updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, name, null, null, null, null, null, null, null, null, null, null, null, null,hbA1C)
        }
        // Type 2 comes back with result code 5 and the value as a string in "hbA1C"; it must parse
        // as a float or toFloat throws. The local value shadows the field, which is set only when
        // the apiType 24 reply arrives.
        if (requestCode == 2 && resultCode == 5) {
            apiType = 24
            val  hbA1C = data!!.getStringExtra("hbA1C")
            updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this@PersonalInfoActivity)
            updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,hbA1C!!.toFloat())
        }

    }

    /*
    * 请求权限后，权限回调 , 返回值通过grantResults数组中获取,将数组中的每个int值跟PackageManager.PERMISSION_GRANTED做比较
    *
    * PERMISSION_GRANTED: 用户同意权限
    * PERMISSION_DENIED : 用户拒绝权限
    *
    *requestCode    请求码
    *permission     请求权限数组
    *grantResults   请求结果数组
    * */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty grant array, which Android delivers when the request is interrupted, is
        // ignored.
        if (grantResults.isEmpty()) return
        // Only request code 1 is handled, the code requestPermission always uses. The first
        // permission name decides whether the camera or the album resumes, or which denial toast
        // appears.
        when (requestCode) {
            1 ->
                //所有权限都申请成功了
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[0] == Manifest.permission.CAMERA) {
                        operation(CAMERA)
                    } else {
                        operation(ALBUM)
                    }
                } else { //有一个或多个权限被拒绝,请到相应软件权限设置中手动打开该软件的相关权限
                    if (permissions[0] == Manifest.permission.CAMERA) {
                        Toast.makeText(this, "相机权限被拒绝，请到设置中打开相关权限", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "读写权限被拒绝，请到设置中打开相关权限", Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    /** 发送广播  */
    private fun postBroadcast(operation: Int, avatar: String) {
        // Sends an implicit ChangeAvatar broadcast with an operation code: 1 for avatar, 2 for
        // name, 3 for gender and 4 for age. Whatever the operation, the new value always travels
        // in the avatar extra.
        val intent = Intent()
        intent.putExtra("operation", operation)
        intent.action = "ChangeAvatar"
        intent.putExtra("avatar", avatar)
        sendBroadcast(intent)
    }

    /**
     * Sends the file at avatar as a multipart form with a file part named after the file and a
     * userName part from preferences, then hands the parts to DocumentPresenter.
     * documentViewSuccess continues the chain, and avatar must name an existing file at this
     * point.
     */
    private fun upload() {
        // A missing userName preference sends an empty string in the userName part.
        val ushellid = SharePreferUtil.getString("userName", "")
        val file = File(avatar)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val imageBody = RequestBody.create(MediaType.parse("image/png"), file)
        builder.addFormDataPart("file", file.name, imageBody)
        builder.addFormDataPart("userName", ushellid)
        val parts = builder.build().parts()
        documentPresenter = DocumentPresenterImpl(this)
        documentPresenter!!.document(accessToken!!, parts)
    }

    /**
     * Reads stored session values with defaults: an empty token, id 0 and hbA1C 0. It then starts
     * the profile load whose reply fills the rows.
     */
    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        userId = SharePreferUtil.getInt("user_id_g", 0)
        hbA1C = SharePreferUtil.getFloat("hbA1C", 0.0f)
        loadUserDetailsPresenter = LoadUserDetailsPresenterImpl(this)
        loadUserDetailsPresenter!!.loadUserDetails(accessToken!!, userId!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife.bind, which attaches the @OnClick handler to
        // its views.
        setContentView(R.layout.activity_personal_info)
        ButterKnife.bind(this)
        // The title bar's back icon finishes the activity.
        TitleBuilder2(this)
                .setTitleText("个人信息")
                .setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening(View.OnClickListener { this@PersonalInfoActivity.finish() })
        // Runs last so the load reply finds the layout and bindings in place.
        initView()
    }

    /**
     * Shows or hides together the gigantic delivery, polycystic ovary syndrome, GDM history and
     * hbA1C rows, following the pregnancy answer.
     */
    private fun setVisibleForIsPregin(visibility: Int) {
        findViewById<AutoRelativeLayout>(R.id.ar_personal_isGiganticDelivery).visibility = visibility
        findViewById<AutoRelativeLayout>(R.id.ar_personal_isPolycysticOvarySyndrome).visibility = visibility
        findViewById<AutoRelativeLayout>(R.id.ar_personal_isGDMMedicalHistory).visibility = visibility
        findViewById<AutoRelativeLayout>(R.id.ar_personal_hbA1C).visibility = visibility
    }

}
