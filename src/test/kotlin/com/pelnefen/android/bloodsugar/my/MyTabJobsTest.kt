/*
 * Covers the My tab and the screens it opens: the profile header and menu links, binding a doctor,
 * the chat, relatives, the emergency contact, reminders, alarm levels, permissions, the service
 * call and the instruction video. Tests seed users and data through RetrofitUtils' service and
 * drive each screen by taps, dialogs and pickers. They wait for the asynchronous saves, then read
 * the patient back from the server to check what was stored. Robolectric does not open started
 * activities, so the tests take the next started intent and either check its target or build that
 * activity from it.
 */
package com.pelnefen.android.bloodsugar.my

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import com.pelnefen.android.bloodsugar.AppTest
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.MainActivity
import com.pelnefen.android.bloodsugar.activity.PermissionActivity
import com.pelnefen.android.bloodsugar.activity.SettingActivity
import com.pelnefen.android.bloodsugar.activity.im.ChatActivity
import com.pelnefen.android.bloodsugar.activity.my.AddDoctorActivity
import com.pelnefen.android.bloodsugar.activity.my.BindDoctorActivity
import com.pelnefen.android.bloodsugar.activity.my.MyContactActivity
import com.pelnefen.android.bloodsugar.activity.my.RelativeListActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnBgInputActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnEatActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnGluActivity
import com.pelnefen.android.bloodsugar.activity.my.WarnRestActivity
import com.pelnefen.android.bloodsugar.bean.GuarDianEntity
import com.pelnefen.android.bloodsugar.bean.SendMsgDto
import com.pelnefen.android.bloodsugar.utils.AppUtils
import com.pelnefen.android.bloodsugar.utils.RetrofitUtils
import com.pelnefen.android.bloodsugar.utils.SharePreferUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 50-56 and 58: the "My" tab and the screens it opens. */
class MyTabJobsTest : AppTest() {
    /**
     * A getter, so the service is read each time it is used.
     */
    private val api get() = RetrofitUtils.retrofitService

    /** Answers "yes" to the confirm dialog (dialog_bind_doctor) that shows [question]. */
    private fun confirm(question: String) {
        // Takes the latest dialog, so this must be called right after the step that shows it. The
        // question text is checked before yes is pressed.
        val d = ShadowDialog.getLatestDialog()
        assertEquals(question, d.findViewById<TextView>(R.id.tv_content).text.toString())
        d.findViewById<View>(R.id.btn_yes).performClick()
    }

    /** Row [i] as the list's adapter makes it (RefereshListView has a header row). */
    private fun row(list: ListView, i: Int): View = list.adapter.getView(i + list.headerViewsCount, null, list)
    /**
     * Reads the saved patient back from the server and blocks until it answers.
     */
    private fun patient(t: String, pid: Int) = api.getPatientByPatientId(t, pid).blockingFirst().data
    /**
     * Pops the next started intent, or returns null once the queue is empty.
     */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    private fun myTab(): MainActivity {
        val main = open(MainActivity::class.java)
        tap(main.v(R.id.rl_hp_five))
        waitUntil("the my tab") { main.myGluFragment?.isVisible == true }
        // Drains the queue so later next() calls see only intents started by the test's own taps.
        while (next(main) != null) continue // screens opened on the way here
        return main
    }

