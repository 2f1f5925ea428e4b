/*
 * Shows and edits the user's profile. On start it reads the stored token, user id and cached
 * hbA1C, loads the profile through a load presenter and fills every row, hiding four
 * pregnancy-related rows unless the user is pregnant. Tapping a row opens a two-button bottom
 * sheet (avatar, gender), a wheel-picker sheet (ten other fields) or a separate editing screen
 * (name, hbA1C). Each choice is sent as one update call, and the code left in apiType tells
 * updateUserDetailsSuccess which row to refresh, store and broadcast. A new avatar comes from the
 * camera or the gallery after a runtime permission check. It is uploaded as a multipart file, and
 * the returned document URL is then sent as an avatar update.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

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
import android.text.format.DateFormat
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
import com.pelnefen.android.bloodsugar.activity.BaseActivity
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
 * description ：个人信息
 */
class PersonalInfoActivity : BaseActivity(), DocumentView, UpdateUserDetailsView, LoadUserDetailsView {
    /**
     * Called by the load presenter with the whole profile, and fills every row in one pass;
     * updateUserDetailsSuccess refreshes only the row named by apiType. It also seeds the hbA1C
     * field and writes the isPregnant and hbA1C preferences, which later update calls and other
     * screens read.
     */
    override fun loadUserDetailsViewSuccess(result: UpdateUserWithAvatarEntity) {
        val simpleDate = SimpleDateFormat("yyyy")
        val currentTime = Date(System.currentTimeMillis())
        // Only the year is formatted, so parsing gives a plain integer that the birth year can be
        // subtracted from.
        val nowTime = simpleDate.format(currentTime).toInt()
        // dateOfBirth should start with a four-digit year, else the age is taken as 0. Age is the
        // current year minus the birth year, with month and day ignored. Someone not yet past this
        // year's birthday counts one year older.
        val birth_uplan = result.dateOfBirth?.takeIf { it.length >= 4 }?.substring(0, 4)?.toIntOrNull() ?: nowTime
        val age = nowTime - birth_uplan
        // The age, gender and pregnancy flag go to AppUtils.getSrc. Its result is set as the Glide
        // error drawable, so it shows whenever the avatar can't be loaded.
        val src = AppUtils.getSrc(age, result.gender, result.isPregnant)
        val options = RequestOptions().error(src)
        // An empty avatar in the response leaves the field unchanged, so the view reloads whatever
        // path or URL it already held.
        if (!TextUtils.isEmpty(result.avatar)) {
            avatar = result.avatar
        }
        Glide.with(this@PersonalInfoActivity)
                .load(avatar)
                .apply(options)
                .into(findViewById<View>(R.id.ci_personal) as CircleImageView)
        findViewById<TextView>(R.id.tv_personal_name).text = result.fullName
        findViewById<TextView>(R.id.tv_personal_gender).text = result.gender
        if (result.dateOfBirth != null && result.dateOfBirth != "") {
            // Keeps the first ten characters and turns dashes into dots, so a value shaped
            // yyyy-MM-dd with a time part after it shows as yyyy.MM.dd. It expects at least ten
            // characters.
            findViewById<TextView>(R.id.tv_personal_dateOfBirth).text = (result.dateOfBirth!!.substring(0, 10).replace("-", "."))
        } else {
            findViewById<TextView>(R.id.tv_personal_dateOfBirth).text = ""
        }
        findViewById<TextView>(R.id.tv_personal_height).text = "${result.height}cm"
        findViewById<TextView>(R.id.tv_personal_weight).text = "${result.weight}kg"
        // Codes 0 to 3 each get their own label, and any other value, 4 included, shows the last
        // label. The wheel list and the update path use the same order.
        when (result.lifeStyle) {
            0->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "坐式生活方式"
            1->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "轻微活动"
            2->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "中等强度健身"
            3->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "大强度健身"
            else->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "专业运动员"
        }
        // Codes 0 to 3 get the four named types, and every other code shows 其它. The wheel sends 4
        // for its fifth entry, so that entry displays here through else.
        when (result.issueType) {
            0-> findViewById<TextView>(R.id.tv_personal_diseasetype).text = "1型糖尿病"
            1-> findViewById<TextView>(R.id.tv_personal_diseasetype).text = "2型糖尿病"
            2-> findViewById<TextView>(R.id.tv_personal_diseasetype).text = "妊娠糖尿病"
            3-> findViewById<TextView>(R.id.tv_personal_diseasetype).text = "体检"
            else-> findViewById<TextView>(R.id.tv_personal_diseasetype).text ="其它"
        }
        // Pregnancy sets the label and also shows or hides the big-baby, PCOS, GDM-history and
        // hbA1C rows.
        if (result.isPregnant) {
            findViewById<TextView>(R.id.tv_personal_pregnant).text = "是"
            setVisibleForIsPregin(View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.tv_personal_pregnant).text = "否"
            setVisibleForIsPregin(View.GONE)
        }
        if (result.isGiganticDelivery) {
            findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).text = "是"
        } else {
            findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).text = "否"
        }
        if (result.isPolycysticOvarySyndrome) {
            findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).text = "是"
        } else {
            findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).text = "否"
        }
        if (result.isGDMMedicalHistory) {
            findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).text = "是"
        } else {
            findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).text =  "否"
        }
        // The loaded hbA1C replaces the value read from preferences in initView and is saved back,
        // because every later update call sends this field as its last argument.
        hbA1C = result.hbA1C
        SharePreferUtil.putFloat("hbA1C", result.hbA1C)
        findViewById<TextView>(R.id.tv_personal_hbA1C).text = "${hbA1C}%"
        if (result.isHaveAFamilyHistory) {
            findViewById<TextView>(R.id.tv_personal_familyhistory).text = "是"
        } else {
            findViewById<TextView>(R.id.tv_personal_familyhistory).text =  "否"
        }
        // Other screens can read the stored pregnancy flag without reloading the profile.
        SharePreferUtil.putBoolean("isPregnant", result.isPregnant)
        // Treatment codes 0, 1 and 2 map to none, oral drug and insulin, and anything else shows
        // the combined label. The wheel sends 3 for that combined label.
        when (result.isTakeTreatment) {
            0 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "否"
            1 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "口服药"
            2 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "胰岛素"
            else -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "口服药和胰岛素"
        }
    }

    /**
     * A null message produces no feedback at all. Otherwise the server's text is toasted as it is.
     */
    override fun loadUserDetailsViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }


    /**
     * Both are read in initView and force-unwrapped in every request, so initView has to run
     * before any click or result handler sends anything.
     */
    var userId: Int? = null
    var accessToken: String? = null
    /**
     * Holds either a server URL or a local file path. The camera and gallery handlers set a file
     * path for upload to read, and the avatar branch of the update response replaces it with the
     * returned URL.
     */
    var avatar: String? = null
    /**
     * Parsed from the confirmed wheel text and sent as the twelfth and thirteenth update
     * arguments.
     */
    var heightNum: Int? = null
    var weightNum: Int? = null
    /**
     * Each holds the raw wheel label last confirmed for its field. The confirm handler maps the
     * label to the code or boolean the update call expects.
     */
    var lifeStyle: String? = null
    var diseaseType: String? = null
    var isPregnant: String? = null
    var isFamilyHistory: String? = null
    var isTakeTreatment: String? = null
    var isGiganticDelivery: String? = null
    var isPolycysticOvarySyndrome: String? = null
    var isGDMMedicalHistory: String? = null
    /**
     * Sent as the last argument of every update except the hbA1C edit itself. It is seeded from
     * preferences with 0f when absent, then replaced by the loaded profile and by each confirmed
     * hbA1C change.
     */
    var hbA1C: Float? = null

    /**
     * Both sheet builders share pop, and each build replaces it with a new window. ll_pop is the
     * animated content of the avatar/gender sheet, and ll_popup1 is that of the wheel sheet.
     */
    var pop: PopupWindow? = null
    var ll_pop: LinearLayout? = null
    var ll_popup1: LinearLayout? = null

    /**
     * Request codes passed to operation and startActivityForResult. onActivityResult uses them to
     * tell camera results from gallery results.
     */
    val CAMERA = 500
    val ALBUM = 520

    var documentPresenter: DocumentPresenter? = null
    /**
     * Each update path sets this before sending its request. updateUserDetailsSuccess reads it
     * when the response arrives to pick which row to refresh.
     */
    var apiType: Int? = null
    var updateUserDetailsPresenter: UpdateUserDetailsPresenter? = null
    var loadUserDetailsPresenter: LoadUserDetailsPresenter? = null
    /**
     * Birth date in the dotted yyyy.MM.dd form, as shown in the row and saved under dateOfBirth.
     */
    var birth: String? = null
    var TreatmentMethod: String? = null


    /**
     * Every update response carries the full profile entity, but only the field for the current
     * apiType is applied. The branch comes from the activity's apiType, not from the response, so
     * apiType must still hold the code of the request being answered.
     */
    override fun updateUserDetailsSuccess(result: UpdateUserWithAvatarEntity) {
        // 10 avatar, 11 gender, 12 birth date, 13 name, 14 height, 15 weight, 16 lifestyle, 17
        // disease type, 18 pregnancy, 19 family history, 20 treatment, 21 to 23 the three
        // pregnancy-only flags, 24 hbA1C. Codes 14 to 23 are 13 plus the wheel number.
        when (apiType) {
            // Final step of the avatar flow: shows the server URL, stores it under avatar and
            // broadcasts operation 1. The age here parses the first four characters of dateOfBirth
            // directly, so a birth date has to be present.
            10 -> {
                avatar = result.avatar
                val simpleDate = SimpleDateFormat("yyyy")
                val currentTime = Date(System.currentTimeMillis())
                val nowTime = simpleDate.format(currentTime).toInt()
                val birth_uplan = Integer.parseInt(result.dateOfBirth!!.substring(0,4))
                val age = nowTime - birth_uplan
                val src = AppUtils.getSrc(age, result.gender, result.isPregnant)
                val options = RequestOptions().error(src)
                Glide.with(this@PersonalInfoActivity)
                        .load(avatar)
                        .apply(options)
                        .into(findViewById<View>(R.id.ci_personal) as CircleImageView)
                SharePreferUtil.putString("avatar", avatar!!)
                postBroadcast(1, avatar!!)
            }
            // The gender text from the response is shown, stored and broadcast as operation 3.
            11 -> {
                findViewById<TextView>(R.id.tv_personal_gender).text = result.gender
                SharePreferUtil.putString("gender", result.gender)
                postBroadcast(3, result.gender)
            }
            // The row ends up showing the dotted form set just below, because that later
            // assignment replaces the two above.
            12 -> {
                if (result.dateOfBirth != null && result.dateOfBirth != "") {
                    findViewById<TextView>(R.id.tv_personal_dateOfBirth).text = (result.dateOfBirth!!.substring(0, 10).replace("-", "."))
                    findViewById<TextView>(R.id.tv_personal_dateOfBirth).text = (result.dateOfBirth)
                } else {
                    findViewById<TextView>(R.id.tv_personal_dateOfBirth).text = ""
                }
                // Takes the date part only and switches dashes to dots. The age below reads the
                // first four characters of this string.
                birth = result.dateOfBirth!!.substring(0, 10).replace("-", ".")
                findViewById<TextView>(R.id.tv_personal_dateOfBirth).text = birth
                SharePreferUtil.putString("dateOfBirth", birth!!)
                val simpleDate = SimpleDateFormat("yyyy")
                val currentTime = Date(System.currentTimeMillis())
                val nowTime = simpleDate.format(currentTime).toInt()
                // Worked example: if the current year formats as Y and birth starts with Y-30, the
                // age broadcast as operation 4 is the text 30.
                val birth_uplan = Integer.parseInt(birth!!.substring(0,4))
                val age = nowTime - birth_uplan
                postBroadcast(4, age.toString())
            }
            // The new full name is shown, saved under fullName and broadcast as operation 2.
            13 -> {
                findViewById<TextView>(R.id.tv_personal_name).text = result.fullName
                SharePreferUtil.putString("fullName", result.fullName)
                postBroadcast(2, result.fullName)
            }
            // Height and weight only change the row text; neither is written to preferences or
            // broadcast.
            14 -> findViewById<TextView>(R.id.tv_personal_height).text = "${result.height}cm"
            15 -> findViewById<TextView>(R.id.tv_personal_weight).text = "${result.weight}kg"
            16 -> {
                when (result.lifeStyle) {
                    0->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "坐式生活方式"
                    1->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "轻微活动"
                    2->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "中等强度健身"
                    3->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "大强度健身"
                    else->findViewById<TextView>(R.id.tv_personal_lifestyle).text = "专业运动员"
                }
            }
            17 -> {
                when (result.issueType) {
                    0->findViewById<TextView>(R.id.tv_personal_diseasetype).text = "1型糖尿病"
                    1->findViewById<TextView>(R.id.tv_personal_diseasetype).text = "2型糖尿病"
                    2->findViewById<TextView>(R.id.tv_personal_diseasetype).text = "妊娠糖尿病"
                    3-> findViewById<TextView>(R.id.tv_personal_diseasetype).text = "体检"
                    else->findViewById<TextView>(R.id.tv_personal_diseasetype).text = "其它"
                }
            }
            // Pregnancy changes apply the same visibility rule as the full load and update the
            // stored flag.
            18 -> {
                if (result.isPregnant) {
                    setVisibleForIsPregin(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_personal_pregnant).text=("是")
                } else {
                    setVisibleForIsPregin(View.GONE)
                    findViewById<TextView>(R.id.tv_personal_pregnant).text = ("否")
                }
                SharePreferUtil.putBoolean("isPregnant", result.isPregnant)
            }
            19 -> {
                if (result.isHaveAFamilyHistory) {
                    findViewById<TextView>(R.id.tv_personal_familyhistory).text = "是"
                } else {
                    findViewById<TextView>(R.id.tv_personal_familyhistory).text = "否"
                }
            }
            20 -> {
                when (result.isTakeTreatment) {
                    0 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "否"
                    1 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "口服药"
                    2 -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "胰岛素"
                    else -> findViewById<TextView>(R.id.tv_personal_treatmentmethod).text = "口服药和胰岛素"
                }
            }
            21 -> {
                if (result.isGiganticDelivery) {
                    findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).text = "是"
                } else {
                    findViewById<TextView>(R.id.tv_personal_isGiganticDelivery).text = "否"
                }
            }
            22 -> {
                if (result.isPolycysticOvarySyndrome) {
                    findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).text = "是"
                } else {
                    findViewById<TextView>(R.id.tv_personal_isPolycysticOvarySyndrome).text = "否"
                }
            }
            23 -> {
                if (result.isGDMMedicalHistory) {
                    findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).text = "是"
                } else {
                    findViewById<TextView>(R.id.tv_personal_isGDMMedicalHistory).text = "否"
                }
            }
            // The field is updated too, so later update calls send the confirmed hbA1C rather than
            // the earlier value.
            24 -> {
                findViewById<TextView>(R.id.tv_personal_hbA1C).text = "${result.hbA1C}%"
                SharePreferUtil.putFloat("hbA1C",result.hbA1C)
                hbA1C = result.hbA1C
            }
        }
    }

    /**
     * The row keeps its previous text on failure; only the server message, when present, is shown.
     */
    override fun updateUserDetailsFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * Second half of the avatar upload: the first returned document's URL is sent in the sixth
     * update slot. apiType still holds 10 from when the avatar sheet was opened, so the response
     * goes to the avatar branch.
     */
    override fun documentViewSuccess(result: ArrayList<DocumentEntity>) {
        val documentUrl = result[0].documentUrl
        updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!,
                null, null, null, documentUrl,
                null, null, null, null,
                null, null, null, null,
                null, null, null, hbA1C)
    }

    override fun documentViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * Called once from onCreate. It fills the token, id and cached hbA1C that every handler
     * force-unwraps, then starts the profile load that ends in loadUserDetailsViewSuccess.
     */
    override fun initView() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        userId = SharePreferUtil.getInt("userId", 0)
        hbA1C = SharePreferUtil.getFloat("hbA1C",0f)
        loadUserDetailsPresenter = LoadUserDetailsPresenterImpl(this)
        loadUserDetailsPresenter!!.loadUserDetails(accessToken!!, userId!!)
    }

    /**
     * setContentView has to come before ButterKnife.bind so the clicked ids exist in the inflated
     * layout. initView runs last, once the views can be filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_info)
        // Binding connects the @OnClick ids below to onViewClicked.
        ButterKnife.bind(this)
        TitleBuilder2(this).setTitleText("个人信息")
                .setLeftIco(R.drawable.nav_back)
                .setLeftIcoListening { finish() }
        initView()
    }

    /**
     * Applies one visibility value to the big-baby, PCOS, GDM-history and hbA1C rows. Callers pass
     * VISIBLE or GONE depending on the pregnancy flag.
     */
    private fun setVisibleForIsPregin(visibility: Int) {
        findViewById<AutoRelativeLayout>(R.id.ar_personal_isGiganticDelivery).visibility = visibility
        findViewById<AutoRelativeLayout>(R.id.ar_personal_isPolycysticOvarySyndrome).visibility = visibility
        findViewById<AutoRelativeLayout>(R.id.ar_personal_isGDMMedicalHistory).visibility = visibility
        findViewById<AutoRelativeLayout>(R.id.ar_personal_hbA1C).visibility = visibility
    }

    /**
     * ButterKnife routes taps on the listed ids to onViewClicked, and ids without a matching
     * branch reach the empty else.
     */
    @OnClick(R.id.ar_personal_avatar, R.id.ar_personal_fullName, R.id.ar_personal_gender,
            R.id.ar_personal_hbA1C, R.id.ar_personal_height, R.id.ar_personal_weight,
            R.id.ar_personal_lifestyle, R.id.ar_personal_diseasetype, R.id.ar_personal_pregnant,
            R.id.ar_personal_familyhistory, R.id.ar_personal_treatmentmethod, R.id.ar_personal_isGiganticDelivery,
            R.id.ar_personal_isPolycysticOvarySyndrome, R.id.ar_personal_isGDMMedicalHistory,
            2131296391, 2131296397)
    /**
     * For popup rows the builder call comes first, because it creates the new pop and ll_pop or
     * ll_popup1. The fade animation and showAtLocation act on those fresh objects and would hit
     * null before the first build.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ar_personal_avatar -> {
                showPopupWindow(1)
                ll_pop!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            // Name and hbA1C are edited in ChangeNameActivity, with type 1 or 2 and request codes
            // 1 or 2. onActivityResult picks up the answers.
            R.id.ar_personal_fullName -> {
                val intent = Intent(this, ChangeNameActivity::class.java)
                intent.putExtra("type", 1)
                startActivityForResult(intent, 1)
            }
            R.id.ar_personal_gender -> {
                showPopupWindow(2)
                ll_pop!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_hbA1C -> {
               val intent=Intent(this,ChangeNameActivity::class.java)
               intent.putExtra("type",2)
                startActivityForResult(intent,2)
            }
            // Wheel sheets are numbered 1 to 10 in the order listed on showPopupWindow2. The
            // number sets the title, the item list and the update sent on confirm.
            R.id.ar_personal_height -> {
                showPopupWindow2(1)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_weight -> {
                showPopupWindow2(2)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_lifestyle -> {
                showPopupWindow2(3)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_diseasetype -> {
                showPopupWindow2(4)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_pregnant -> {
                showPopupWindow2(5)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_familyhistory -> {
                showPopupWindow2(6)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_treatmentmethod -> {
                showPopupWindow2(7)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_isGiganticDelivery -> {
                showPopupWindow2(8)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_isPolycysticOvarySyndrome -> {
                showPopupWindow2(9)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_personal_isGDMMedicalHistory -> {
                showPopupWindow2(10)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            else -> {
            }
        }
    }

    //设置出生日期的时间显示格式
    fun getTime(date: Date): String {
        // Gives the same dotted yyyy.MM.dd shape that the birth date row displays.
        val format = SimpleDateFormat("yyyy.MM.dd")
        return format.format(date)
    }

    /**
     * 显示popupWindow
     */
    fun showPopupWindow(type: Int) {

        // Builds the two-button bottom sheet. Type 1 offers camera or gallery for the avatar, and
        // type 2 offers the two genders; other types leave only the cancel actions wired. A fresh
        // window and view are made on every call and stored in pop and ll_pop.
        pop = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.updateavatar, null)
        ll_pop = view.findViewById<View>(R.id.ll_pop) as LinearLayout
        pop!!.width = RelativeLayout.LayoutParams.MATCH_PARENT
        pop!!.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        // A background drawable is set alongside focusable and outside-touchable so that taps
        // outside the sheet close it.
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.isFocusable = true
        pop!!.isOutsideTouchable = true
        pop!!.contentView = view
        // Taps on this outer area close the sheet the same way cancel does.
        val rl_parent = view.findViewById<RelativeLayout>(R.id.rl_parent)
        val button1 = view.findViewById<Button>(R.id.item_popupwindows_phone)
        val button2 = view.findViewById<Button>(R.id.item_popupwindows_title)
        val button3 = view.findViewById<Button>(R.id.item_popupwindows_cancel1)
        button1.setTextColor(0xff1e90ff.toInt())
        button2.setTextColor(0xff1e90ff.toInt())
        //拍照或者相册
        if (type == 1) { //拍照
            // Set when the sheet opens, not when a photo is chosen. It stays 10 through the
            // permission, camera or gallery, upload and document steps until the update response
            // is dispatched.
            apiType = 10
            button1.text = "拍照"
            button2.text = "从手机相册选择"
            // Each button goes through requestPermission, which either runs operation at once or
            // waits for the permission dialog result.
            button1.setOnClickListener {
                //如果SDK大于23进行授权
                requestPermission(Manifest.permission.CAMERA, CAMERA)
            }
            button2.setOnClickListener {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, ALBUM)
            }
        } else if (type == 2) {
            apiType = 11
            button1.text = "男"
            button2.text = "女"
            // 男 is sent as gender code 0 and 女 as 1, in the third argument of the update call.
            button1.setOnClickListener {
                updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!,
                        0, null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, hbA1C)
                // The sheet closes without waiting for the response; the gender row changes only
                // when updateUserDetailsSuccess runs.
                pop!!.dismiss()
                ll_pop!!.clearAnimation()
            }
            button2.setOnClickListener {
                updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!,
                        1, null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, hbA1C)
                pop!!.dismiss()
                ll_pop!!.clearAnimation()
            }
        }
        //取消
        rl_parent.setOnClickListener {
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
        button3.setOnClickListener {
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
    }

    /**
     * 显示popupWindow
     * 1、身高
     * 2、体重
     * 3、生活方式
     * 4、疾病种类
     * 5、是否怀孕
     * 6、是否有家族病史
     * 7、治疗方式
     * 8、是否巨大儿
     * 9、是否多囊卵巢综合征
     * 10、是否有GDM病史
     */
    fun showPopupWindow2(which: Int) {
        // Builds the wheel sheet. The confirm listener and the wheel listener both capture select.
        // It is set to the first item before the wheel is shown, so confirming without scrolling
        // sends that item, for example 140 for height.
        var select = ""
        pop = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = view.findViewById(R.id.ll_popup1)
        pop!!.width = RelativeLayout.LayoutParams.MATCH_PARENT
        pop!!.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.isFocusable = true
        pop!!.isOutsideTouchable = true
        pop!!.contentView = view
        val parent = view.findViewById<AutoRelativeLayout>(R.id.parent1)
        val cancel = view.findViewById<AutoRelativeLayout>(R.id.ar_cancel)
        val title = view.findViewById<TextView>(R.id.tv_pop_title)
        val ensure = view.findViewById<AutoRelativeLayout>(R.id.ar_sure)
        val wheelView = view.findViewById<WheelView>(R.id.wheelview)
        parent.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        // Each branch sets apiType to 13 plus which, turns select into the value the server
        // expects and sends one update with that slot filled. For example, which 10 gives apiType
        // 23.
        ensure.setOnClickListener {
            when (which) {
                1-> {
                    apiType = 14
                    // select holds one of the strings 140 to 220 added below, so toInt yields that
                    // number.
                    heightNum = select.toInt()
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!,
                            null, null, null, null,
                            null, null, null,
                            null, null, heightNum,
                            null, null, null,
                            null, null, hbA1C)
                }
                2-> {
                    apiType = 15
                    // Weight uses the strings 20 to 150, sent in the thirteenth argument.
                    weightNum = select.toInt()
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!,
                            null, null, null, null,
                            null, null, null,
                            null, null, null,
                            weightNum, null, null,
                            null, null, hbA1C)
                }
                3-> {
                    apiType = 16
                    lifeStyle = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    // Labels map to codes 0 to 3 in wheel order. The fifth label, 专业运动员, reaches
                    // else and is sent as 4, in the fourteenth argument.
                    when (lifeStyle) {
                        "坐式生活方式"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                0, null, null,
                                null, hbA1C)
                        "轻微活动"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                1, null, null,
                                null, hbA1C)
                        "中等强度健身"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                2, null, null,
                                null, hbA1C)
                        "大强度健身"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                3, null, null,
                                null, hbA1C)
                        else-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                4, null, null,
                                null, hbA1C)
                    }
                }
                4-> {
                    apiType = 17
                    diseaseType = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    // The wheel's fifth label is 其他, which matches none of these cases. It goes
                    // through else as code 4 in the eleventh argument, and the success handlers
                    // show it under their own else label.
                    when (diseaseType) {
                        "1型糖尿病"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                0, null, null,
                                null, null,
                                null, null, hbA1C)
                        "2型糖尿病"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                1, null, null,
                                null, null,
                                null, null, hbA1C)
                        "妊娠糖尿病"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                2, null, null,
                                null, null,
                                null, null, hbA1C)
                        "体检"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                3, null, null,
                                null, null,
                                null, null, hbA1C)
                        else-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                4, null, null,
                                null, null,
                                null, null, hbA1C)
                    }
                }
                5-> {
                    apiType = 18
                    isPregnant = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    // Only the exact text 是 sends true; 否 sends false, in the seventh argument.
                    if ("是" == isPregnant) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, true,
                                null, null, null,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, false,
                                null, null, null,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                    }
                }
                6-> {
                    apiType = 19
                    isFamilyHistory = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    if ("是" == isFamilyHistory) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, true, null,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, false, null,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                    }
                }
                7-> {
                    apiType = 20
                    isTakeTreatment = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    // Matching is by exact label. 否, 口服药 and 胰岛素 send 0 to 2, and the combined
                    // label falls to else as 3, in the tenth argument.
                    when (isTakeTreatment) {
                        "否"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, 0,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                        "口服药"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, 1,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                        "胰岛素"-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, 2,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                        else-> updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, 3,
                                null, null, null,
                                null, null, null,
                                null, hbA1C)
                    }
                }
                8-> {
                    apiType = 21
                    isGiganticDelivery = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    if ("是" == isGiganticDelivery) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                null, true, null,
                                null, hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                null, false, null,
                                null, hbA1C)
                    }
                }
                9-> {
                    apiType = 22
                    isPolycysticOvarySyndrome = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    if ("是" == isPolycysticOvarySyndrome) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                null, null, true,
                                null, hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                null, null, false,
                                null, hbA1C)
                    }
                }
                10-> {
                    apiType = 23
                    isGDMMedicalHistory = select
                    updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
                    if ("是" == isGDMMedicalHistory) {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                null, null, null,
                                true, hbA1C)
                    } else {
                        updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!, null,
                                null, null, null, null,
                                null, null, null,
                                null, null, null,
                                null, null, null,
                                false, hbA1C)
                    }
                }
            }
            // The sheet closes right after the request is sent; the row is refreshed later from
            // the response.
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }
        cancel.setOnClickListener {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        }

        // Only the header text differs here; the wheel contents are filled further down.
        when(which){
            1-> title.text = "选择身高"
            2-> title.text= "选择体重"
            3-> title.text = "选择生活方式"
            4-> title.text = "选择疾病种类"
            5-> title.text ="选择是否怀孕"
            6-> title.text ="选择是否有家族病史"
            7-> title.text ="选择治疗方式"
            8-> title.text ="分娩有无巨大儿"
            9-> title.text ="是否多囊卵巢综合征"
            10-> title.text = "有无GDM病史"

        }

        // A non-cyclic wheel stops at the first and last item instead of wrapping around.
        wheelView.setCyclic(false)
        val items = ArrayList<String>()
        // Height offers 81 items (140 to 220) and weight 131 items (20 to 150). The text lists
        // must match the strings the confirm handler tests, since the mapping works on exact text.
        when (which) {
            1 -> for (i in 140..220) {
                items.add(i.toString())
            }
            2 -> for (i in 20..150) {
                items.add(i.toString())
            }
            3 -> {
                items.add("坐式生活方式")
                items.add("轻微活动")
                items.add("中等强度健身")
                items.add("大强度健身")
                items.add("专业运动员")
            }
            4 -> {
                items.add("1型糖尿病")
                items.add("2型糖尿病")
                items.add("妊娠糖尿病")
                items.add("体检")
                items.add("其他")
            }
            5 -> {
                items.add("是")
                items.add("否")
            }
            6 ->{
                items.add("是")
                items.add("否")
            }
            7 -> {
                items.add("否")
                items.add("口服药")
                items.add("胰岛素")
                items.add("口服药和胰岛素")
            }
            8 ->{
                items.add("是")
                items.add("否")
            }
            9 ->{
                items.add("是")
                items.add("否")
            }
            10 ->{
                items.add("是")
                items.add("否")
            }
        }
        // Runs before the adapter is set, so select is valid even if the listener never fires.
        select = items[0]
        wheelView.setAdapter(ArrayWheelAdapter(items))
        //滚动选择时记录当前选中的项
        wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
            // The index comes from the wheel and points into the same items list the adapter
            // shows.
            override fun onItemSelected(index: Int) {
                select = items[index]
            }
        })
    }

    //请求权限
    private fun requestPermission(permission: String, requestCode: Int) {
        // From API 23 on, the permission is checked at runtime. If it is already granted,
        // operation runs at once with the given code; otherwise the system dialog is opened with
        // request code 1 for both permissions, and onRequestPermissionsResult resumes the flow.
        // Below API 23 operation runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //进行版本判断，Android6.0及以上的权限申请需要动态申请和回调
            //判断手机有没有授权
            val checkCallPhonePermission = ContextCompat.checkSelfPermission(this, permission)
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) { //已授权，直接执行操作
                operation(requestCode)
            } else {
                //请求权限，参数为：要监听的权限名称和请求码
                ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
            }
        } else {
            operation(requestCode)
        }
    }

    /**
     * 打开相机或相册
     */
    private fun operation(requestCode: Int) {
        // The CAMERA code starts an image capture without an output file, and any other code opens
        // the gallery picker. Both close the avatar sheet, so pop and ll_pop must already have
        // been built by showPopupWindow.
        if (requestCode == CAMERA) {
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            startActivityForResult(intent, CAMERA)
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        } else {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, ALBUM)
            pop!!.dismiss()
            ll_pop!!.clearAnimation()
        }
    }

    /**
     * Handles four kinds of result. Camera and gallery images both end in upload. Name and hbA1C
     * edits from ChangeNameActivity send update calls with apiType 13 or 24.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            //如果外部储存可用
            val state = Environment.getExternalStorageState()
            // Without mounted external storage the photo is dropped and nothing is uploaded.
            if (state != Environment.MEDIA_MOUNTED) {
                return
            }
            // The file name comes from the current local time and has the shape
            // yyyyMMdd_hhmmss.jpg. It is placed in the directory returned by
            // UtilImags.SHOWFILEURL.
            val data_s = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
            val file_name_s = "$data_s.jpg"
            val extras = data.extras
            // An image-capture result with no output file carries its bitmap under the data extra.
            val bitmap = extras!!["data"] as Bitmap
            try {
                avatar = UtilImags.SHOWFILEURL(this) + "/" + file_name_s
                Log.e("------11111---", avatar.toString())
            } catch (e: IOException) {
            }
            var fout: FileOutputStream? = null
            try {
                // Writes the bitmap as JPEG at quality 100 to the path now held in avatar, which
                // upload reads next.
                fout = FileOutputStream(avatar)
                // 进行压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // The finally block still flushes and closes the stream before this return leaves
                // the method.
                return
            } finally {
                try {
                    fout?.flush()
                    fout?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Runs only when the file could be opened for writing.
            upload()
        }
        // Reads the picked image's file path from the DATA column of the returned URI. avatar is
        // then replaced by the path that UtilImags.getSmallBitmap returns, and that file is
        // uploaded. Any exception is printed and nothing is uploaded.
        if (requestCode == ALBUM && resultCode == Activity.RESULT_OK && data != null) {
            try {
                //获取图片的路径：
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                //将路径转换为URi形式
                val data1 = data.data
                if (data1 != null) {
                    //利用contentProvider查询数据库，返回数据库的游标,并将游标锁在第一个位置
                    contentResolver.query(data1, projection, null, null, null)?.use { cursor ->
                        cursor.moveToFirst()
                        //利用cursor找到数据库中数据的索引, 返回选择一张图片的路径，
                        val columnIndex = cursor.getColumnIndex(projection[0])
                        // moveToFirst places the cursor on the single row for the picked URI
                        // before the column is read.
                        avatar = cursor.getString(columnIndex)
                        //上传选择的图片地址到后台服务器
                        //将路径地址转换为file文件并且压缩
                        avatar = UtilImags.getSmallBitmap(this, avatar)
                        upload()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // ChangeNameActivity answers a name edit with result code 4 and the new text under name,
        // which goes in the fifth update argument.
        if (requestCode == 1 && resultCode == 4) {
            apiType = 13
            val name = data!!.getStringExtra("name")
            updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
            updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!,
                    null, null, name, null,
                    null, null, null,
                    null, null, null,
                    null, null, null,
                    null, null, hbA1C)
        }
        // hbA1C edits come back with result code 5 and the value as a string under hbA1C. It is
        // parsed to Float and sent in the last slot in place of the cached value; a missing extra
        // sends null.
        if(requestCode==2&&resultCode==5){
            apiType = 24
            val name = data!!.getStringExtra("hbA1C")
            updateUserDetailsPresenter = UpdateUserDetailsPresenterImpl(this)
            updateUserDetailsPresenter!!.updateUserDetails(accessToken!!, userId!!,
                    null, null, null, null,
                    null, null, null,
                    null, null, null,
                    null, null, null,
                    null, null, name?.toFloat())
        }
    }

    //申请权限结果的返回
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 1 is handled. A grant resumes operation for the camera or the gallery
        // depending on the first permission requested, and a denial shows a toast naming the
        // refused kind of permission.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissions[0] == Manifest.permission.CAMERA) { //开启相机
                    operation(CAMERA)
                } else { //操作相册
                    operation(ALBUM)
                }
            } else {
                if (permissions[0] == Manifest.permission.CAMERA) {
                    Toast.makeText(this, "相机权限被拒绝，请到设置中打开相关权限", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "读写权限被拒绝，请到设置中打开相关权限", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 发送广播
     */
    private fun postBroadcast(operation: Int, avatar: String?) {
        // Every profile change goes out under the action ChangeAvatar. The operation extra tells
        // receivers what the avatar extra holds: 1 avatar URL, 2 full name, 3 gender, 4 age as
        // text.
        val intent = Intent()
        intent.putExtra("operation", operation)
        intent.action = "ChangeAvatar"
        intent.putExtra("avatar", avatar)
        sendBroadcast(intent)
    }

    /**
     * 上传头像到服务器
     */
    private fun upload() {
        // Uploads the file at the avatar path as the file part with content type image/png, plus a
        // userName part read from preferences, and documentViewSuccess continues the flow. This
        // local userId holds the stored user name string and shadows the Int field of the same
        // name.
        val userId = SharePreferUtil.getString("userName", "")
        val file = File(avatar)
        val typefile = MultipartBody.Builder().setType(MultipartBody.FORM)
        val requestBody = RequestBody.create(MediaType.parse("image/png"), file)
        typefile.addFormDataPart("file", file.name, requestBody)
        typefile.addFormDataPart("userName", userId)
        // Only the built list of parts goes to the document presenter, together with the access
        // token.
        val parts = typefile.build().parts()
        documentPresenter = DocumentPresenterImpl(this@PersonalInfoActivity)
        documentPresenter!!.document(accessToken!!, parts)
    }

    override fun onResume() {
        setShow(false)
        super.onResume()
    }
}
