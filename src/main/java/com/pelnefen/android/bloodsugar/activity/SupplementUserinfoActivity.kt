/*
 * Collects and submits a patient's basic profile: name, an optional ID number, age, sex, family
 * history, pregnancy details and several yes/no medical-history answers. onCreate sets the layout.
 * initData then reads the token and patient id from shared preferences and, when a non-empty
 * "type" extra is present, asks LoadPatientPresenter for the stored patient so
 * loadPatientViewSuccess can prefill the form. Radio-group listeners copy each choice into the
 * activity's fields, and check() completes them from the text inputs before submit sends them as a
 * UserInfoDto. On a success code, supplementUserInfoSuccess writes the values to shared
 * preferences, merges them into the locally stored user JSON and either opens MainActivity or just
 * closes.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.google.gson.Gson
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.bean.LoadPatientEntity
import com.pelnefen.android.bloodsugar.bean.SupplementUserInfoEntity
import com.pelnefen.android.bloodsugar.bean.UserEntity
import com.pelnefen.android.bloodsugar.bean.UserInfoDto
import com.pelnefen.android.bloodsugar.db.UserDaoUtils
import com.pelnefen.android.bloodsugar.db.bean.User
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.LoadPatientPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.SupplementUserinfoPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.SupplementUserinfoPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.LoadPatientView
import com.pelnefen.android.bloodsugar.mvp.view.SupplementUserInfoView
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.LineWrapRadioGroup
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as the view for two presenters: SupplementUserInfoView receives the submit result and
 * LoadPatientView receives the prefill result, and every handler for either first dismisses the
 * progress dialog the request opened.
 */
class SupplementUserinfoActivity : BaseActivity(), SupplementUserInfoView, LoadPatientView {

    /**
     * Created anew on each submit that passes check() in onViewClicked, so it is null until the
     * first valid submit.
     */
    var supplementUserinfoPresenter: SupplementUserinfoPresenter? = null

    /**
     * Created lazily by loadData, which only runs in edit mode, and reused if loadData runs again.
     */
    var loadPatientPresenter: LoadPatientPresenter? = null

    /**
     * Each view below is looked up on first access, so none may be touched before setContentView
     * in onCreate has run.
     */
    private val tv_id by lazy { findViewById<EditText>(R.id.tv_id) }
    private val rg_sex by lazy { findViewById<RadioGroup>(R.id.rg_sex) }
    private val rg_family_history by lazy { findViewById<RadioGroup>(R.id.rg_family_history) }
    private val all_sex by lazy { findViewById<AutoLinearLayout>(R.id.all_sex) }
    private val ll_is_pregnant by lazy { findViewById<AutoLinearLayout>(R.id.ll_is_pregnant) }
    private val ll_pregnant_time by lazy { findViewById<AutoLinearLayout>(R.id.ll_pregnant_time) }
    private val rg_is_pregnant by lazy { findViewById<RadioGroup>(R.id.rg_is_pregnant) }
    private val all_is_pregnant by lazy { findViewById<AutoLinearLayout>(R.id.all_is_pregnant) }
    private val rg_big_baby by lazy { findViewById<RadioGroup>(R.id.rg_big_baby) }
    private val rg_polycystic_ovary_syndrome by lazy { findViewById<RadioGroup>(R.id.rg_polycystic_ovary_syndrome) }
    private val rg_history by lazy { findViewById<LineWrapRadioGroup>(R.id.rg_history) }
    private val appTitle by lazy { findViewById<AppTitle>(R.id.appTitle) }
    private val rg_gdm by lazy { findViewById<RadioGroup>(R.id.rg_gdm) }
    private val tv_age by lazy { findViewById<TextView>(R.id.tv_age) }
    private val et_fullName by lazy { findViewById<EditText>(R.id.et_fullName) }
    private val et_pregnant_time by lazy { findViewById<EditText>(R.id.et_pregnant_time) }
    private val rb_family_history_yes by lazy { findViewById<RadioButton>(R.id.rb_family_history_yes) }
    private val rb_family_history_no by lazy { findViewById<RadioButton>(R.id.rb_family_history_no) }
    private val rb_sex_man by lazy { findViewById<RadioButton>(R.id.rb_sex_man) }
    private val rb_sex_woman by lazy { findViewById<RadioButton>(R.id.rb_sex_woman) }
    private val rb_is_pregnant_yes by lazy { findViewById<RadioButton>(R.id.rb_is_pregnant_yes) }
    private val rb_is_pregnant_no by lazy { findViewById<RadioButton>(R.id.rb_is_pregnant_no) }
    private val rb_big_baby_yes by lazy { findViewById<RadioButton>(R.id.rb_big_baby_yes) }
    private val rb_big_baby_no by lazy { findViewById<RadioButton>(R.id.rb_big_baby_no) }
    private val rb_polycystic_ovary_syndrome_yes by lazy { findViewById<RadioButton>(R.id.rb_polycystic_ovary_syndrome_yes) }
    private val rb_polycystic_ovary_syndrome_no by lazy { findViewById<RadioButton>(R.id.rb_polycystic_ovary_syndrome_no) }
    private val rb_gdm_yes by lazy { findViewById<RadioButton>(R.id.rb_gdm_yes) }
    private val rb_gdm_no by lazy { findViewById<RadioButton>(R.id.rb_gdm_no) }
    private val rb_history_1 by lazy { findViewById<RadioButton>(R.id.rb_history_1) }
    private val rb_history_2 by lazy { findViewById<RadioButton>(R.id.rb_history_2) }
    private val rb_history_3 by lazy { findViewById<RadioButton>(R.id.rb_history_3) }
    private val rb_history_4 by lazy { findViewById<RadioButton>(R.id.rb_history_4) }
    private val rb_history_5 by lazy { findViewById<RadioButton>(R.id.rb_history_5) }