    @Test
    fun job50ProfileHeaderAndMenu() {
        val phone = "13900139000"
        // Requests an SMS code. The server keeps it in smsOutbox under the encrypted number, and
        // regist then uses it.
        api.sendmessage(SendMsgDto(AppUtils.encrypt(phone), 0)).blockingFirst()
        api.regist(phone, "", server.smsOutbox[AppUtils.encrypt(phone)]!!, 0, 1, 30, "张三", 1, false, "", false, 0, 1, 170, 60, 1,
            null, null, null, 6f, "1994-01-01").blockingFirst()
        logIn(phone)
        val main = myTab()
        assertEquals("Hi~, 张三", text(main, R.id.tv_name))
        // The age, then the phone number with its middle four digits masked.
        assertEquals("30岁 | 139****9000", text(main, R.id.tv_age))
        // Each entry must start its own screen. next() pops one intent per tap, so a tap that
        // starts nothing fails on the !!.
        for ((id, screen) in listOf(R.id.layout_setting to SettingActivity::class.java, R.id.layout_bindingDoctor to BindDoctorActivity::class.java,
                R.id.layout_guardianManagement to RelativeListActivity::class.java, R.id.layout_emergency_contact to MyContactActivity::class.java,
                R.id.tv_warn_eat to WarnEatActivity::class.java, R.id.tv_warn_rest to WarnRestActivity::class.java,
                R.id.tv_warn_bg_input to WarnBgInputActivity::class.java, R.id.tv_warn_glu to WarnGluActivity::class.java)) {
            tap(main.v(id))
            assertEquals(screen.name, next(main)!!.component!!.className)
        }
        tap(main.v(R.id.tv_my_tm))
        // This entry shows a dialog instead of opening a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun job51BindAndUnbindADoctor() {
        val user = logIn()
        val bind = open(BindDoctorActivity::class.java)
        // A new patient has no doctor, so the empty layout shows.
        waitUntil("the empty list") { bind.v<View>(R.id.layout_empty).visibility == View.VISIBLE }
        tap(bind.v(R.id.btn_add))
        // Builds the add screen from the intent that the add button started.
        val add = Robolectric.buildActivity(AddDoctorActivity::class.java, next(bind)!!).setup().get()
        // The server offers three doctors, and row 0 is the first of them.
        waitUntil("the doctors") { add.list.size == 3 }
        val rows = add.v<ListView>(R.id.refereshListView)
        assertEquals("王医生", row(rows, 0).findViewById<TextView>(R.id.tv_name).text)
        tap(row(rows, 0))
        waitUntil("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm("是否绑定？")
        // Answering yes binds the doctor and closes the add screen.
        waitUntil("the bind") { add.isFinishing }

        val bound = open(BindDoctorActivity::class.java)
        waitUntil("the bound doctor") { bound.list.size == 1 }
        val doctor = row(bound.v(R.id.refereshListView), 0)
        assertEquals("王医生", doctor.findViewById<TextView>(R.id.tv_name).text)
        // A bound doctor's row shows the unbind text on its bind button.
        assertEquals("解绑", doctor.findViewById<TextView>(R.id.btn_bind).text)
        // the chat button opens the chat with this doctor
        tap(doctor.findViewById(R.id.btn_im))
        // The chat intent carries the doctor's IM user id.
        assertEquals("doctor1", next(bound)!!.getStringExtra("userId"))
        tap(doctor.findViewById(R.id.btn_bind))
        waitUntil("the question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirm("是否解除绑定？")
        waitUntil("the unbind") { bound.list.isEmpty() }
        // Once no doctor is bound, the server answers the binding query with an empty message.
        assertEquals("", api.getPatientBindingDoctor(user.accessToken, user.patientId).blockingFirst().message)
    }

    @Test
    fun job52ChatWithADoctor() {
        val user = logIn()
        // The extras the chat screen reads: the IM user id, the doctor's display name and the
        // doctor's id.
        val intent = Intent().putExtra("userId", "doctor1").putExtra("bind_doctor_fullname", "王医生").putExtra("bind_doctorId", 1)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // disconnectIMUser answers, the chat client logs in and the chat pane shows the doctor
        waitUntil("the chat pane") { chat.supportFragmentManager.fragments.any { it.view is TextView } }
        // The chat pane is found as the fragment whose view is a TextView, and its text is the
        // doctor's name.
        assertEquals("王医生", (chat.supportFragmentManager.fragments.first().view as TextView).text)
        // leaving first reports the chat through doChat, then closes
        assertTrue(chat.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        // Back is consumed, and the screen stays open until the doChat report comes back.
        assertFalse(chat.isFinishing)
        waitUntil("the close after doChat") { chat.isFinishing }
        val row = server.rows("chat").single()
        // The stored chat row names the patient as "patient" plus the id, the doctor, isSend 0 and
        // doctorId 1, all read as strings.
        assertEquals(listOf("patient${user.patientId}", "doctor1", "0", "1"), listOf("fromUser", "targetUser", "isSend", "doctorId").map { row[it].asString })
    }

    @Test
    fun job53RelativesAgreeAndDelete() {
        val relative = logIn("13700137000")
        val me = logIn()
        // The relative's request names this user's number, so it appears on this user's list
        // awaiting agreement.
        api.addGuardian(relative.accessToken, GuarDianEntity(me.mobileNumber!!, relative.patientId, 0)).blockingFirst()
        val screen = open(RelativeListActivity::class.java)
        waitUntil("the request") { screen.list!!.size == 1 }
        val list = screen.v<ListView>(R.id.refereshListView)
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.btn_agree).visibility)
        row(list, 0).findViewById<View>(R.id.btn_agree).performClick()
        confirm("通过申请？")
        // Agreeing sets patientVerifyStatus to "1", and the row then offers a delete button.
        waitUntil("the agreement") { screen.list!![0].patientVerifyStatus == "1" }
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.btn_del).visibility)
        row(list, 0).findViewById<View>(R.id.btn_del).performClick()
        confirm("确认删除？")
        waitUntil("the delete") { screen.list!!.isEmpty() }
        // The server confirms that no relatives remain.
        assertEquals(0, api.getPatientRelativesRelated(me.accessToken, com.pelnefen.android.bloodsugar.bean.RelativesDto(me.patientId, 1, 10))
            .blockingFirst().data!!.records!!.size)
        // the WeChat invitation needs WeChat, which is not installed
        screen.v<View>(R.id.btn_add).performClick()
        // With WeChat missing, the invite button only shows this toast.
        toast("请先安装微信应用")
    }

    @Test
    fun job54EmergencyContact() {
        val user = logIn()
        val contact = open(MyContactActivity::class.java)
        // Saving with empty fields is refused, and the name is checked before the relation.
        contact.v<View>(R.id.title_right).performClick()
        toast("紧急联系人姓名不能为空")
        contact.v<EditText>(R.id.et_name).setText("李四")
        contact.v<EditText>(R.id.et_phone).setText("13600136000")
        contact.v<View>(R.id.title_right).performClick()
        toast("紧急联系人关系不能为空")
        contact.v<View>(R.id.layout_relation).performClick()
        // Picker value 2 is shown as 配偶 and saved as relationship 2.
        pickerOk { it[0].value = 2 }
        assertEquals("配偶", text(contact, R.id.tv_relation))
        contact.v<View>(R.id.title_right).performClick()
        waitUntil("the save") { contact.isFinishing }
        val p = patient(user.accessToken, user.patientId)
        assertEquals(listOf("李四", "13600136000", 2), listOf(p.emergencyContactName, p.emergencyContactNumber, p.emergencyContactRelationship))
        // the screen opens again with what was saved
        val again = open(MyContactActivity::class.java)
        waitUntil("the saved contact") { text(again, R.id.tv_relation) == "配偶" }
        assertEquals("李四", text(again, R.id.et_name))
    }

    @Test
    fun job55MealAndSleepReminders() {
        val user = logIn()
        val eat = open(WarnEatActivity::class.java)
        // The screen first loads the saved time, which is 12:00 for a new user.
        waitUntil("the saved lunch time") { text(eat, R.id.tv_noon) == "12:00" }
        eat.v<View>(R.id.layout_noon).performClick()
        // The picker's columns are hour and minute.
        pickerOk { it[0].value = 11; it[1].value = 45 }
        assertEquals("11:45", text(eat, R.id.tv_noon))
        eat.v<View>(R.id.title_right).performClick()
        toast("操作成功")
        assertEquals("11:45", patient(user.accessToken, user.patientId).patientTimeRemindShowVo.lunchRemindTime)
        // The lunch time is also kept locally under sp_remindtime_lunch.
        assertEquals("11:45", SharePreferUtil.getString("sp_remindtime_lunch", ""))

        val rest = open(WarnRestActivity::class.java)
        waitUntil("the saved times") { text(rest, R.id.tv_rise) == "07:00" && text(rest, R.id.tv_sleep) == "22:30" }
        rest.v<View>(R.id.layout_sleep).performClick()
        pickerOk { it[0].value = 23; it[1].value = 15 }
        rest.v<View>(R.id.title_right).performClick()
        // The sleep time is checked only on the server, so the test polls until it reads 23:15.
        waitUntil("the save") { patient(user.accessToken, user.patientId).patientTimeRemindShowVo.sleepRemindTime == "23:15" }
    }

    @Test
    fun job56FingerstickReminderAndAlarms() {
        val user = logIn()
        val bg = open(WarnBgInputActivity::class.java)
        waitUntil("the saved time") { text(bg, R.id.tv_bg_input) == "07:00" }
        bg.v<View>(R.id.layout_frequency).performClick()
        // Picker value 1 is saved as rate "2".
        pickerOk { it[0].value = 1 }
        // The switch toggles the reminder; after saving, its on/off field reads "2".
        bg.v<Switch>(R.id.sw_off).performClick()
        bg.v<View>(R.id.title_right).performClick()
        waitUntil("the save") { patient(user.accessToken, user.patientId).patientTimeRemindShowVo.bloodCbRemindRate == "2" }
        val vo = patient(user.accessToken, user.patientId).patientTimeRemindShowVo
        assertEquals(listOf("2", "2", "07:00"), listOf(vo.bloodCbRemindOnOff, vo.bloodCbRemindRate, vo.bloodCbRemindTime))

        val glu = open(WarnGluActivity::class.java)
        // the saved alarms equal the screen's defaults: wait for the load's dialog to close
        waitUntil("the saved alarms") { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("11.1" to "3.9", text(glu, R.id.tv_high) to text(glu, R.id.tv_low))
        glu.v<View>(R.id.layout_high).performClick()
        // The first column sits one below the whole number and the second gives the tenths. So 11
        // and 5 give 12.5, and 3 and 2 below give 4.2.
        pickerOk { it[0].value = 11; it[1].value = 5 }
        glu.v<View>(R.id.layout_low).performClick()
        pickerOk { it[0].value = 3; it[1].value = 2 }
        glu.v<View>(R.id.title_right).performClick()
        waitUntil("the save") { patient(user.accessToken, user.patientId).highBloodSugarAlarmValue == 12.5f }
        assertEquals(4.2f, patient(user.accessToken, user.patientId).hypoglycemicAlarmValue)
    }

    @Test
    fun job58PermissionsServiceCallAndVideo() {
        logIn()
        val main = myTab()
        tap(main.v(R.id.layout_permission))
        // Built from the started intent, because Robolectric does not open it.
        val perms = Robolectric.buildActivity(PermissionActivity::class.java, next(main)!!).setup().get()
        val camera = perms.v<View>(R.id.permission_camera)
        // Before the grant the camera row asks for the permission; after the check button it hides
        // its tip.
        waitUntil("the camera check") { camera.findViewById<TextView>(R.id.text_tip).text == "请给予权限" }
        shadowOf(perms.application).grantPermissions(android.Manifest.permission.CAMERA)
        perms.v<View>(R.id.btn_check_permission).performClick()
        waitUntil("the granted camera") { camera.findViewById<View>(R.id.text_tip).visibility == View.GONE }

        tap(main.v(R.id.layout_intelligentCustomerService))
        // The service line is opened with ACTION_DIAL, which shows the dialler without placing a
        // call.
        next(main)!!.let { assertEquals("android.intent.action.DIAL" to "tel:4000000000", it.action to it.dataString) }
        // the X5 video player plays the raw resource
        tap(main.v(R.id.layout_instructions))
        next(main)!!.let {
            assertEquals("com.tencent.smtt.tbs.video.PLAY", it.action)
            // The video URL names the raw resource by its id within the app's package.
            assertEquals("android.resource://${main.packageName}/${R.raw.instructions}", it.getBundleExtra("extraData")!!.getString("videoUrl"))
        }
    }
}
