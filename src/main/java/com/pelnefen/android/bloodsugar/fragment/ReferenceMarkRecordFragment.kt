/*
 * Shows a patient's high and low blood sugar alarm thresholds, opens the blood sugar and blood
 * pressure record screens, and lets the user pick new thresholds from a wheel popup. Settings are
 * read from SharePreferUtil, and the patient is loaded through WearingPresenter. A threshold
 * update shows its result in a toast and reloads the patient, so the two threshold TextViews
 * refresh. After a value is added in a child activity, offline data is fetched and the newest
 * entry's bloodCbValue goes out as an "UPDATE" broadcast. The popup and its animated layout are
 * rebuilt on each opening, and the callbacks act on the latest one.
 */
package com.pelnefen.android.bloodsugar.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.AlarmClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.AddorEditSgValueActivity
import com.pelnefen.android.bloodsugar.activity.tmp.AddorEditSgValueSgActivity
import com.pelnefen.android.bloodsugar.activity.PastRecordActivity
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.bean.PatientDto
import com.pelnefen.android.bloodsugar.bean.PatientEntity
import com.pelnefen.android.bloodsugar.bean.PatientOfflineDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.PatientOfflineDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.WearingPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.PatientOfflineDataView
import com.pelnefen.android.bloodsugar.mvp.view.WearingView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.zhy.autolayout.AutoRelativeLayout
import java.text.ParseException
import java.text.SimpleDateFormat

class ReferenceMarkRecordFragment : BaseFragment(), PatientOfflineDataView, WearingView {


    /**
     * Created anew in onActivityResult for each returned value, so it stays null until one comes
     * back.
     */
    var patientOfflineDataPresenter: PatientOfflineDataPresenter? = null
    var patientId: Int = 0
    /**
     * Replaced by every call to showPopupWindow2; the update callbacks dereference it with !!, so
     * a popup must already have been built.
     */
    var ll_popup1: LinearLayout? = null
    var pop: PopupWindow? = null
    /**
     * Used until the server sends a nonzero high threshold, and sent back unchanged when only the
     * low threshold is edited.
     */
    var highBloodSugarAlarmValue = 13.9f
    var hypoglycemicAlarmValue = 3.9f
    var wearingPresenter: WearingPresenter? = null
    var accessToken: String? = ""
    var newDataDate: String? = null
    /**
     * Set from the add-value result; a null or empty value stops patientOfflineDataViewSuccess
     * from broadcasting.
     */
    var sgValue: String? = null
    /**
     * Closes the popup even when code is nonzero; only code 0 reloads the patient, which refreshes
     * both threshold labels.
     */
    override fun UpdatePatientDetailsSuccess(result: PatientEntity) {
        pop!!.dismiss()
        ll_popup1!!.clearAnimation()
        when {
            result.code == 0 -> {
                ToastUtil.ShowToast("修改成功")
                wearingPresenter?.LoadPatientByPatientId(accessToken, patientId)
            }
            else -> {
                ToastUtil.ShowToast("修改失败")
            }
        }
    }

    override fun UpdatePatientDetailsFailed(message: String?) {
        pop!!.dismiss()
        ll_popup1!!.clearAnimation()
        Log.e("gjj", "修改失败$message")
    }

    /**
     * A 0.0 from the server counts as unset, so a returned high of 0.0 keeps the current 13.9 on
     * screen.
     */
    override fun LoadPatientByPatientIdSuccess(result: PatientDto) {
        if (result.highBloodSugarAlarmValue != 0.0f) {
            highBloodSugarAlarmValue = result.highBloodSugarAlarmValue
        }
        if (result.hypoglycemicAlarmValue != 0.0f) {
            hypoglycemicAlarmValue = result.hypoglycemicAlarmValue
        }

        view?.findViewById<TextView>(R.id.tv_highSg)?.text = highBloodSugarAlarmValue.toString()
        view?.findViewById<TextView>(R.id.tv_lowSg)?.text = hypoglycemicAlarmValue.toString()
    }

    override fun LoadPatientByPatientIdFailed(message: String?) {
        Log.e("gjj", "加载失败$message")
    }

    override fun WearingViewSuccess(result: PatientEntity) {
    }

    override fun WearingViewFailed(message: String?) {
    }

    /**
     * Reads the token and id again on each call and builds the presenter only once, so later
     * reloads reuse it.
     */
    override fun initData() {
        accessToken = SharePreferUtil.getString("accessToken", "")
        patientId = SharePreferUtil.getInt("patientId", 0)

        if (wearingPresenter == null) {
            wearingPresenter = WearingPresenterImpl(this)
        }
        wearingPresenter?.LoadPatientByPatientId(accessToken, patientId)
    }

    /**
     * Only the list's last element is read; its bloodCbValue is broadcast as a string.
     */
    override fun patientOfflineDataViewSuccess(result: ArrayList<PatientOfflineDataEntity>) {
        var bloodCbValue = result[result.size - 1].bloodCbValue
        if (sgValue != "" && sgValue != null)
            postBroadcast(bloodCbValue.toString())
    }

