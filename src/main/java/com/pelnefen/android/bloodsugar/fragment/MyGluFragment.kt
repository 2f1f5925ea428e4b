package com.pelnefen.android.bloodsugar.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.InsulinActivity
import com.pelnefen.android.bloodsugar.activity.PermissionActivity
import com.pelnefen.android.bloodsugar.activity.SettingActivity
import com.pelnefen.android.bloodsugar.activity.my.BindDoctorActivity
import com.pelnefen.android.bloodsugar.activity.my.MyContactActivity
import com.pelnefen.android.bloodsugar.activity.my.MyDeviceActivity
import com.pelnefen.android.bloodsugar.activity.my.RelativeListActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnBgInputActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnEatActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnGluActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnRestActivity
import com.pelnefen.android.bloodsugar.bean.MessageCount
import com.pelnefen.android.bloodsugar.bean.MsgItemCount
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.LogUtil
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.pelnefen.android.bloodsugar.view.CustomDialog
import com.tencent.smtt.sdk.TbsVideo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class MyGluFragment : BaseFragment() {

    var customDialog: CustomDialog? = null
    var accessToken: String? = null
    var patientId: Int? = null
    val TAG = "MyGluFragment"
    var mDoctorChatBadge: Badge? = null
    var mMessageBadge: Badge? = null


    override fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_my_glu, container, false)
        ButterKnife.bind(this, v as View)
        registeMessageCountEvent()
        return v
    }

    override fun onResume() {
        super.onResume()
        val fullName = SharePreferUtil.getString("fullName", "")
        val age = SharePreferUtil.getString("age", "")
        val gender = SharePreferUtil.getInt("gender", 0)
        val isPregnant = SharePreferUtil.getBoolean("isPregnant", false)
        val avatar = SharePreferUtil.getString("avatar", "")

        //电话处理
        val mobilePhone = SharePreferUtil.getString("mobileNumber", "")

        view!!.findViewById<TextView>(R.id.tv_name).text = "Hi~, $fullName"
        val drawable = resources.getDrawable(AppUtils.getGenderDrawableId(gender))
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view!!.findViewById<TextView>(R.id.tv_name).setCompoundDrawables(null, null, drawable, null)
        val mobilePhoneOne = mobilePhone!!.substring(0, 3)
        val mobilePhoneEnd = mobilePhone.substring(7)
        view!!.findViewById<TextView>(R.id.tv_age).text = age + "岁" + " | " + mobilePhoneOne + "****" + mobilePhoneEnd

        val options = RequestOptions()
                .error(AppUtils.getSrc(age!!.toInt(), AppUtils.getGenderTxt(gender), isPregnant))
        Glide.with(activity!!)
                .load(avatar)
                .apply(options).into(view!!.findViewById<CircleImageView>(R.id.ci_my))
        initBadge()
    }

    fun closeDialog(){
        if((customDialog != null) && (customDialog as CustomDialog).isShowing){
            (customDialog as CustomDialog).dismiss()
        }
        customDialog = null
    }

    @OnClick(R.id.layout_my, R.id.layout_setting, R.id.layout_bindingDoctor, R.id.layout_device, R.id.layout_imp,
            R.id.layout_emergency_contact, R.id.layout_instructions, R.id.layout_intelligentCustomerService,
            R.id.tv_warn_eat, R.id.tv_warn_rest, R.id.tv_warn_bg_input, R.id.tv_my_tm, R.id.tv_warn_glu,R.id.layout_guardianManagement,
            R.id.layout_permission, R.id.iv_msg)
    fun onViewClicked(view: View) {
        if (AppUtils.isDoubleClick(500L)){
            return
        }
        when (view.id) {
            R.id.layout_my, R.id.layout_setting -> startActivity(Intent(context, SettingActivity::class.java))
            R.id.layout_bindingDoctor -> startActivity(Intent(context, BindDoctorActivity::class.java))
            R.id.layout_device -> startActivity(Intent(context, MyDeviceActivity::class.java))
            R.id.layout_guardianManagement -> startActivity(Intent(context, RelativeListActivity::class.java))
            R.id.layout_imp -> startActivity(Intent(context, InsulinActivity::class.java))
            R.id.layout_emergency_contact -> startActivity(Intent(context, MyContactActivity::class.java))
            R.id.layout_intelligentCustomerService -> {
                var intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:4000000000")
                startActivity(intent)
            }
            R.id.layout_instructions -> {
                val src = "android.resource://${activity!!.packageName}/2131755008"
                startPlay(src)
            }
            R.id.layout_permission -> startActivity(Intent(context, PermissionActivity::class.java))
            R.id.tv_warn_eat -> startActivity(Intent(context, WarnEatActivity::class.java))
            R.id.tv_warn_rest -> startActivity(Intent(context, WarnRestActivity::class.java))
            R.id.tv_warn_bg_input -> startActivity(Intent(context, WarnBgInputActivity::class.java))
            R.id.tv_warn_glu -> startActivity(Intent(context, WarnGluActivity::class.java))
            R.id.iv_msg -> {openFlutterPage()}
            R.id.tv_my_tm -> {
                if (customDialog == null)
                    customDialog = CustomDialog(activity, R.style.customDialog, R.layout.dialog_development)
                customDialog!!.show()
                customDialog!!.findViewById<Button>(R.id.btn_ok).setOnClickListener {
                    customDialog!!.dismiss()
                }
            }
        }
    }

    private fun startPlay(videoUrl:String) {
        TbsVideo.openVideo(activity, videoUrl)
    }

    private fun openFlutterPage(){
        AppUtils.openMessageCenterFlutterPage(activity)
    }

    fun initBadge(){
        LogUtil.i(TAG, "init myglufrag bardge")
        val bundle = this.getArguments()
        if (mDoctorChatBadge == null) {
            mDoctorChatBadge = QBadgeView(activity).bindTarget(view!!.findViewById(R.id.tv_doctor_text)).apply {
                this.setGravityOffset(0f, 30f, true)
                this.setBadgeTextSize(8f, true)
            }
            if (bundle != null){
                val chatCount = bundle!!.getInt("chat_count")
                LogUtil.i(TAG, "聊天消息数量： " + chatCount)
                setBadge(chatCount, 0)
            }
        }
        if (mMessageBadge == null) {
            mMessageBadge = QBadgeView(activity).bindTarget(view!!.findViewById(R.id.layout_message)).apply {
                this.setBadgeGravity(Gravity.END or Gravity.TOP)
                this.setBadgeTextSize(8f, true)
            }
            if (bundle != null){
                val messageCount = bundle!!.getInt("message_count")
                LogUtil.i(TAG, "未读消息数量： " + messageCount)
                setBadge(0, messageCount)
            }
        }
    }

     fun setBadge(chatCount: Int, msgCount: Int, item: MsgItemCount? = null){
        when {
            mDoctorChatBadge != null -> {
                var dbCount = 0   //未传入 item 时在角标原有数量上累加，否则只显示新数量
                if (item == null){
                    dbCount = mDoctorChatBadge!!.badgeNumber
                }
                LogUtil.i(TAG, "set badge, 变更前未读聊天数量 = $dbCount , 新增未读聊天数量 = $chatCount")
                if (chatCount + dbCount < 0){
                    mDoctorChatBadge!!.badgeNumber = 0
                }else{
                    mDoctorChatBadge!!.badgeNumber = chatCount + dbCount
                }
            }
        }
        when {
            mMessageBadge != null -> {
                var dbCount = 0   //同上
                if (item == null) {
                    dbCount = mMessageBadge!!.badgeNumber
                }
                LogUtil.i(TAG, "set badge, 变更前未读消息数量 = $dbCount , 新增未读消息数量 = $msgCount")
                if (msgCount + dbCount < 0) {
                    mMessageBadge!!.badgeNumber = 0
                } else {
                    mMessageBadge!!.badgeNumber = msgCount + dbCount
                }
            }
        }
    }

    private fun registeMessageCountEvent(){
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unRegisterMessageCountEvent(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    //接收未读消息变化的事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageCountEvent(msgCount: MessageCount){
        LogUtil.i(TAG, "接收未读消息变化 => 聊天消息数量变化：" + msgCount.chatCount + ", 消息中心消息数量变化：" + msgCount.msgCount
                + "，无总数 : " + (msgCount.item == null).toString())
        setBadge(msgCount.chatCount, msgCount.msgCount, msgCount.item)
    }


    override fun onDestroy() {
        super.onDestroy()
        closeDialog()
        unRegisterMessageCountEvent()
    }
}