    /**
     * Stays null until check() parses the age text; the submit path unwraps it with !!, which
     * holds because it only runs after check() returned true.
     */
    var age: Int? = null //年龄
    /**
     * Read from shared preferences in initData with 0 as the default; it keys both the remote load
     * and the local user lookup.
     */
    var patientId: Int? = null//就诊号
    var fullName: String? = null//姓名
    var isHaveAFamilyHistory = false //当前是否有家族遗传史
    var isPregnant = false//是否在怀孕
    /**
     * Filled by check() only for a woman marked pregnant, as the picked date plus a midnight time
     * part; choosing male resets it to null.
     */
    var pregnantTime: String? = null//怀孕时间
    /**
     * Both are rebuilt by every showPopupWindow call; onViewClicked uses them right after that
     * call, so they are non-null there.
     */
    var pop: PopupWindow? = null
    var ll_popup1: LinearLayout? = null
    var gender = 0//0 男性 1 女性
    /**
     * These three flags change only in their radio-group listeners, which also fire when
     * loadPatientViewSuccess checks buttons from the loaded data.
     */
    var isPolycysticOvarySyndrome = false//是否患有多囊卵巢
    var isGiganticDelivery = false//是否生过大胎
    var isGDMMedicalHistory = false //是否有GDM病史
    /**
     * Sent as-is when no history option is touched, so the default equals the value of the second
     * history button.
     */
    var issueType = 1 //有0 , 无1 ,孕晚期2 , 产后42天前3 , 产后超过42天4

