/*
 * Stores and queries calibration events through the shared DAO session from DaoManager. Single and
 * batch inserts, updates and deletes report success as a boolean. The batch inserts set isSuccess
 * to 1 on each event before writing it. Queries filter by patient, package number, isSuccess and
 * isEdit flags, or DataDate ranges. DataDate is compared as text, so every range query relies on
 * all values using the same fixed-width date-time format.
 */
package com.pelnefen.android.bloodsugar.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelnefen.android.bloodsugar.db.bean.CbEvent;
import com.pelnefen.android.bloodsugar.greendao.gen.CbEventDao;
import com.pelnefen.android.bloodsugar.utils.DateUtils;

import java.util.List;

public class CbEventDaoUtils {

    private static final String TAG = "CbEventDaoUtils";
    /**
     * Shared DaoManager singleton; the constructor calls init with the given context before any
     * query is made.
     */
    private DaoManager mManager;

    public CbEventDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    public boolean insertCbEvent(CbEvent event) {
        // A returned row id of -1 counts as failure.
        boolean flag = mManager.getDaoSession().getCbEventDao().insert(event) == -1 ? false
                : true;
        Log.i(TAG, "insert CbEvent :" + flag + "-->" + event.getDataDate());
        return flag;
    }

    public boolean insertMultCbEvent(final List<CbEvent> cbList) {
        boolean flag = false;
        try {
            // All rows go in one transaction, so an exception rolls back the whole batch and the
            // method returns false. insertOrReplace overwrites a row with the same key instead of
            // failing.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (CbEvent cbEvent : cbList) {
                        cbEvent.setIsSuccess(1);
                        mManager.getDaoSession().insertOrReplace(cbEvent);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean insertMultCbEvent(final List<CbEvent> cbList, int patientId) {
        // Null or empty input returns false; otherwise true is returned even if some inserts fail,
        // because insertCbEvent's result is ignored.
        if (null == cbList || cbList.size() <= 0) {
            return false;
        }

        for (CbEvent cbEvent : cbList) {
            // Skips any event whose package number already exists for the given patientId. Events
            // are inserted one by one outside a transaction, so a later duplicate within the same
            // list is found and skipped too.
            CbEvent cb = queryPatientCbEventByBGNumber(patientId, cbEvent.getBgNumber());
            if (null == cb) {
                cbEvent.setIsSuccess(1);
                insertCbEvent(cbEvent);
            }
        }

        return true;
    }

    public boolean updateCbEvent(CbEvent event) {
        boolean flag = false;
        try {
            // update, delete and deleteAll catch any exception and report it only through a false
            // result.
            mManager.getDaoSession().update(event);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteCbEvent(CbEvent event) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(event);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(CbEvent.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public List<CbEvent> queryAllCbEvent() {
        return mManager.getDaoSession().loadAll(CbEvent.class);
    }

    /**
     * 采集记录保存本地之前需要根据数据包号匹配校准数据，这为什么不相同校准数据 会插入数据
     */
    public CbEvent queryPatientCbEventByBGNumber(int patientId, long bgNumber) {
        List<CbEvent> list = mManager.getDaoSession().getCbEventDao().queryBuilder()
                .where(CbEventDao.Properties.PatientId.eq(patientId), CbEventDao.Properties.BgNumber.eq(bgNumber)).list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public CbEvent queryCbEventById(long id) {
        // Clearing the session's entity cache makes load read the row again, instead of returning
        // an object already cached for this id.
        mManager.getDaoSession().clear();
        return mManager.getDaoSession().load(CbEvent.class, id);
    }

    /**
     * <p> 通过时间查询补充的记录(触发相邻1分钟)
     *
     * @param date 2016-07-08 19:33:00
     * @return
     */
    public CbEvent queryCbEventByDate(int patientId, String date) {
        mManager.getDaoSession().clear();
        // The first 16 characters keep the date down to the minute, so a time of 19:33:27 gives
        // the range 19:33:00 to 19:33:59 on the same day. date must be at least 16 characters
        // long, or substring throws.
        List<CbEvent> list = mManager.getDaoSession().getCbEventDao().queryBuilder()
                .where(CbEventDao.Properties.PatientId.eq(patientId),
                        CbEventDao.Properties.DataDate.le(date.substring(0, 16) + ":59"),
                        CbEventDao.Properties.DataDate.ge(date.substring(0, 16) + ":00"))
                .list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * editFlag true selects events with isEdit 0 and false selects those with isEdit 1; in both
     * cases, events whose isSuccess is 1 are never returned.
     */
    public List<CbEvent> queryNoSuccess(boolean editFlag) {
        if (editFlag) {
            return mManager.getDaoSession().getCbEventDao().queryBuilder()
                    .where(CbEventDao.Properties.IsSuccess.notEq(1),
                           // 只查询未编辑的数据
                           CbEventDao.Properties.IsEdit.eq(0)).list();
        }else {
            return mManager.getDaoSession().getCbEventDao().queryBuilder()
                    .where(CbEventDao.Properties.IsSuccess.notEq(1),
                           // 只查询编辑过的数据
                           CbEventDao.Properties.IsEdit.eq(1)).list();
        }
    }

    public List<CbEvent> queryCbValueByRange(int id, String startDate, String endDate) {
        return mManager.getDaoSession().getCbEventDao().queryBuilder()
                .where(CbEventDao.Properties.PatientId.eq(id),
                        CbEventDao.Properties.DataDate.ge(startDate),
                        CbEventDao.Properties.DataDate.le(endDate))
                .list();
    }

    /**
     * Two lower bounds apply: startDate, and the value DateUtils.addDateMinut gives for endDate
     * and -3. The later of the two decides the start, and endDate itself is included.
     */
    public List<CbEvent> queryCbValueByOnlineTime(int id, String startDate, String endDate) {
        return mManager.getDaoSession().getCbEventDao().queryBuilder()
                .where(CbEventDao.Properties.PatientId.eq(id),
                        CbEventDao.Properties.DataDate.ge(startDate),
                        CbEventDao.Properties.DataDate.le(endDate),
                        // 3分钟内
                        CbEventDao.Properties.DataDate.ge(DateUtils.addDateMinut(endDate, -3))).list();
    }

    /**
     * Unlike the three-argument version, endDate is excluded and the extra lower bound is the wear
     * start time; results come newest first.
     */
    public List<CbEvent> queryCbValueByOnlineTime(int id, String startDate, String endDate, String wearStartTime) {
        return mManager.getDaoSession().getCbEventDao().queryBuilder()
                .where(CbEventDao.Properties.PatientId.eq(id),
                        CbEventDao.Properties.DataDate.ge(startDate),
                        CbEventDao.Properties.DataDate.lt(endDate),
                        // 当前佩戴数据内
                        CbEventDao.Properties.DataDate.ge(wearStartTime))
                .orderDesc(CbEventDao.Properties.DataDate).list();
    }

    /**
     * <p> 根据patientId查询最后一次校准记录
     *
     * @param patientId
     * @return
     */
    public CbEvent queryLastCbEventByPatientId(int patientId) {
        // No order is set, so the result is simply the last element in whatever order the query
        // returns.
        List<CbEvent> list = mManager.getDaoSession().getCbEventDao().queryBuilder().where(CbEventDao.Properties.PatientId.eq(patientId))
                .list();
        if (null != list && list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * <p> 根据patientId查询所有校准记录和最后一次开始佩戴时间cur_starttime 链接的
     */
    public List<CbEvent> queryAllCbEventByPatientIdCurWear(int patientId, String cur_starttime, String bloodcbStatus) {
        // A null or empty status drops the status filter; both branches return events from
        // cur_starttime onward, newest first by DataDate text.
        if (TextUtils.isEmpty(bloodcbStatus)) {
            return mManager.getDaoSession().getCbEventDao().queryBuilder()
                    .where(CbEventDao.Properties.PatientId.eq(patientId),
                            CbEventDao.Properties.DataDate.ge(cur_starttime))
                    .orderDesc(CbEventDao.Properties.DataDate)
                    .list();
        }else {
            return mManager.getDaoSession().getCbEventDao().queryBuilder()
                    .where(CbEventDao.Properties.PatientId.eq(patientId),
                            CbEventDao.Properties.DataDate.ge(cur_starttime),
                            CbEventDao.Properties.BloodCbStatus.eq(bloodcbStatus))
                    .orderDesc(CbEventDao.Properties.DataDate)
                    .list();
        }
    }

    public CbEvent queryLastCbEvent() {
        // Loads every event of every patient and returns the last one in load order, or null when
        // the table is empty.
        List<CbEvent> list = mManager.getDaoSession().loadAll(CbEvent.class);
        if (null != list && list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    public List<CbEvent> queryCbEventByNativeSql(String sql, String[] conditions) {
        // sql goes straight to the session's raw query for CbEvent, with conditions passed as its
        // arguments.
        return mManager.getDaoSession().queryRaw(CbEvent.class, sql, conditions);
    }

    public void execSQL(String sql) {
        // Runs directly on the database, so entities already cached in the session are not
        // refreshed by it.
        mManager.getDaoSession().getDatabase().execSQL(sql);
    }
}
