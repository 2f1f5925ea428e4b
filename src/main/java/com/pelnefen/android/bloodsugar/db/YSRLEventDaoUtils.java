/*
 * Gives greenDAO access to the YSRLEvent table through the session of the shared DaoManager, which
 * the constructor initialises. Inserts come in three forms: a single insert, a one-transaction
 * insert-or-replace of a list, and a per-patient list insert that skips records whose bgNumber is
 * already stored. The batch paths set isSuccess to 1, while the queryNoSuccess variants select
 * rows whose isSuccess is not 1. The time-based reads compare DataDate as text from a start time
 * onward, and queryAllYSRLEventByPatientIdCurWear can also filter on jclb when one is given.
 */
package com.pelnefen.android.bloodsugar.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent;
import com.pelnefen.android.bloodsugar.greendao.gen.YSRLEventDao;

import java.util.List;

/**
 * YSRLEvent 表操作
 */
public class YSRLEventDaoUtils {

    private static final String TAG = YSRLEventDaoUtils.class.getSimpleName();
    /**
     * The shared manager whose session every method here uses. It is assigned once in the
     * constructor.
     */
    private DaoManager mManager;

    public YSRLEventDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        // init runs on every construction with the Context passed in.
        mManager.init(context);
    }

    /**
     * 完成YSRLEvent记录的插入
     *
     * @param ysrlEvent
     * @return
     */
    public boolean insertYSRLEvent(YSRLEvent ysrlEvent) {
        boolean flag = false;
        // The result is false only when the returned row id is -1. Exceptions from insert reach
        // the caller uncaught.
        flag = mManager.getDaoSession().getYSRLEventDao().insert(ysrlEvent) == -1 ? false : true;
        Log.i(TAG, "insert YSRLEvent :" + flag + "-->" + ysrlEvent.toString());
        return flag;
    }

    /**
     * 批量插入,已存在则替换
     *
     * @param cbList
     * @return
     */
    public boolean insertMultYSRLEvent(final List<YSRLEvent> cbList) {
        boolean flag = false;
        try {
            // The whole list is written in one transaction. An exception rolls back all rows and
            // returns false, and an empty list returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (YSRLEvent ysrlEvent : cbList) {
                        // Changes the caller's objects. Rows with an equal primary key are
                        // overwritten by insertOrReplace.
                        ysrlEvent.setIsSuccess(1);
                        mManager.getDaoSession().insertOrReplace(ysrlEvent);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 验证过是否操作的重复数据,只插入不存在的
     *
     * @param cbList
     * @param patientId
     * @return
     */
    public boolean insertMultYSRLEvent(List<YSRLEvent> cbList, int patientId) {
        boolean flag = false;
        // A null or empty list returns false and writes nothing.
        if (cbList != null && cbList.size() > 0) {
            for (YSRLEvent ysrlEvent : cbList) {
                // Records already stored for this patient with the same bgNumber are skipped and
                // keep their old data and isSuccess. Only new records are marked successful and
                // inserted.
                if (queryPatientYSRLEventByBGNumber(patientId, ysrlEvent.getBgNumber()) == null) {
                    ysrlEvent.setIsSuccess(1);
                    insertYSRLEvent(ysrlEvent);
                }
            }
            // true for any non-empty list, whatever each insert returned.
            flag = true;
        }
        return flag;
    }

    /**
     * 按照bgNumber 获取记录
     *
     * @param patientId
     * @param txnNumber
     * @return
     */
    public YSRLEvent queryPatientYSRLEventByBGNumber(int patientId, long txnNumber) {
        YSRLEvent ysrlEvent = null;
        // If several rows match the patientId and bgNumber, only the first one returned is used.
        List<YSRLEvent> cbList = mManager.getDaoSession()
                .getYSRLEventDao()
                .queryBuilder()
                .where(YSRLEventDao.Properties.PatientId.eq(patientId),
                        YSRLEventDao.Properties.BgNumber.eq(txnNumber))
                .list();
        if (cbList != null && cbList.size() > 0) {
            ysrlEvent = cbList.get(0);
        }
        return ysrlEvent;
    }

    /**
     * 更新YSRLEvent记录
     *
     * @param ysrlEvent
     * @return
     */
    public boolean updateYSRLEvent(YSRLEvent ysrlEvent) {
        boolean flag = false;
        try {
            // The row is matched by primary key. Exceptions become false.
            mManager.getDaoSession().update(ysrlEvent);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除单条YSRLEvent记录
     *
     * @param ysrlEvent
     * @return
     */
    public boolean deleteYSRLEvent(YSRLEvent ysrlEvent) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(ysrlEvent);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除所有YSRLEvent记录
     *
     * @return
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every YSRLEvent row for all patients.
            mManager.getDaoSession().deleteAll(YSRLEvent.class);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有YSRLEvent记录
     *
     * @return
     */
    public List<YSRLEvent> queryAllYSRLEvent() {
        // Loads the entire table into memory.
        return mManager.getDaoSession().loadAll(YSRLEvent.class);

    }

    /**
     * 根据主键id查询记录
     *
     * @param key
     * @return
     */
    public YSRLEvent queryYSRLEventById(long key) {
        // Clearing the session cache makes load read the row from the database. It returns null
        // for an unknown key.
        mManager.getDaoSession().clear();
        return mManager.getDaoSession().load(YSRLEvent.class, key);
    }

    /**
     * 根据时间区间查询YSRLEvent
     *
     * @param patientId
     * @param startDate
     * @param endDate
     * @return
     */
    public List<YSRLEvent> queryYSRLEnventByRang(int patientId, String startDate, String endDate) {
        // Both DataDate bounds are inclusive and compared as strings.
        return mManager.getDaoSession().getYSRLEventDao().queryBuilder().where(YSRLEventDao.Properties.PatientId.eq(patientId), YSRLEventDao.Properties.DataDate.ge(startDate),
                YSRLEventDao.Properties.DataDate.le(endDate)).list();
    }

    /**
     * 查询所有未成功上传的
     *
     * @return
     */
    public List<YSRLEvent> queryNoSuccess() {
        // Matches any isSuccess value other than 1.
        return mManager.getDaoSession()
                .getYSRLEventDao()
                .queryBuilder()
                .where(YSRLEventDao.Properties.IsSuccess.notEq(1))
                .list();
    }

    /**
     * 查询未成功上传的数据,按是否编辑过筛选
     *
     * @param notEdited true 查询未编辑的, false 查询已编辑的
     * @return
     */
    public List<YSRLEvent> queryNoSuccess(boolean notEdited) {
        List<YSRLEvent> list = null;
        // true selects IsEdit 0 and false selects IsEdit 1. Rows with any other IsEdit value match
        // neither branch.
        if (notEdited) {
            list = mManager.getDaoSession()
                    .getYSRLEventDao()
                    .queryBuilder()
                    .where(YSRLEventDao.Properties.IsSuccess.notEq(1), YSRLEventDao.Properties.IsEdit.eq(0))
                    .list();
        } else {
            list = mManager.getDaoSession()
                    .getYSRLEventDao()
                    .queryBuilder()
                    .where(YSRLEventDao.Properties.IsSuccess.notEq(1), YSRLEventDao.Properties.IsEdit.eq(1))
                    .list();
        }
        return list;
    }


    /**
     * 根据用户id获取最新记录
     *
     * @param patientId
     * @return
     */
    public YSRLEvent queryLastYSRLEventByPatientId(int patientId) {
        YSRLEvent ysrlEvent = null;
        List<YSRLEvent> ysrlList = mManager.getDaoSession()
                .getYSRLEventDao()
                .queryBuilder()
                .where(YSRLEventDao.Properties.PatientId.eq(patientId))
                .list();
        if (ysrlList != null && ysrlList.size() > 0) {
            // The query has no ORDER BY, so this is the last row the database returns, not
            // necessarily the one with the newest DataDate.
            ysrlEvent = ysrlList.get(ysrlList.size() - 1);
        }
        return ysrlEvent;
    }

    /**
     * 根据用户id获取本次佩戴的记录,jclb 不为空时按其筛选
     *
     * @return
     */
    public List<YSRLEvent> queryAllYSRLEventByPatientIdCurWear(int patientId, String startWearingTime, String jclb) {
        // TextUtils.isEmpty treats both null and "" as no filter, so either returns every jclb
        // value. Both branches sort newest DataDate first.
        if (TextUtils.isEmpty(jclb)) {
            return mManager.getDaoSession()
                    .getYSRLEventDao()
                    .queryBuilder()
                    .where(YSRLEventDao.Properties.PatientId.eq(patientId), YSRLEventDao.Properties.DataDate.ge(startWearingTime))
                    .orderDesc(YSRLEventDao.Properties.DataDate)
                    .list();
        } else {
            return mManager.getDaoSession()
                    .getYSRLEventDao()
                    .queryBuilder()
                    .where(YSRLEventDao.Properties.PatientId.eq(patientId), YSRLEventDao.Properties.DataDate.ge(startWearingTime), YSRLEventDao.Properties.Jclb.eq(jclb))
                    .orderDesc(YSRLEventDao.Properties.DataDate)
                    .list();
        }
    }

    /**
     * 根据用户id获取用户最新一次佩戴的记录
     *
     * @return
     */
    public List<YSRLEvent> queryAllYSRLEventByPatientIdCurWear2(int patientId, String startWearingTime) {
        // Same rows as the unfiltered branch above, but sorted oldest first.
        return mManager.getDaoSession()
                .getYSRLEventDao()
                .queryBuilder()
                .where(YSRLEventDao.Properties.PatientId.eq(patientId), YSRLEventDao.Properties.DataDate.ge(startWearingTime))
                .orderAsc(YSRLEventDao.Properties.DataDate)
                .list();
    }

    /**
     * 获取最新的一条数据
     *
     * @return
     */
    public YSRLEvent queryLastYSRLEvent() {
        YSRLEvent ysrlEvent = null;
        // Reads the whole table to take its last element. It returns null when the table is empty.
        List<YSRLEvent> ysrlList = mManager.getDaoSession().loadAll(YSRLEvent.class);
        if (ysrlList != null && ysrlList.size() > 0) {
            ysrlEvent = ysrlList.get(ysrlList.size() - 1);
        }

        return ysrlEvent;
    }

    /**
     * 通过原生SQL语句查询
     *
     * @param sql
     * @param params
     * @return
     */
    public List<YSRLEvent> queryYSRLEventByNativeSql(String sql, String[] params) {
        // queryRaw appends sql after greenDAO's own SELECT ... FROM clause, so sql must start at
        // the WHERE or JOIN part.
        return mManager.getDaoSession().queryRaw(YSRLEvent.class, sql, params);
    }


    public void execSQL(String sql) {
        // Runs directly on the database with no parameters. The session's cached entities are not
        // updated by it.
        mManager.getDaoSession().getDatabase().execSQL(sql);
    }


    /**
     * 根据日期查询记录
     *
     * @param patientId
     * @param measureTime
     * @return
     */
    public YSRLEvent queryYSRLEventByDate(int patientId, String measureTime) {
        // Clearing first makes the match come from the database rather than the cache.
        mManager.getDaoSession().clear();
        List<YSRLEvent> cbList = mManager.getDaoSession()
                .getYSRLEventDao()
                .queryBuilder()
                .where(YSRLEventDao.Properties.PatientId.eq(patientId), YSRLEventDao.Properties.DataDate.eq(measureTime))
                .list();
        // DataDate must equal measureTime exactly. Of several matches, the first one returned is
        // used.
        if (cbList != null && cbList.size() > 0) {
            return cbList.get(0);
        } else {
            return null;
        }
    }

}
