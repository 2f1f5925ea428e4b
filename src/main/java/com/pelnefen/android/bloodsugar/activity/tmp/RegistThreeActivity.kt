/*
 * Third registration step: takes the fields gathered so far as extras, shows five lifestyle
 * choices in a list and forwards everything plus a lifestyle code to RegistFourActivity. onCreate
 * calls initView after setContentView, because initView finds the ListView and builds the list and
 * adapter that the item-click listener dereferences. A tap stores the row title in style. The next
 * button maps that title back to a code from 0 to 4 and will not continue while style is still
 * empty.
 */
package com.pelnefen.android.bloodsugar.activity.tmp

import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.activity.BaseActivity
import com.pelnefen.android.bloodsugar.adapter.RegistThreeAdapter
import com.pelnefen.android.bloodsugar.bean.RegistThreeEntity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil

class RegistThreeActivity : BaseActivity() {
    var name: String? = null
    var age: Int? = null
    var dateOfBirth: String? = null
    var gender: Int? = null
    var height: Int? = null
    var weight: Int? = null
    /**
     * Title of the tapped row; stays empty until a row is tapped, and the next button treats empty
     * as no selection.
     */
    var style = ""
    var lifeStyle: Int? = null
    var registThreeAdapter: RegistThreeAdapter? = null
    var list: ArrayList<RegistThreeEntity>? = null
    override fun initView() {
        val intent = intent
        name = intent.getStringExtra("fullName")
        // Absent int extras become 0; absent string extras leave name or dateOfBirth null.
        gender = intent.getIntExtra("gender", 0)
        age = intent.getIntExtra("age", 0)
        dateOfBirth = intent.getStringExtra("dateOfBirth")
        height = intent.getIntExtra("height", 0)
        weight = intent.getIntExtra("weight", 0)
        // The order of these five entries matches the lifestyle codes 0 to 4 assigned by the next
        // button.
        list = ArrayList()
        val entity = RegistThreeEntity("坐式生活方式", "极少运动")
        val entity1 = RegistThreeEntity("轻微活动", "日常运动")
        val entity2 = RegistThreeEntity("中等强度健身", "每周3-4次运动")
        val entity3 = RegistThreeEntity("大强度健身", "每周4次以上")
        val entity4 = RegistThreeEntity("专业运动员", "")
        list!!.add(entity)
        list!!.add(entity1)
        list!!.add(entity2)
        list!!.add(entity3)
        list!!.add(entity4)
        registThreeAdapter = RegistThreeAdapter(list!!, this@RegistThreeActivity)
        val lv = findViewById<ListView>(R.id.lv_registThree)
        lv.adapter = registThreeAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_three)
        ScreenManager.getScreenManager().addActivity(this@RegistThreeActivity)
        initView()
        val lv = findViewById<ListView>(R.id.lv_registThree)
        // Stores the tapped position in the adapter and invalidates it so the list redraws with
        // the new selection.
        lv.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            registThreeAdapter!!.selectedPosition = position
            registThreeAdapter!!.notifyDataSetInvalidated()
            style = list!![position].title
        }
        val next = findViewById<Button>(R.id.bt_registThree_next)
        next.setOnClickListener {
            if (style == "") {
                ToastUtil.ShowToast("请选择您的生活方式")
            } else {
                // Example: tapping the third row (position 2) sets style to that row's title,
                // which reaches code 2 here; the last row, or any unmatched title, falls through
                // to 4.
                if (style == "坐式生活方式") {
                    lifeStyle = 0
                } else if (style == "轻微活动") {
                    lifeStyle = 1
                } else if (style == "中等强度健身") {
                    lifeStyle = 2
                } else if (style == "大强度健身") {
                    lifeStyle = 3
                } else {
                    lifeStyle = 4
                }
                val intent = Intent(this@RegistThreeActivity, RegistFourActivity::class.java)
                intent.putExtra("fullName", name)
                intent.putExtra("age", age)
                intent.putExtra("dateOfBirth", dateOfBirth)
                intent.putExtra("gender", gender)
                // height and weight were set by initView from getIntExtra with a default, so these
                // non-null assertions do not throw.
                intent.putExtra("height", height!!)
                intent.putExtra("weight", weight!!)
                intent.putExtra("lifeStyle", lifeStyle!!)
                startActivity(intent)
            }
        }
        val back = findViewById<ImageView>(R.id.iv_registThree_back)
        back.setOnClickListener { finish() }
    }

    override fun onResume() {
        // Cleared before super.onResume so BaseActivity sees false during its own onResume.
        super.show = false
        super.onResume()
    }
}