    /**
     * Needs an attached activity because of activity!!; receivers get the value under the "bg"
     * extra.
     */
    private fun postBroadcast(bloodCbValue: String) {
        val intent = Intent()
        intent!!.action = "UPDATE"
        intent!!.putExtra("bg", bloodCbValue)
        activity!!.sendBroadcast(intent)

    }

    override fun patientOfflineDataViewFailed(message: String?) {
        if (message != null) {
            ToastUtil.ShowToast(message)
        }
    }

    /**
     * Shared by both threshold popups; showPopupWindow2 clears and refills it before the wheel
     * reads it.
     */
    val mOptionsItems = ArrayList<String>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.referencemarkrecord, container, false)
        // Binding here wires the @OnClick handler below to the inflated layout's views.
        ButterKnife.bind(this, v as View)
        return v
    }

    @OnClick(R.id.ar_reference_add, R.id.ar_reference_history, R.id.ar_reference_edit, R.id.ar_reference_history_sg, R.id.ar_reference_add_sg, R.id.ar_reference_edit_sg, R.id.ar_lowSg, R.id.ar_highSg, R.id.ar_reference_remind)
    fun onViewClicked(view: View) {
        // The history screen opens with operation 3 and the edit screen with operation 2; edit is
        // 1 for the blood pressure buttons and 0 for the blood sugar buttons. Both add buttons use
        // request code 1, which onActivityResult checks.
        when (view.id) {
            R.id.ar_reference_history               //血压记录
            -> {
                var intent = Intent(context, PastRecordActivity::class.java)
                intent!!.putExtra("operation", 3)
                intent!!.putExtra("edit", 1)
                startActivity(intent)
            }
            R.id.ar_reference_add               //添加血压
            -> {

                var intent = Intent(context, AddorEditSgValueActivity::class.java)
                intent!!.putExtra("operation", 1)
                startActivityForResult(intent, 1)
            }
            R.id.ar_reference_edit              //编辑修改血压
            -> {
                var intent = Intent(context, PastRecordActivity::class.java)
                intent!!.putExtra("edit", 1)
                intent!!.putExtra("operation", 2)
                startActivity(intent)
            }
            R.id.ar_reference_history_sg               //血糖记录
            -> {
                var intent = Intent(context, PastRecordActivity::class.java)
                intent!!.putExtra("edit", 0)
                intent!!.putExtra("operation", 3)
                startActivity(intent)
            }
            R.id.ar_reference_add_sg               //添加血糖
            -> {

                var intent = Intent(context, AddorEditSgValueSgActivity::class.java)
                intent!!.putExtra("operation", 1)
                startActivityForResult(intent, 1)
            }
            R.id.ar_reference_edit_sg              //编辑修改血糖
            -> {
                var intent = Intent(context, PastRecordActivity::class.java)
                intent!!.putExtra("edit", 0)
                intent!!.putExtra("operation", 2)
                startActivity(intent)
            }

            R.id.ar_lowSg   //设置最低血糖
            -> {
                // showPopupWindow2 must run first because it creates the pop and ll_popup1 used on
                // the next two lines; 2 makes the confirm button change the low threshold.
                showPopupWindow2(2)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins)) //底部弹出动画
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_highSg   //设置最高血糖
            -> {
                showPopupWindow2(1)
                ll_popup1!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins)) //底部弹出动画
                pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
            R.id.ar_reference_remind   //设置血糖提醒
            -> {
                val alarms = Intent(AlarmClock.ACTION_SET_ALARM)
                startActivity(alarms)
            }
        }
    }

    /**
     * Only request 1 with result code 2 is handled; the token and id are read again into locals
     * that hide the fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 2) {
            val accessToken = SharePreferUtil.getString("accessToken", "")
            val patientId = SharePreferUtil.getInt("patientId", 0)
            newDataDate = data!!.getStringExtra("newDataDate")
            // Keeps the first 19 characters, and replacing T turns a "yyyy-MM-ddTHH:mm:ss..."
            // value into the "yyyy-MM-dd HH:mm:ss" form that getSecond parses.
            newDataDate = newDataDate!!.substring(0, 19)
            newDataDate = newDataDate!!.replace("T", " ")
            sgValue = data.getStringExtra("sgValue")

            patientOfflineDataPresenter = PatientOfflineDataPresenterImpl(this)
            patientOfflineDataPresenter!!.patientOfflineData(accessToken!!, patientId, 1)

        }
    }

    /**
     * Returns the whole seconds from startTime to endTime, both in "yyyy-MM-dd HH:mm:ss". The gap
     * is split into days, hours, minutes and seconds and then summed back.
     */
    fun getSecond(startTime: String, endTime: String): Long {
        var sec2: Long? = null
        var sd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // Milliseconds in a day, hour, minute and second.
        val nd = 1000 * 24 * 60 * 60L
        val nh = 1000 * 60 * 60L
        val nm = 1000 * 60L
        val ns = 1000L
        var diff: Long
        var day: Long = 0
        var hour: Long = 0
        var min: Long = 0
        var sec: Long = 0
        try {
            diff = sd.parse(endTime).time - sd.parse(startTime).time
            day = diff / nd
            // hour and min are clock parts: a gap of 1 day 2 hours 5 minutes gives day = 1,
            // hour = 2, min = 5, and sec is the 0–59 remainder.
            hour = diff % nd / nh
            min = diff % nd % nh / nm
            sec = diff % nd % nh % nm / ns
            // Zero parts add nothing, so every branch yields sec + min*60 + hour*3600 + day*86400,
            // which equals diff/1000 truncated. A gap of 1 day 2 hours 5 minutes 7 seconds gives
            // 86400 + 7200 + 300 + 7 = 93907. Kotlin's remainder keeps the sign, so a negative gap
            // sums the same way.
            if (day != 0L && hour != 0L && min != 0L) {
                sec2 = diff % nd % nh % nm / ns + day * 24 * 60 * 60 + hour * 60 * 60 + min * 60
            } else if (day != 0L && hour != 0L && min == 0L) {
                sec2 = diff % nd % nh % nm / ns + day * 24 * 60 * 60 + hour * 60 * 60
            } else if (day != 0L && hour == 0L && min != 0L) {
                sec2 = diff % nd % nh % nm / ns + day * 24 * 60 * 60 + min * 60
            } else if (day == 0L && hour != 0L && min != 0L) {
                sec2 = diff % nd % nh % nm / ns + hour * 60 * 60 + min * 60
            } else if (day != 0L && hour == 0L && min == 0L) {
                sec2 = diff % nd % nh % nm / ns + day * 24 * 60 * 60
            } else if (day == 0L && hour != 0L && min == 0L) {
                sec2 = diff % nd % nh % nm / ns + hour * 60 * 60
            } else if (day == 0L && hour == 0L && min != 0L) {
                sec2 = diff % nd % nh % nm / ns + min * 60
            } else {
                sec2 = diff % nd % nh % nm / ns
            }
            // day, hour, min and sec are printed as the parts of the gap.
            println("时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。")
            println("hour=" + hour + ",min=" + min + ",sec = " + sec2)

        } catch (e: ParseException) {
            e.printStackTrace()
        }
        Log.i("tag", sec2.toString())
        // If either string fails to parse, sec2 stays null and this throws a NullPointerException.
        return sec2!!
    }

    /**
     * which 1 makes confirm send a new high threshold; any other value sends a new low one. The
     * popup closes only on a tap on parent1 or outside it, or when an update callback returns.
     */
    fun showPopupWindow2(which: Int) {
        pop = PopupWindow(context)
        val inflate = layoutInflater.inflate(R.layout.pop, null)
        ll_popup1 = inflate!!.findViewById<View>(R.id.ll_popup1) as LinearLayout?
        pop!!.width = LinearLayout.LayoutParams.MATCH_PARENT
        pop!!.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // close the popup.
        pop!!.setBackgroundDrawable(BitmapDrawable())
        pop!!.isFocusable = true
        pop!!.isOutsideTouchable = true
        pop!!.contentView = inflate
        // Captured by both listeners below; it stays null until the wheel reports a selection, and
        // it holds the chosen text.
        var str: String? = null
        val parent1 = inflate!!.findViewById<AutoRelativeLayout>(R.id.parent1)
        val arCancel = inflate!!.findViewById<AutoRelativeLayout>(R.id.ar_cancel)
        val tvPopTitle = inflate!!.findViewById<TextView>(R.id.tv_pop_title)
        val arSure = inflate!!.findViewById<AutoRelativeLayout>(R.id.ar_sure)
        val wheelView = inflate!!.findViewById<WheelView>(R.id.wheelview)
        parent1!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pop!!.dismiss()
                ll_popup1!!.clearAnimation()
            }
        })

        wheelView.setCyclic(false)//不循环滚动
        // 每次弹出时重新生成选项，避免重复
        mOptionsItems.clear()
        // Builds 384 entries from "1.7" to "40.0" in steps of 0.1; index 0 is 1.7 and index 383 is
        // 40.0.
        for (i in 17..400) {
            mOptionsItems.add((i / 10.0).toString())
        }
        arSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 未滚动时取滚轮当前显示的值
                if (str == null) {
                    str = mOptionsItems[wheelView.currentItem]
                }
                // The edited threshold is parsed from str, and the other one is sent as it stands,
                // so both values always go in one update.
                if (which == 1) {
                    wearingPresenter?.UpdatePatientDetails(accessToken, patientId, str!!.toFloat(), hypoglycemicAlarmValue)
                } else {
                    wearingPresenter?.UpdatePatientDetails(accessToken, patientId, highBloodSugarAlarmValue, str!!.toFloat())
                }
            }
        })
        // Set after the list is refilled so the wheel shows the current options.
        wheelView.setAdapter(ArrayWheelAdapter<String>(mOptionsItems))
        wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                str = mOptionsItems.get(index)
            }
        })
    }


}
