/*
 * Shows the user's profile page: the name and avatar come from SharePreferUtil, and tapping a row
 * opens another screen. onCreateView inflates the layout and binds the click handler. initData
 * registers a non-exported receiver and caches the stored values. onResume reloads the avatar each
 * time the page returns. Broadcasts with the ChangeAvatar action reach update, which refreshes the
 * avatar or name in place, and onDestroy unregisters the receiver.
 */
package com.pelnefen.android.bloodsugar.fragment.tmp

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
import com.pelnefen.android.bloodsugar.activity.SettingActivity
import com.pelnefen.android.bloodsugar.activity.SoketWebActivity
import com.pelnefen.android.bloodsugar.activity.my.BindDoctorActivity
import com.pelnefen.android.bloodsugar.activity.tmp.BindingHospitalDepartmentActivity
import com.pelnefen.android.bloodsugar.activity.tmp.PatientManagerActivity
import com.pelnefen.android.bloodsugar.activity.tmp.PersonalInfoActivity
import com.pelnefen.android.bloodsugar.fragment.BaseFragment
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.UpdateBgBroadcast
import com.pelnefen.android.bloodsugar.view.CircleImageView

class MyFragment : BaseFragment(),UpdateBgBroadcast.UpadteListener{
    var gender : String = ""
    var age:Int = 0
    var isHuaiyun = false
    var avatar: String?=null
    var fullName: String?=null
    var userName: String?=null
    var password: String?=null
    /**
     * Set only after registration succeeds, so onDestroy never unregisters a receiver that was
     * never registered.
     */
    var flag:Boolean=false
    /**
     * Senders must use exactly this action string, and because the receiver is not exported, only
     * broadcasts from inside the app reach it.
     */
    var ACTION_TAG : String = "ChangeAvatar"
    val updateBgBroadcast: UpdateBgBroadcast = UpdateBgBroadcast()
    /**
     * requireView throws IllegalStateException if this runs before a view exists. Missing
     * preferences come back as empty strings, so the name view then shows blank text.
     */
    override fun initData() {
        registBroadcast()
        avatar = SharePreferUtil.getString("avatar","")
        fullName =SharePreferUtil.getString("fullName","")
        userName =SharePreferUtil.getString("userName","")
        password =SharePreferUtil.getString("password","")
        this.requireView().findViewById<TextView>(R.id.tv_my_name).text = fullName
    }

    /**
     * When bind runs in onCreateView, ButterKnife wires these six ids to this method. An id added
     * here also needs a when branch, or its click does nothing.
     */
    @OnClick(R.id.ar_setting, R.id.ar_personalInfo,R.id.ar_intelligentCustomerService,R.id.ar_bindingDoctor,R.id.ar_bindingHospitalDepartment,R.id.ar_guardianManagement)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ar_setting -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }

            R.id.ar_bindingDoctor ->{
                startActivity(Intent(context,BindDoctorActivity::class.java))
            }

            R.id.ar_guardianManagement -> {
                startActivity(Intent(context , PatientManagerActivity::class.java));
            }
            R.id.ar_bindingHospitalDepartment -> startActivity(Intent(context, BindingHospitalDepartmentActivity::class.java))
            R.id.ar_personalInfo -> startActivity(Intent(context,PersonalInfoActivity::class.java))

            R.id.ar_intelligentCustomerService->startActivity(Intent(context,SoketWebActivity::class.java))

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        v = inflater.inflate(R.layout.my, container, false)
        ButterKnife.bind(this, v!!)

        return v
    }

    override fun onResume() {

        super.onResume()
        // These are read again on every resume, so values stored while this page was hidden are
        // picked up.
        gender = SharePreferUtil.getStringN("gender", "男")
        age = SharePreferUtil.getInt("age", 20)
        isHuaiyun = SharePreferUtil.getBoolean("isPregnant", false)
        // AppUtils.getSrc picks the fallback image from age, gender and pregnancy, and Glide shows
        // it when the avatar cannot be loaded.
        val options = RequestOptions().error(
                AppUtils.getSrc(
                        age,
                        gender,
                        isHuaiyun
                )
        )

        Glide.with(this).load(avatar).apply(options).into(this.requireView().findViewById<CircleImageView>(R.id.ci_my))
    }

    private fun registBroadcast() {
        val filter = IntentFilter()
        filter.addAction(ACTION_TAG)
        updateBgBroadcast.setListener(this)
        // activity!! throws if the fragment is detached. RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out.
        ContextCompat.registerReceiver(this.activity!!, updateBgBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        flag = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if(flag&& activity != null){
            activity!!.unregisterReceiver(updateBgBroadcast)
        }

    }

     /**
      * operation selects the change: 1 reloads the avatar and 2 replaces the name. 0, which is the
      * default when the extra is absent, or any other value does nothing.
      */
     override fun update(context: Context, intent: Intent) {
         val state = intent.getIntExtra("operation", 0)
         when (state) {
             1-> {
                 avatar = intent.getStringExtra("avatar")
                 // Age and gender are read fresh from preferences here, while isHuaiyun keeps the
                 // value cached by the last onResume.
                 val options = RequestOptions().error(
                         AppUtils.getSrc(
                                 SharePreferUtil.getInt("age", 20),
                                 SharePreferUtil.getStringN("gender", "男"),
                                 isHuaiyun
                         )
                 )
                 // view?.let skips the reload if the view is gone, but avatar is still updated, so
                 // the next onResume loads it.
                 view?.let { Glide.with(this).load(avatar).apply(options).into(it.findViewById<CircleImageView>(R.id.ci_my)) }
             }
             2->{
                 // Senders of operation 2 must put the new name under the "avatar" key.
                 fullName =intent.getStringExtra("avatar")
                 view?.findViewById<TextView>(R.id.tv_my_name)?.text = fullName
             }
         }
     }
}
