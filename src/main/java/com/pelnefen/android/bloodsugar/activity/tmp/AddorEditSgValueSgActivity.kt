/*
 * Collects one blood sugar reference record (time, value, insulin, exercise, meal details, drug
 * and a free comment) and saves it through an add or an update presenter. The integer extra
 * "operation" picks the mode: 2 pre-fills an editable record, 3 pre-fills a read-only one, and any
 * other value shows an empty form stamped with the current time. isHavaInfo copies the form into
 * the fields, and then onViewClicked passes those fields to a presenter. The presenter reports
 * back through the four view callbacks, which close the progress dialog and finish with result
 * code 2 on success.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import ch.ielse.view.SwitchView

import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.ArrayWheelAdapter
import com.pelnefen.android.bloodsugar.bean.AddPatientOfflineDateDataEntity
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.AddPatientOfflineDateDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientOfflineDateDataPresenter
import com.pelnefen.android.bloodsugar.mvp.presenter.UpdatePatientOfflineDateDataPresenterImpl
import com.pelnefen.android.bloodsugar.mvp.view.AddPatientOfflineDateDataView
import com.pelnefen.android.bloodsugar.mvp.view.UpdatePatientOfflineDateDataView
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import com.pelnefen.android.bloodsugar.utils.TitleBuilder
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import com.zhy.autolayout.AutoRelativeLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class AddorEditSgValueSgActivity : BaseActivity(), AddPatientOfflineDateDataView, UpdatePatientOfflineDateDataView {

	var timeValue: String? = null
	var sgValue: String? = null
	var insulinValue: String? = null
	/**
	 * Null means the switch was never touched in the add form, which isHavaInfo treats as "no
	 * exercise entered". Edit and view modes always set it to true or false from the "dl" extra.
	 */
	var exerciseValue: Boolean? = null
	var restaurantValue: String? = null
	var drugValue: String? = null
	var customValue: String? = null
	var foodClassValue: String? = null
	/**
	 * pop and ll_popup1 are created anew by showPopupWindow and stay null until the meal-class row
	 * is first clicked.
	 */
	var pop: PopupWindow? = null
	var ll_popup1: LinearLayout? = null

	/**
	 * Record id sent with an update; it is read from the intent only in edit mode, so it stays 0
	 * in the other modes.
	 */
	var patientBloodOfflineDateData1: Int = 0
	/**
	 * Comes from getIntExtra with default 0, so it is never null here; the null checks below only
	 * guard the nullable type.
	 */
	var operation: Int? = null
	var updatePatientOfflineDateDataPresenter: UpdatePatientOfflineDateDataPresenter? = null
	var addPatientOfflineDateDataPresenter: AddPatientOfflineDateDataPresenter? = null

	/**
	 * Closes the progress dialog before finishing and returns result code 2 without data; the
	 * caller is expected to reload.
	 */
	override fun updatePatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
		ToastUtil.ShowToast("操作成功！")
		dismissProgressDialog()
		setResult(2)
		this@AddorEditSgValueSgActivity.finish()
	}

	override fun updatePatientOfflineDateDataViewFailed(message: String?) {
		dismissProgressDialog()
		if (message != null) {
			ToastUtil.ShowToast(message)
		}
	}

	/**
	 * Unlike an update, an add returns the server's dataDate and the entered sgValue under result
	 * code 2 so the caller can use the new entry.
	 */
	override fun addPatientOfflineDateDataViewSuccess(result: AddPatientOfflineDateDataEntity) {
		ToastUtil.ShowToast("添加成功！")
		dismissProgressDialog()
		val intent = Intent()
		intent.putExtra("newDataDate", result.dataDate)
		intent.putExtra("sgValue", sgValue)
		setResult(2, intent)
		this@AddorEditSgValueSgActivity.finish()
	}

	/**
	 * A null message closes the dialog silently, with no toast.
	 */
	override fun addPatientOfflineDateDataViewFailed(message: String?) {
		dismissProgressDialog()
		if (message != null) {
			ToastUtil.ShowToast(message)
		}
	}

	override fun initView() {
		val intent = intent
		operation = intent.getIntExtra("operation", 0)
		val date = Date()
		// The current time is pre-filled in every mode; edit and view modes then overwrite it with
		// the record's own time.
		Log.e("gjj", "====" + getTime(date))
		findViewById<EditText>(R.id.ce_aOe_time).setText(getTime(date))
		// Mode 2 takes the else branch below and mode 3 takes the inner else; every other value,
		// including the default 0, shows the add title with the switch off.
		if (operation == null || operation != 2) {
			if (operation == null || operation != 3) {
				TitleBuilder(this).setTitleText("添加血糖参比值").setLeftIco(R.mipmap.icon_back).setLeftIcoListening { view -> this@AddorEditSgValueSgActivity.finish() }
				findViewById<SwitchView>(R.id.switchView).setOpened(false)
			} else {
				TitleBuilder(this).setTitleText("过往血糖参比值").setLeftIco(R.mipmap.icon_back).setLeftIcoListening { view -> this@AddorEditSgValueSgActivity.finish() }
				// Keeps the first 19 characters of an ISO-like "yyyy-MM-ddTHH:mm:ss..." string and
				// turns it into "yyyy.MM.dd HH:mm:ss"; a missing extra or a shorter string throws.
				timeValue = intent.getStringExtra("dataDate")!!.substring(0, 19).replace("-", ".").replace("T", " ")
				sgValue = intent.getStringExtra("bloodCbValue")
				insulinValue = intent.getStringExtra("yds")
				exerciseValue = intent.getBooleanExtra("dl", false)
				restaurantValue = intent.getStringExtra("ysrl")
				drugValue = intent.getStringExtra("qo")
				foodClassValue = intent.getStringExtra("jclb")
				customValue = intent.getStringExtra("comment")
				findViewById<EditText>(R.id.ce_aOe_time).setText(timeValue)
				findViewById<EditText>(R.id.ce_aOe_sg).setText(sgValue)
				findViewById<EditText>(R.id.ce_aOe_restaurant).setText(restaurantValue)
				findViewById<EditText>(R.id.ce_aOe_foodClass).setText(foodClassValue)
				findViewById<EditText>(R.id.ce_aOe_drug).setText(drugValue)
				findViewById<EditText>(R.id.ce_aOe_insulin).setText(insulinValue)
				if (exerciseValue == true) {
					findViewById<SwitchView>(R.id.switchView).setOpened(true)
				} else {
					findViewById<SwitchView>(R.id.switchView).setOpened(false)
				}
				findViewById<EditText>(R.id.ce_aOe_custom).setText(customValue)
				// View mode disables every input and the save button, so onViewClicked can never
				// save from this mode.
				findViewById<EditText>(R.id.ce_aOe_time).isEnabled = false
				findViewById<EditText>(R.id.ce_aOe_sg).isEnabled = false
				findViewById<EditText>(R.id.ce_aOe_restaurant).isEnabled = false
				findViewById<EditText>(R.id.ce_aOe_foodClass).isEnabled = false
				findViewById<EditText>(R.id.ce_aOe_drug).isEnabled = false
				findViewById<EditText>(R.id.ce_aOe_insulin).isEnabled = false
				findViewById<SwitchView>(R.id.switchView).isEnabled = false
				findViewById<Button>(R.id.bt_aOe_preservation).isEnabled = false
				findViewById<EditText>(R.id.ce_aOe_custom).isEnabled = false
			}

		} else {
			TitleBuilder(this).setTitleText("编辑血糖参比值").setLeftIco(R.mipmap.icon_back).setLeftIcoListening { view -> this@AddorEditSgValueSgActivity.finish() }
			timeValue = intent.getStringExtra("dataDate")
			// The same conversion as in view mode, so the time field shows dots in the date while
			// new records show dashes.
			timeValue = timeValue!!.substring(0, 19).replace("-", ".").replace("T", " ")
			sgValue = intent.getStringExtra("bloodCbValue")
			insulinValue = intent.getStringExtra("yds")
			exerciseValue = intent.getBooleanExtra("dl", false)
			restaurantValue = intent.getStringExtra("ysrl")
			drugValue = intent.getStringExtra("qo")
			foodClassValue = intent.getStringExtra("jclb")
			customValue = intent.getStringExtra("comment")
			// Only this mode reads the record id, which the update call needs to target the
			// existing entry.
			patientBloodOfflineDateData1 = intent.getIntExtra("patientBloodOfflineDateData1", 0)
			findViewById<EditText>(R.id.ce_aOe_time).setText(timeValue)
			findViewById<EditText>(R.id.ce_aOe_sg).setText(sgValue)
			findViewById<EditText>(R.id.ce_aOe_restaurant).setText(restaurantValue)
			findViewById<EditText>(R.id.ce_aOe_foodClass).setText(foodClassValue)
			findViewById<EditText>(R.id.ce_aOe_drug).setText(drugValue)
			findViewById<EditText>(R.id.ce_aOe_insulin).setText(insulinValue)
			if (exerciseValue == true) {
				findViewById<SwitchView>(R.id.switchView).setOpened(true)
			} else {
				findViewById<SwitchView>(R.id.switchView).setOpened(false)
			}
			findViewById<EditText>(R.id.ce_aOe_custom).setText(customValue)


		}
		// Each callback flips the switch with toggleSwitch and then mirrors its state in
		// exerciseValue, which the save path sends as-is.
		findViewById<SwitchView>(R.id.switchView).setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
			override fun toggleToOn(view: SwitchView) {
				view.toggleSwitch(true)
				exerciseValue = true
			}

			override fun toggleToOff(view: SwitchView) {
				view.toggleSwitch(false)
				exerciseValue = false
			}
		})
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_addor_edit_sg_value_sg)
		ButterKnife.bind(this)
		initView()
	}

	/**
	 * ButterKnife.bind in onCreate attaches this handler to the listed views.
	 */
	@OnClick(R.id.rl_back_button, R.id.ar_aOe_foodClass, R.id.bt_aOe_preservation, R.id.ce_aOe_time)
	fun onViewClicked(view: View) {
		when (view.id) {
			R.id.rl_back_button -> finish()
			R.id.ar_aOe_foodClass -> {
				// showPopupWindow must run first because it creates pop and ll_popup1, which the
				// next two lines unwrap with !!.
				showPopupWindow()
				val animation = AnimationUtils.loadAnimation(this, R.anim.fade_ins)
				ll_popup1!!.startAnimation(animation)
				pop!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
			}
			// isHavaInfo also refreshes every value field from the inputs, so the calls below send
			// what is currently on screen.
			R.id.bt_aOe_preservation -> if (isHavaInfo()) {
				// The token and patient id are read from shared preferences; a missing id is sent
				// as 0.
				val accessToken = SharePreferUtil.getString("accessToken", "")!!
				val patientId = SharePreferUtil.getInt("patientId", 0)
				// separateTime is the moment of saving, which is sent apart from timeValue, the
				// measurement time the user entered.
				val separateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
				// Only operation 1 adds a new record; every other value, including edit mode 2,
				// goes to update.
				if (operation == null || operation != 1) {
					showProgressDialog("修改中...")
					updatePatientOfflineDateDataPresenter = UpdatePatientOfflineDateDataPresenterImpl(this)
					// An empty value is sent as null. Text that is not a number is rejected by
					// isHavaInfo.
					if (sgValue != "" && sgValue != null) {
						updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(accessToken, patientBloodOfflineDateData1, patientId,
								separateTime, timeValue!!, sgValue?.toFloat(), insulinValue,
								exerciseValue, restaurantValue, drugValue, foodClassValue,
								customValue, 0)
					} else {
						updatePatientOfflineDateDataPresenter!!.updatePatientOfflineDateData(accessToken, patientBloodOfflineDateData1, patientId,
								separateTime, timeValue!!, null, insulinValue, exerciseValue,
								restaurantValue, drugValue, foodClassValue,
								customValue, 0)
					}

				} else {
					showProgressDialog("添加中...")
					addPatientOfflineDateDataPresenter = AddPatientOfflineDateDataPresenterImpl(this)
					if (sgValue != "" && sgValue != null) {
						addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(
								accessToken, patientId, separateTime, timeValue!!,
								sgValue?.toFloat(), insulinValue,
								exerciseValue, restaurantValue, drugValue,
								foodClassValue, customValue, 0)
					} else {
						addPatientOfflineDateDataPresenter!!.adPatientOfflineDateData(
								accessToken, patientId, separateTime, timeValue!!, null, insulinValue,
								exerciseValue, restaurantValue, drugValue,
								foodClassValue, customValue, 0)
					}

				}
			}
		}
	}

	/**
	 * A new SimpleDateFormat is built on each call, using the default locale and time zone.
	 */
	fun getTime(date: Date): String {
		val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
		return format.format(date)
	}

	fun showPopupWindow() {

		// Each call builds a new window and wheel, so the wheel always starts on the first entry
		// instead of the last choice.
		pop = PopupWindow(this)
		val view = layoutInflater.inflate(R.layout.pop, null)
		ll_popup1 = view.findViewById(R.id.ll_popup1) as LinearLayout
		pop!!.width = ViewGroup.LayoutParams.MATCH_PARENT
		pop!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
		// The popup gets a background together with focusable and outside-touchable so that
		// touches outside or Back can close it.
		pop!!.setBackgroundDrawable(BitmapDrawable())
		pop!!.isFocusable = true
		pop!!.isOutsideTouchable = true
		pop!!.setContentView(view)

		val parent = view.findViewById(R.id.parent1) as AutoRelativeLayout
		val ar_cancel = view.findViewById(R.id.ar_cancel) as AutoRelativeLayout
		val tv_pop_title = view.findViewById(R.id.tv_pop_title) as TextView
		tv_pop_title.text = "选择餐别"
		val ar_sure = view.findViewById(R.id.ar_sure) as AutoRelativeLayout
		val wheelView: WheelView
		wheelView = view.findViewById(R.id.wheelview) as WheelView
		//设置是否循环滚动
		wheelView.setCyclic(false)
		val list = ArrayList<String>()
		list.add("早餐")
		list.add("午餐")
		list.add("晚餐")
		list.add("其他")

		// The default is the first entry, so confirming without scrolling still fills in that meal
		// class; the listener updates it by wheel index.
		var selected: String? = list[0]
		wheelView.setAdapter(ArrayWheelAdapter(list))
		wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
			override fun onItemSelected(index: Int) {
				selected = list[index]
			}
		})
		// Confirm writes the choice into the meal-class field of the activity, not of the popup,
		// and isHavaInfo reads it from there at save time.
		ar_sure.setOnClickListener {
			val sg = findViewById<EditText>(R.id.ce_aOe_foodClass)
			sg.setText(selected.toString())
			pop!!.dismiss()
			ll_popup1!!.clearAnimation()
		}
		ar_cancel.setOnClickListener {
			pop!!.dismiss()
			ll_popup1!!.clearAnimation()
		}
		// Taps on the popup's root layout close it, the same as cancel.
		parent.setOnClickListener {
			pop!!.dismiss()
			ll_popup1!!.clearAnimation()
		}
	}

	/**
	 * Copies the trimmed text of every input into the matching field before checking it, so a
	 * failed check still leaves the fields updated. The trimmed values are never null, so only the
	 * empty-string checks matter.
	 */
	private fun isHavaInfo(): Boolean {
		//获取血糖值
		sgValue = findViewById<EditText>(R.id.ce_aOe_sg).text.toString().trim()
		restaurantValue = findViewById<EditText>(R.id.ce_aOe_restaurant).text.toString().trim()
		drugValue = findViewById<EditText>(R.id.ce_aOe_drug).text.toString().trim()
		insulinValue = findViewById<EditText>(R.id.ce_aOe_insulin).text.toString().trim()
		customValue = findViewById<EditText>(R.id.ce_aOe_custom).text.toString().trim()
		foodClassValue = findViewById<EditText>(R.id.ce_aOe_foodClass).text.toString().trim()
		timeValue = findViewById<EditText>(R.id.ce_aOe_time).text.toString().trim()
		// The time is required on its own, whatever else is filled in.
		if (timeValue == null || timeValue == "") {
			ToastUtil.ShowToast("请选择时间")
			return false
		} else if (sgValue == "" && restaurantValue == "" && drugValue == "" && insulinValue == "" && customValue == "" && foodClassValue == "" && exerciseValue == null) {
			ToastUtil.ShowToast("除时间外，至少选择一项才可保存！")
			return false
		} else if (sgValue != "" && sgValue!!.toFloatOrNull() == null) {
			ToastUtil.ShowToast("请输入正确的血糖值")
			return false
		} else {
			return true
		}
	}
}
