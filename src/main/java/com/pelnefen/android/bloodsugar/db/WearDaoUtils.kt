/*
 * Wraps the greenDAO session from DaoManager to store and look up Wear records. Construction runs
 * DaoManager.init with the given context before any method can be called. Write methods turn an
 * exception into a false result, and the query methods return lists, a single record or null.
 * Several lookups take the last element of a result list fetched without any ordering as the
 * latest wear.
 */
package com.pelnefen.android.bloodsugar.db

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.pelnefen.android.bloodsugar.db.bean.Wear
import com.pelnefen.android.bloodsugar.greendao.gen.WearDao

/**
 * 数据操作类
 */
class WearDaoUtils(context: Context) {
    /**
     * Each method asks this manager for the DAO session on every call.
     */
    private val mManager: DaoManager = DaoManager.getInstance()

    /* 插入单条数据    */
    fun insertWear(wear: Wear): Boolean {
        var flag = false
        // insert returns the new row id, so any value other than -1 counts as success; an
        // exception here propagates instead of becoming false.
        flag = mManager.getDaoSession().getWearDao().insert(wear) != -1L
        Log.i(TAG, "insert wear :" + flag + "-->" + wear)
        return flag
    }

    /* 插入多条数据    */
    fun insertMultWear(wearList: List<Wear>): Boolean {
        var flag = false
        try {
            // All inserts run in one transaction, so a failure on any record rolls back the batch
            // and the method returns false; insertOrReplace overwrites records whose key already
            // exists.
            mManager.getDaoSession()
                .runInTx(Runnable {
                    for (wear in wearList) {
                        mManager.getDaoSession().insertOrReplace(wear)
                    }
                })
            flag = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /* 修改一条数据    */
    fun updatewear(wear: Wear): Boolean {
        var flag = false
        try {
            mManager.getDaoSession().update(wear)
            flag = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /* 删除单条记录    */
    fun deleteWear(wear: Wear): Boolean {
        var flag = false
        try {
            mManager.getDaoSession().delete(wear)
            flag = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /* 删除所有记录    */
    fun deleteAll(): Boolean {
        var flag = false
        try {
            // Removes every Wear row, not only those of one patient.
            mManager.getDaoSession().deleteAll(Wear::class.java)
            flag = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /* 查询所有记录   */
    fun queryAllWear(): List<Wear> {
        return mManager.getDaoSession().loadAll<Wear, Any>(Wear::class.java)
    }

    fun queryLastNotFinishWearByPatientId(patientId: Int): Wear? {
        // No ordering is given, so the last entry is whatever the database returns last; an empty
        // list yields null.
        val wearList: MutableList<Wear>? = mManager.getDaoSession()
            .getWearDao().queryBuilder().where(WearDao.Properties.PatientId.eq(patientId)).list()
        if (wearList != null && wearList.size > 0) {
            val wear = wearList[wearList.size - 1]
            // Only that last wear is checked, so if it has an end time, null is returned even when
            // an earlier wear is still open.
            if (TextUtils.isEmpty(wear.endTime))
                return wear
        }
        return null
    }

    fun queryLastWearByPatientId(patientId: Int): Wear? {
        val wearList: MutableList<Wear>? = mManager.getDaoSession()
            .getWearDao().queryBuilder().where(WearDao.Properties.PatientId.eq(patientId)).list()
        if (wearList != null && wearList.size > 0) {
            val wear = wearList[wearList.size - 1]
            // Returns the last wear whether or not it has ended.
            return wear
        }
        return null
    }

    fun queryLastWear(): Wear? {
        // Same open-wear check as above, but across all patients.
        val wearList: MutableList<Wear>? = mManager.getDaoSession().loadAll<Wear, Any>(Wear::class.java)
        if (wearList != null && wearList.size > 0) {
            val wear = wearList[wearList.size - 1]
            if (TextUtils.isEmpty(wear.endTime))
                return wear
        }
        return null
    }

    /**
     * 根据主键ID查询Wear对象
     */
    fun queryWearById(key: Long): Wear? {
        // Returns null when no row has that key.
        return mManager.getDaoSession().load(Wear::class.java, key)
    }

    /**
     * 原生查询
     */
    fun queryWearByNativeSql(sql: String, conditions: Array<String>): List<Wear> {
        // greenDAO appends sql to its own SELECT for the Wear table, so it forms the condition
        // part, and conditions fill its ? placeholders in order.
        return mManager.getDaoSession().queryRaw<Wear, Any>(Wear::class.java, sql, *conditions)
    }

    companion object {
        private const val TAG = "WearDaoUtils"
    }

    /**
     * 初始化数据库
     */
    init {
        // Runs after mManager is assigned, because property initializers and init blocks execute
        // in declaration order.
        mManager.init(context)
    }
}
