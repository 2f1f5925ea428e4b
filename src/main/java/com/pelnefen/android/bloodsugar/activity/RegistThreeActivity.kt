/*
 * Third registration step: the user picks one of five activity levels, and that choice, coded 0 to
 * 4, is forwarded with the earlier answers to RegistFourActivity. initView copies the earlier
 * extras into fields and builds the option list. It runs from onCreate after setContentView
 * because it uses lv_registThree. A row tap stores the chosen title in style, and the next button
 * turns that title into lifeStyle and starts the next screen.
 */
package com.pelnefen.android.bloodsugar.activity

import android.content.Intent
import android.os.Bundle
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.adapter.RegistThreeAdapter
import com.pelnefen.android.bloodsugar.bean.RegistThreeEntity
import com.pelnefen.android.bloodsugar.utils.ScreenManager
import com.pelnefen.android.bloodsugar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_regist_three.*
import java.util.ArrayList

/**
 * 描述：生活方式的选择
 */
class RegistThreeActivity: BaseActivity() {
    var registThreeAdapter: RegistThreeAdapter? = null
    var list: ArrayList<RegistThreeEntity>? = null
    var style = ""
    var name: String? = null                         //用户姓名
    var age: Int? = null                                //用户年龄
    var dateOfBirth: String? = null        //用户出生日期
    var gender: Int? = null                         //用户性别
    var height:Int ? = null                        //身高
    var weight:Int ? = null                        //体重
    var lifeStyle: Int? = null                   //生活方式

    override fun initView() {
        val intent = intent
        name = intent.getStringExtra("fullName")
        // Missing int extras fall back to 0 rather than null, so height and weight are never null
        // after this, and the later height!! and weight!! hold.
        gender = intent.getIntExtra("gender", 0)
        age = intent.getIntExtra("age",0);
        dateOfBirth = intent.getStringExtra("dateOfBirth")
        height = intent.getIntExtra("height",0)
        weight = intent.getIntExtra("weight",0)
        list = ArrayList<RegistThreeEntity>()
        // List order matches the lifeStyle codes assigned on the next button: position 0 becomes
        // 0, and position 4 becomes 4.
        val rt1 =RegistThreeEntity("坐式生活方式", "极少运动")
        val rt2 =RegistThreeEntity("轻微活动", "日常运动")
        val rt3 =RegistThreeEntity("中等强度健身", "每周3-4次运动")
        val rt4 =RegistThreeEntity("大强度健身", "每周4次以上")
        val rt5 =RegistThreeEntity("专业运动员", "")
        list!!.add(rt1)
        list!!.add(rt2)
        list!!.add(rt3)
        list!!.add(rt4)
        list!!.add(rt5)

        registThreeAdapter = RegistThreeAdapter(list!!, this)
        lv_registThree.setAdapter(registThreeAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regist_three)
        ScreenManager.getScreenManager().addActivity(this)
        initView()
        // The adapter is told which position was tapped, and the list is invalidated so its rows
        // are rebuilt. style keeps that row's title.
        lv_registThree.setOnItemClickListener { parent, view, position, id ->
            registThreeAdapter!!.setSelectedPosition(position)
            registThreeAdapter!!.notifyDataSetInvalidated()
            style = list!![position].title
        }
        bt_registThree_next.setOnClickListener {
            // style stays empty until a row is tapped, and every title in the list is non-empty,
            // so empty here means nothing was picked.
            if (style == "") {
                ToastUtil.ShowToast("请选择您的生活方式")
            } else {
                // Matching is by literal title text, so these strings must stay identical to the
                // ones in initView. Any other title, which here is only the fifth option, becomes
                // 4.
                if (style == "坐式生活方式") {
                   lifeStyle = 0
                } else if (style == "轻微活动") {
                    lifeStyle = 1
                } else if(style == "中等强度健身") {
                    lifeStyle = 2
                }else if (style == "大强度健身") {
                    lifeStyle = 3
                }else {
                    lifeStyle = 4
                }
               var intent:Intent = Intent(this,RegistFourActivity::class.java)
                intent.putExtra("fullName",name)
                intent.putExtra("age",age)
                intent.putExtra("dateOfBirth",dateOfBirth)
                intent.putExtra("gender",gender)
                intent.putExtra("height",height!!)
                intent.putExtra("weight",weight!!)
                intent.putExtra("lifeStyle",lifeStyle!!)
                startActivity(intent)
            }

        }
        iv_registThree_back.setOnClickListener {
            finish()
        }
    }
    override fun onResume() {
        setShow(false)
        super.onResume()

    }
}