    var accessToken: String? = null
    /**
     * A non-empty "type" extra marks edit mode: it starts the prefill load, picks the second title
     * and makes the success path finish instead of opening MainActivity.
     */
    var type: String? = null
    /**
     * Created by queryUser; saveUser2LocalDb unwraps it with !!, so queryUser must run first, as
     * it does in supplementUserInfoSuccess.
     */
    private var userDaoUtils: UserDaoUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplement_userinfo)
        ScreenManager.getScreenManager().addActivity(this)
        // initView must follow setContentView because every lazy view lookup needs the inflated
        // layout.
        initView()
    }

    override fun initView() {

        // initData comes first because initTitle reads the type it sets; the prefill request it
        // may start is answered through loadPatientViewSuccess or loadPatientViewFailed.
        initData()
        initTitle()
        initRadioGroup()
        initButton()
    }

    private fun onViewClicked(view: View) {
        when (view.id) {
            // showPopupWindow must run before the two lines after it, since it creates the panel
            // and popup they unwrap; the panel fades in and the popup is shown at the bottom.
            R.id.layout_age -> {
                hideKeyboard()
                showPopupWindow()
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_ins))
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            // The field opens a date picker instead of taking typed text; the picker's result is
            // what check() later reads from this field.
            R.id.et_pregnant_time -> {
                hideKeyboard()
                showDatePicker()
            }
            // Nothing is sent unless check() passes; check() also fills age, fullName and
            // pregnantTime, which the DTO below unwraps.
            R.id.bt_submit -> {
                if (check()) {
                    showProgressDialog("\u8bf7\u6c42\u4e2d...")
                    supplementUserinfoPresenter = SupplementUserinfoPresenterImpl(this)
                    // The ID text goes last and is sent as typed, possibly empty, since check()
                    // only rejects a non-blank value of the wrong length.
                    supplementUserinfoPresenter!!.updatePatientInfo(accessToken!!, UserInfoDto(
                            age!!,
                            gender,
                            isGDMMedicalHistory,
                            isGiganticDelivery,
                            isHaveAFamilyHistory,
                            isPolycysticOvarySyndrome,
                            isPregnant,
                            issueType,
                            fullName!!,
                            patientId!!,
                            pregnantTime,tv_id.text.toString()
                    ))
                }
            }
        }

    }

    /**
     * All three clickable views funnel into onViewClicked, which dispatches on the view id.
     */
    private fun initButton() {
        findViewById<View>(R.id.layout_age).setOnClickListener { onViewClicked(it) }
        findViewById<View>(R.id.et_pregnant_time).setOnClickListener { onViewClicked(it) }
        findViewById<View>(R.id.bt_submit).setOnClickListener { onViewClicked(it) }
    }

    /**
     * Every listener reads the group's checked id rather than the checkedId argument, and each
     * yes/no pair maps to exactly one field.
     */
    private fun initRadioGroup() {

        rg_family_history.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {

        
            public override fun onCheckedChanged( group:RadioGroup,  checkedId:Int) {
                when (group.getCheckedRadioButtonId()) {
                    R.id.rb_family_history_yes -> isHaveAFamilyHistory = true
                    R.id.rb_family_history_no -> isHaveAFamilyHistory = false
                }
            }
        })
        // Choosing male hides all pregnancy sections and resets isPregnant and pregnantTime so an
        // earlier pregnancy answer is not submitted; choosing female only shows the sections again
        // and does not restore that answer.
        rg_sex.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
        
            public override fun onCheckedChanged( group:RadioGroup,  checkedId:Int) {
                when (group.getCheckedRadioButtonId()) {
                    R.id.rb_sex_man -> {
                        gender = 0
                        all_sex.setVisibility(View.GONE)
                        ll_is_pregnant.setVisibility(View.GONE)
                        ll_pregnant_time.setVisibility(View.GONE)
                        isPregnant = false
                        pregnantTime = null
                    }
                    R.id.rb_sex_woman -> {
                        gender = 1
                        all_sex.setVisibility(View.VISIBLE)
                        ll_is_pregnant.setVisibility(View.VISIBLE)
                        ll_pregnant_time.setVisibility(View.VISIBLE)
                    }
                }
            }
        })

        // This answer toggles the extra pregnancy section; check() asks for a date only while this
        // flag is true and gender is 1.
        rg_is_pregnant.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {

        
            public override fun onCheckedChanged( group:RadioGroup,  checkedId:Int) {
                when (group.getCheckedRadioButtonId()) {
                    R.id.rb_is_pregnant_yes -> {
                        isPregnant = true
                        all_is_pregnant.setVisibility(View.VISIBLE)
                    }
                    R.id.rb_is_pregnant_no -> {
                        isPregnant = false
                        all_is_pregnant.setVisibility(View.GONE)
                    }
                }
            }
        })
        rg_big_baby.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
        
            public override fun onCheckedChanged( group:RadioGroup,  checkedId:Int) {
                when (group.getCheckedRadioButtonId()) {
                    R.id.rb_big_baby_yes -> isGiganticDelivery = true
                    R.id.rb_big_baby_no -> isGiganticDelivery = false
                }
            }
        })
        rg_polycystic_ovary_syndrome.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
        
            public override fun onCheckedChanged( group:RadioGroup,  checkedId:Int) {
                when (group.getCheckedRadioButtonId()) {
                    R.id.rb_polycystic_ovary_syndrome_yes -> isPolycysticOvarySyndrome = true
                    R.id.rb_polycystic_ovary_syndrome_no -> isPolycysticOvarySyndrome = false
                }
            }
        })
        rg_gdm.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
            public override fun onCheckedChanged( group:RadioGroup,  checkedId:Int) {
                when (group.getCheckedRadioButtonId()) {
                    R.id.rb_gdm_yes -> isGDMMedicalHistory = true
                    R.id.rb_gdm_no -> isGDMMedicalHistory = false
                }
            }
        })
        // The five buttons map in order to issueType 0 to 4; for example rb_history_3 gives 2.
        rg_history.setOnCheckedChangeListener(object:RadioGroup.OnCheckedChangeListener {
        
            public override fun onCheckedChanged( group:RadioGroup,  checkedId:Int) {
                when (group.getCheckedRadioButtonId()) {
                    R.id.rb_history_1 -> issueType = 0
                    R.id.rb_history_2 -> issueType = 1
                    R.id.rb_history_3 -> issueType = 2
                    R.id.rb_history_4 -> issueType = 3
                    R.id.rb_history_5 -> issueType = 4
                }
            }
        })
    }

    /**
     * The token and patient id come from shared preferences with an empty-string and 0 default;
     * only a non-empty type starts the remote load.
     */
    private fun initData() {
        val intent = getIntent()
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId",0)
        type = intent.getStringExtra("type")
        if (!TextUtils.isEmpty(type)){
            loadData()
        }
    }

    /**
     * Shows the progress dialog that loadPatientViewSuccess or loadPatientViewFailed later
     * dismisses.
     */
    private fun loadData() {
        showProgressDialog("\u8bf7\u7a0d\u5019")
        if (loadPatientPresenter == null){
            loadPatientPresenter = LoadPatientPresenterImpl(this)
        }
        loadPatientPresenter!!.getPatientByPatientId(accessToken!!,patientId!!)

    }

    /**
     * The title text depends on whether type is empty; the left button closes the screen without
     * saving anything.
     */
    private fun initTitle() {
        appTitle.initViewsVisible(true, true, false, false)
        if (TextUtils.isEmpty(type)){
            appTitle.setAppTitle("\u57fa\u672c\u4fe1\u606f")
        }else{
            appTitle.setAppTitle("\u4fee\u6539\u57fa\u672c\u4fe1\u606f")
        }

        appTitle.setOnLeftButtonClickListener({ finish() })
    }

    /**
     * Builds a one-column wheel of ages 1 to 110 in a focusable popup; str holds the current wheel
     * item and is copied to tv_age only when the confirm view is tapped.
     */
    fun showPopupWindow() {
        var str = ""
        pop = PopupWindow(this)
        val view = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = view.findViewById(R.id.ll_popup1)
        val parent1 = view.findViewById<AutoRelativeLayout>(R.id.parent1)
        val ar_cancel = view.findViewById<AutoRelativeLayout>(R.id.ar_cancel)
        val ar_sure = view.findViewById<View>(R.id.ar_sure)
        val wheelView = view.findViewById<WheelView>(R.id.wheelview)
        pop!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        pop!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        pop!!.setBackgroundDrawable( BitmapDrawable())
        pop!!.setFocusable(true)
        pop!!.setOutsideTouchable(true)
        pop!!.setContentView(view)

        // 点击弹窗外部区域关闭弹窗
        parent1.setOnClickListener( {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        })
        ar_sure.setOnClickListener({
            tv_age.setText("$str")
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        })
        ar_cancel.setOnClickListener( {
            pop!!.dismiss()
            ll_popup1!!.clearAnimation()
        })
        val textView = view.findViewById<TextView>(R.id.tv_pop_title)
        textView.setText("\u9009\u62e9\u5e74\u9f84")
        var list= ArrayList<String>()
        wheelView!!.setCyclic(false)
        // Entries are the strings "1" to "110", so index 0 is "1" and index 29 is "30".
        for (i in 1..110) {
            list.add("" + (i))
        }
        // Starting str at the first entry means confirming without scrolling sets the age to 1.
        str = list.get(0)
        wheelView!!.setAdapter(ArrayWheelAdapter(list))
        wheelView!!.setOnItemSelectedListener(object:OnItemSelectedListener {

        
            // Each wheel stop overwrites str with the selected entry; for example stopping on
            // index 44 stores "45".
            public override fun onItemSelected( index:Int) {
                str = list.get(index)
            }
        })
    }

    fun getTime(date:Date):String{
        var format = SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
        return format.format(date)
    }

    /**
     * Validates the form in order and stops at the first problem with a toast; along the way it
     * assigns fullName, age and pregnantTime, which the submit and success paths then read.
     */
    private fun check():Boolean {
        fullName = et_fullName.getText().toString().trim()
        Log.i("--->xx",tv_age.getText().toString().trim())

        if (fullName == null || fullName == "") {
            ToastUtil.ShowToast("\u8bf7\u8f93\u5165\u59d3\u540d")
            return false
        }
        // The ID number is optional: a blank field passes, while a non-blank one must be exactly
        // 15 or 18 characters long, so 17 characters is rejected.
        if (!tv_id.text.isNullOrBlank()) {
        if (tv_id.text.length!=18&&tv_id.text.length!=15){
            ToastUtil.ShowToast("\u8bf7\u8f93\u5165\u6709\u6548\u8eab\u4efd\u8bc1\u53f7")
            return false
        }
        }
        if (tv_age.getText().toString().trim().isBlank()) {
            ToastUtil.ShowToast("\u8bf7\u9009\u62e9\u5e74\u9f84")
            return false
        }
        // The text parsed here is only ever set from the wheel or from the loaded patient's age,
        // so it holds a whole number.
        age = tv_age.getText().toString().trim().toInt()
        // Only a woman marked pregnant needs a date; the picked yyyy-MM-dd text gets a midnight
        // time part appended before sending.
        if (gender == 1 && isPregnant) {
            pregnantTime = et_pregnant_time.getText().toString().trim()
            if (TextUtils.isEmpty(pregnantTime)) {
                ToastUtil.ShowToast("\u8bf7\u9009\u62e9\u6000\u5b55\u65f6\u95f4")

                return false
            }
            pregnantTime = pregnantTime + " 00:00:00"
        }
        return true
    }

     /**
      * A result code of 0 is treated as success; any other code dismisses the dialog and shows the
      * server message.
      */
     override fun supplementUserInfoSuccess(result: SupplementUserInfoEntity) {
        if (result.code == 0) {
            dismissProgressDialog()

            // Preferences are updated first so later screens read the new name, gender, age,
            // pregnancy flag and ID.
            SharePreferUtil.putString("fullName", fullName!!)
            SharePreferUtil.putInt("gender", gender)
            SharePreferUtil.putString("age", age!!.toString())
            SharePreferUtil.putBoolean("isPregnant", isPregnant)
            SharePreferUtil.putBoolean("is_login", true)
            SharePreferUtil.putInt("registPercentage", 999)
            SharePreferUtil.putString("idCard", tv_id.text.toString().trim())

            // The locally stored user for this patient id is parsed from its JSON, the edited
            // fields are overwritten and the whole entity is written back, so fields not set here
            // keep their stored values.
            val user = queryUser(patientId!!, this@SupplementUserinfoActivity)
            LogUtil.e("reg -> ", "user == null? " + (user == null))
            val gson = Gson()
            val userEntity = gson.fromJson(user!!.userInfoStr, UserEntity::class.java)
            userEntity.fullName = fullName!!
            userEntity.gender = gender
            userEntity.age = age!!.toString()
            userEntity.isPregnant = isPregnant
            userEntity.pregnantTime = pregnantTime
            userEntity.issueType = issueType
            saveUser2LocalDb(userEntity, this@SupplementUserinfoActivity)
            // Empty type is the first-fill flow: it records the login time, opens MainActivity and
            // closes; edit mode rewrites a few preferences and just closes.
            if (TextUtils.isEmpty(type)){
                ToastUtil.ShowToast("\u64cd\u4f5c\u6210\u529f!")
                startActivity(Intent(this@SupplementUserinfoActivity, MainActivity::class.java))
                SharePreferUtil.putLong("last_login_time", System.currentTimeMillis())
                SharePreferUtil.putBoolean("is_login", true)
                finish()
            }else{
                ToastUtil.ShowToast("\u64cd\u4f5c\u6210\u529f!")
                SharePreferUtil.putString("fullName", fullName!!)
                SharePreferUtil.putInt("gender", gender)
                SharePreferUtil.putString("age", age!!.toString())
                SharePreferUtil.putBoolean("isPregnant", isPregnant)
                finish()
            }

        } else {
            dismissProgressDialog()
            ToastUtil.ShowToast(result.message)
        }
    }

     /**
      * A null message only closes the dialog, with no toast.
      */
     override fun supplementUserInfoFailed(message: String?) {
        dismissProgressDialog()
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

     /**
      * Checking buttons programmatically fires the group listeners, so gender, the pregnancy and
      * history flags and issueType are synced into the fields as well as shown.
      */
     override fun loadPatientViewSuccess(result: LoadPatientEntity) {
        dismissProgressDialog()
        val patient = result.data
        et_fullName.setText(patient.userInfoVo.fullName)
        tv_age.setText("" + patient.age)
        rb_family_history_yes.setChecked(patient.isHaveAFamilyHistory)
        rb_family_history_no.setChecked(!patient.isHaveAFamilyHistory)
        // Setting both buttons of a pair leaves exactly one checked for a gender of 0 or 1; the
        // sex listener then shows or hides the female-only sections.
        rb_sex_man.setChecked(patient.userInfoVo.gender == 0)
        rb_sex_woman.setChecked(patient.userInfoVo.gender == 1)
        // The ID number is taken not from the server result but from the value saved in
        // preferences after the last successful submit.
        tv_id.setText(SharePreferUtil.getString("idCard",""))
        if (patient.userInfoVo.gender == 1) {
            rb_is_pregnant_yes.setChecked(patient.isPregnant)
            rb_is_pregnant_no.setChecked(!patient.isPregnant)
            if (!TextUtils.isEmpty(patient.pregnantTime)){
                // The stored time carries a time part; the first 10 characters keep only the
                // yyyy-MM-dd date that the picker and check() use.
                val pregnantTime = patient.pregnantTime!!.substring(0, 10)
                et_pregnant_time.setText(pregnantTime)
            }
            rb_big_baby_yes.setChecked(patient.isGiganticDelivery)
            rb_big_baby_no.setChecked(!patient.isGiganticDelivery)
        }
        // These answers are applied for both genders, unlike the pregnancy and big-baby pairs
        // above.
        rb_polycystic_ovary_syndrome_yes.setChecked(patient.isPolycysticOvarySyndrome)
        rb_polycystic_ovary_syndrome_no.setChecked(!patient.isPolycysticOvarySyndrome)
        rb_gdm_yes.setChecked(patient.isGDMMedicalHistory)
        rb_gdm_no.setChecked(!patient.isGDMMedicalHistory)
        // Exactly one history button ends up checked when issueType is 0 to 4, and its listener
        // writes the same value back into issueType.
        rb_history_1.setChecked(patient.issueType == 0)
        rb_history_2.setChecked(patient.issueType == 1)
        rb_history_3.setChecked(patient.issueType == 2)
        rb_history_4.setChecked(patient.issueType == 3)
        rb_history_5.setChecked(patient.issueType == 4)
    }

     override fun loadPatientViewFailed(message: String?) {
        dismissProgressDialog()
        ToastUtil.ShowToast(message!!)
    }

    /**
     * Opens a year-month-day wheel picker limited to a fixed range with a fixed preselected day;
     * the chosen date is written as yyyy-MM-dd into the pregnancy field.
     */
    private fun showDatePicker() {
        val format = SimpleDateFormat("yyyy-MM-dd")
        var selectedDate = Calendar.getInstance()
        var startDate = Calendar.getInstance()
        startDate.set(2017, 1, 1)
        var endDate = Calendar.getInstance()
        endDate.set(2050, 2, 28)
        try {
            val defaultDate = "2020-02-28"
            selectedDate.setTime(format.parse(defaultDate))
        } catch (e: Exception) {
        }

        // The boolean array enables only the year, month and day columns, matching the date-only
        // text written by the callback.
        val pvTime: TimePickerView = TimePickerBuilder(this, { date, v ->
            val s = format.format(date)
            val time = date.time
            et_pregnant_time.setText(s)
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("\u5e74", "\u6708", "\u65e5", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-3355443)
                .isCyclic(false)
                .setTitleText("\u6000\u5b55\u65f6\u95f4")
                .build()
        pvTime.show()

    }


    /**
     * Serialises the entity to JSON and stores it keyed by its patient id: a new row when none
     * exists, otherwise an update that reuses the old row's _id so the existing record is replaced
     * rather than duplicated. A null entity is refused with false.
     */
    private fun saveUser2LocalDb(entity: UserEntity?, context: Context): Boolean {
        if (entity == null) {
            return false
        }
        val user = User(null, entity.patientId, Gson().toJson(entity))
        val oldUser = userDaoUtils!!.queryUserByPatientId(user.patientId)//获取之前的数据
        if (oldUser == null) {//保存数据如果数据库没有该记录则新增
            return userDaoUtils!!.insertUser(user)


        } else {
           user._id=oldUser._id
            return userDaoUtils!!.updateUser(user)
        }
    }

    /**
     * Creates the DAO helper on first use and keeps it for saveUser2LocalDb, then looks up the
     * stored user row by patient id.
     */
    private fun queryUser( patientid: Int, context: Context):User? {
        if (userDaoUtils == null) {
            userDaoUtils = UserDaoUtils(context)
        }
        return userDaoUtils!!.queryUserByPatientId(patientid)
    }
}
