/*
 * Shows the user's profile screen: the name and avatar come from SharePreferUtil, and a fallback
 * avatar image is chosen from age, gender and the pregnancy flag. initData registers a receiver
 * for the "ChangeAvatar" action, so broadcasts can replace the avatar or the name while the screen
 * is live. onResume re-reads gender, age and the pregnancy flag before each avatar load, so the
 * fallback image follows the current settings. flag records that registration happened, and
 * onDestroy unregisters only when it is set.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BindingHospitalDepartmentActivity
import com.pelnefen.android.bloodsugar.activity.PatientManagerActivity
import com.pelnefen.android.bloodsugar.activity.PersonalInfoActivity
import com.pelnefen.android.bloodsugar.activity.SettingActivity
import com.pelnefen.android.bloodsugar.activity.SoketWebActivity
import com.pelnefen.android.bloodsugar.activity.my.BindDoctorActivity
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.UpdateBgBroadcast
import com.pelnefen.android.bloodsugar.view.CircleImageView

/**
 * Implements UpadteListener so that updateBgBroadcast calls update for each matching broadcast,
 * once setListener(this) has run.
 */
class MyFragment : BaseFragment(), UpdateBgBroadcast.UpadteListener {

    var avatar: String? = null
    var fullName: String? = null
    var userName: String? = null
    var password: String? = null
    /**
     * One receiver instance, so the object registered in registBroadcast is the same one
     * unregistered in onDestroy.
     */
    val updateBgBroadcast = UpdateBgBroadcast()
    var age: Int = 0
    var gender: String = ""
    var isHuaiyun = false
    /**
     * Action the receiver filter matches; broadcasts with any other action never reach update.
     */
    var ACTION_TAG: String = "ChangeAvatar"

    /**
     * Set true once the receiver is registered, so onDestroy never unregisters a receiver that was
     * never registered.
     */
    var flag = false

    override fun update(context: Context, intent: Intent) {
        // Operation 1 replaces the avatar and operation 2 replaces the name; a missing extra
        // defaults to 0, which changes nothing.
        val operation = intent.getIntExtra("operation", 0)
        if (operation == 1) {
            avatar = intent.getStringExtra("avatar")
            val options = RequestOptions()
                    .error(AppUtils.getSrc(age, gender, isHuaiyun))
            // view is null once the fragment's view is gone, so a late broadcast skips the load
            // instead of crashing.
            view?.let { Glide.with(this).load(avatar).apply(options)
                    .into(it.findViewById<CircleImageView>(R.id.ci_my)) }
        }else if (operation == 2) {
            // The new name is read from the "avatar" extra key, the same key that operation 1
            // uses.
            fullName = intent.getStringExtra("avatar")
            view?.findViewById<TextView>(R.id.tv_my_name)?.text = fullName
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.my, container, false)
        // Binding must follow setting v, so that the @OnClick ids resolve in the inflated layout.
        ButterKnife.bind(this, v!!)
        return v
    }

    /**
     * Registers the receiver, then caches the profile fields with empty-string defaults;
     * requireView throws if the view does not exist yet.
     */
    override fun initData() {

        registBroadcast()
        avatar = SharePreferUtil.getString("avatar", "")
        fullName = SharePreferUtil.getString("fullName", "")
        userName = SharePreferUtil.getString("userName", "")
        password = SharePreferUtil.getString("password", "")
        requireView().findViewById<TextView>(R.id.tv_my_name).text = fullName

    }

    private fun registBroadcast() {
        val filter = IntentFilter()
        filter.addAction(ACTION_TAG)
        updateBgBroadcast.setListener(this)
        // RECEIVER_NOT_EXPORTED blocks delivery from other apps; because registration is on the
        // activity, onDestroy unregisters from that same activity.
        ContextCompat.registerReceiver(activity!!, updateBgBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        flag = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (flag && activity != null) activity!!.unregisterReceiver(updateBgBroadcast)
    }

    override fun onResume() {
        super.onResume()
        gender = AppUtils.getGenderTxt(SharePreferUtil.getInt("gender", 0))
        // A missing or non-numeric age falls back to 20: "" gives 20, while "35" gives 35.
        age = SharePreferUtil.getString("age", "")!!.toIntOrNull() ?: 20
        isHuaiyun = SharePreferUtil.getBoolean("isPregnant", false)
        val options = RequestOptions()
                .error(AppUtils.getSrc(age, gender, isHuaiyun))
        // Glide.with(this) ties the request to this fragment's lifecycle, and a failed load shows
        // the fallback drawable.
        Glide.with(this).load(avatar).apply(options)
                .into(requireView().findViewById<CircleImageView>(R.id.ci_my))
    }


    /**
     * ButterKnife, bound in onCreateView, routes these six ids here, and each branch opens one
     * activity.
     */
    @OnClick(R.id.ar_setting, R.id.ar_personalInfo, R.id.ar_intelligentCustomerService, R.id.ar_bindingDoctor, R.id.ar_guardianManagement, R.id.ar_bindingHospitalDepartment)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ar_setting -> {
                val settingActivity = Intent(context, SettingActivity::class.java)
                startActivity(settingActivity)

            }
            R.id.ar_personalInfo -> {
                val personalInfoActivity = Intent(context, PersonalInfoActivity::class.java)
                startActivity(personalInfoActivity)
            }
            R.id.ar_intelligentCustomerService -> {
                val demo = Intent(context, SoketWebActivity::class.java)
                startActivity(demo)
            }
            R.id.ar_bindingDoctor -> {
                val bindingDoctorActivity = Intent(context, BindDoctorActivity::class.java)
                startActivity(bindingDoctorActivity)
            }
            R.id.ar_guardianManagement -> {
                val patientManagerActivity = Intent(context, PatientManagerActivity::class.java)
                startActivity(patientManagerActivity)
            }
            R.id.ar_bindingHospitalDepartment -> {
                val bindingHospitalDepartmentActivity = Intent(context, BindingHospitalDepartmentActivity::class.java)
                startActivity(bindingHospitalDepartmentActivity)
            }
        }
    }

}
