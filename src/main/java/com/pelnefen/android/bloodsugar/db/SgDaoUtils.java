/*
 * Gives greenDAO access to the Sg blood-sugar table through the session of the shared DaoManager,
 * which the constructor initialises. Most reads are limited to one patientId plus wearingCode and
 * sorted by OnlineDateTime, which is compared as text. The chart and paging queries also drop rows
 * whose SgValue is not above 0. The batch insert sets isSuccess to 1, which keeps those rows out
 * of queryNoSuccess. queryPatientSgByEvent pads the event time to 19 characters before building a
 * window that ends at it, and queryPatientSgPaging turns a 1-based page number into a row offset.
 */
package com.pelnefen.android.bloodsugar.db;

import android.content.Context;
import android.util.Log;

import com.pelnefen.android.bloodsugar.db.bean.Sg;
import com.pelnefen.android.bloodsugar.greendao.gen.SgDao;
import com.pelnefen.android.bloodsugar.utils.DateUtils;

import java.util.List;

/**
 * 血糖(SG)表操作
 */
public class SgDaoUtils {

    private static final String TAG = SgDaoUtils.class.getSimpleName();
    /**
     * The shared manager whose session every method here uses. It is assigned once in the
     * constructor.
     */
    private DaoManager mManager;

    public SgDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        // init runs on every construction with the Context passed in.
        mManager.init(context);
    }

    /**
     * 完成一条血糖数据插入
     *
     * @param sg
     * @return
     */
    public boolean insertSg(Sg sg) {
        boolean flag = false;
        // The result is false only when the returned row id is -1. Exceptions from insert reach
        // the caller uncaught.
        flag = mManager.getDaoSession().getSgDao().insert(sg) == -1 ? false : true;
        Log.i(TAG, "insert sg :" + flag + "-->" + sg.toString());
        return flag;
    }

    /**
     * 插入多条血糖数据,已存在则更新
     *
     * @param sgList
     * @return
     */
    public boolean insertMultSg(final List<Sg> sgList) {
        boolean flag = false;
        try {
            // One transaction covers the whole list. Any exception rolls back every row and is
            // reported as false, and an empty list still returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Sg sg : sgList) {
                        // Marks the caller's objects as successful, so these rows no longer match
                        // queryNoSuccess.
                        sg.setIsSuccess(1);
                        mManager.getDaoSession().insertOrReplace(sg);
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
     * 更新血糖记录
     *
     * @param sg
     * @return
     */
    public boolean updateSg(Sg sg) {
        boolean flag = false;
        try {
            // The row is matched by the entity's primary key. Exceptions are caught and turned
            // into false.
            mManager.getDaoSession().update(sg);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除单条血糖记录
     *
     * @param sg
     * @return
     */
    public boolean deleteSg(Sg sg) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(sg);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除所有血糖记录
     *
     * @return
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every Sg row for all patients and wearings.
            mManager.getDaoSession().deleteAll(Sg.class);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有血糖记录
     *
     * @return
     */
    public List<Sg> queryAllSg() {
        // Loads the entire table into memory.
        return mManager.getDaoSession().loadAll(Sg.class);

    }

    /**
     * 根据主键id查询记录
     *
     * @param key
     * @return
     */
    public Sg querySgById(long key) {
        // Unlike the event lookups, this does not clear the session first, so an entity already
        // cached in the session is returned as it is.
        return mManager.getDaoSession().load(Sg.class, key);
    }

    /**
     * 查询所有未成功上传的
     *
     * @return
     */
    public List<Sg> queryNoSuccess() {
        // Matches any isSuccess value other than 1.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.IsSuccess.notEq(1))
                .list();
    }

    /**
     * 查询最新的一条血糖记录
     *
     * @param patientId
     * @param wearingCode
     * @return
     */
    public Sg queryLastSgByPatientId(int patientId, long wearingCode) {
        Sg sg = null;
        // The rows come back in ascending OnlineDateTime order, so the last element has the
        // greatest time string. The result is null when there are no rows.
        List<Sg> sgList = mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode))
                .orderAsc(SgDao.Properties.OnlineDateTime)
                .list();
        if (sgList != null && sgList.size() > 0) {
            sg = sgList.get(sgList.size() - 1);
        }
        return sg;
    }


    /**
     * 查询有效血糖数量
     *
     * @param patientId
     * @param wearingCode
     * @return
     */
    public long queryValidSgCount(int patientId, long wearingCode) {
        // buildCount makes the database count the rows without loading any entities. Only rows
        // with SgValue greater than 0 are counted.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode), SgDao.Properties.SgValue.gt(0))
                .buildCount()
                .count();
    }

    /**
     * 检查是否存在指定时间前的血糖，在十分钟之内的
     *
     * @param patientId
     * @param wearingCode
     * @param eventTime
     * @return
     */
    public Sg queryPatientSgByEvent(int patientId, long wearingCode, String eventTime) {
        // A null eventTime throws here when its length is checked.
        Sg sg = null;
        //时间格式处理
        if (eventTime.length() != 19) {
            // Any length other than 19 gets ":00" appended. For example, a 16-character
            // minute-precision string becomes 19 characters, which matches the stored
            // OnlineDateTime text.
            eventTime += ":00";
        }
        // The window is OnlineDateTime at or before eventTime and at or after
        // DateUtils.addDateMinut(eventTime, -10). Both ends are inclusive and compared as strings.
        List<Sg> sgList = mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode),
                        SgDao.Properties.OnlineDateTime.le(eventTime), SgDao.Properties.OnlineDateTime.ge(DateUtils.addDateMinut(eventTime, -10)))
                .list();
        if (sgList != null && sgList.size() > 0) {
            // There is no ORDER BY, so when several rows fall in the window, the first one the
            // database returns is used, not necessarily the closest.
            sg = sgList.get(0);
        }

        return sg;
    }

    /**
     * 查询用户所有血糖
     *
     * @param patientId
     * @param wearingCode
     * @return
     */
    public List<Sg> queryAllSgByPatientId(int patientId, long wearingCode) {
        // Clearing the cache makes every returned entity fresh from the database. The result has
        // no ordering and no SgValue filter.
        mManager.getDaoSession().clear();
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode))
                .list();
    }

    /**
     * 分页查询查询用户所有血糖
     *
     * @param patientId
     * @param wearingCode
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public List<Sg> queryPatientSgPaging(int patientId, long wearingCode, int pageNumber, int pageSize) {
        mManager.getDaoSession().clear();
        // pageNumber starts at 1. For example, page 3 with pageSize 20 gives offset (3 - 1) * 20 =
        // 40, so rows 41 to 60 come back, newest first.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode), SgDao.Properties.SgValue.gt(0))
                .orderDesc(SgDao.Properties.OnlineDateTime)
                .offset((pageNumber - 1) * pageSize).limit(pageSize)
                .list();
    }

    /**
     * 查询曲线血糖
     *
     * @param patientId
     * @param wearingCode
     * @return
     */
    public List<Sg> queryAllSgBuildByPatientId(int patientId, long wearingCode) {
        // Returns all positive readings for the wearing in ascending time order.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode), SgDao.Properties.SgValue.gt(0))
                .orderAsc(SgDao.Properties.OnlineDateTime)
                .list();
    }

    /**
     * 查询24小时之内的血糖
     *
     * @param patientId
     * @param wearingCode
     * @param startTime
     * @return
     */
    public List<Sg> query24HSgBuildByPatientId(int patientId, long wearingCode, String startTime) {
        // Only the lower bound startTime is applied. Whether the span is 24 hours depends on the
        // startTime the caller passes.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode), SgDao.Properties.SgValue.gt(0),
                        SgDao.Properties.OnlineDateTime.ge(startTime))
                .orderAsc(SgDao.Properties.OnlineDateTime)
                .list();
    }

    /**
     * 查询当前天的血糖记录
     *
     * @param patientId
     * @param wearingCode
     * @param startTime
     * @param endTime
     * @return
     */
    public List<Sg> queryCurDaySgBuildByPatientId(int patientId, long wearingCode, String startTime, String endTime) {
        // Both time bounds are inclusive. Readings with SgValue at or below 0 are excluded.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode), SgDao.Properties.SgValue.gt(0),
                        SgDao.Properties.OnlineDateTime.ge(startTime), SgDao.Properties.OnlineDateTime.le(endTime))
                .orderAsc(SgDao.Properties.OnlineDateTime)
                .list();
    }

    /**
     * 查询指定时间之后的 SG
     *
     * @param patientId
     * @param wearingCode
     * @param cbTime
     * @return
     */
    public List<Sg> queryAllSgByCbTime(int patientId, long wearingCode, String cbTime) {
        // The time bound is strict, so a reading at exactly cbTime is left out. The rows are
        // sorted by SgPackageNum rather than time, and SgValue is not filtered.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode),
                        SgDao.Properties.OnlineDateTime.gt(cbTime))
                .orderAsc(SgDao.Properties.SgPackageNum)
                .list();
    }

    /**
     * 根据时间区间查询血糖
     *
     * @param patientId
     * @param wearingCode
     * @param startTime
     * @param endTime
     * @return
     */
    public List<Sg> queryPatientSgByRangTime(int patientId, long wearingCode, String startTime, String endTime) {
        // Inclusive time range, limited to positive readings and sorted ascending by
        // OnlineDateTime.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode),
                        SgDao.Properties.OnlineDateTime.ge(startTime), SgDao.Properties.OnlineDateTime.le(endTime), SgDao.Properties.SgValue.gt(0))
                .orderAsc(SgDao.Properties.OnlineDateTime)
                .list();
    }


    /**
     * 查询当前以及之后的所有的血糖
     *
     * @param patientId
     * @param wearingCode
     * @param packageNum
     * @return
     */
    public List<Sg> queryRecalculationSgByPkg(int patientId, long wearingCode, int packageNum) {
        // Matches SgPackageNum at or above packageNum, with no SgValue filter and no ORDER BY.
        return mManager.getDaoSession()
                .getSgDao()
                .queryBuilder()
                .where(SgDao.Properties.PatientId.eq(patientId), SgDao.Properties.WearingCode.eq(wearingCode), SgDao.Properties.SgPackageNum.ge(packageNum))
                .list();
    }

    /**
     * 获取最新的一条血糖记录
     *
     * @return
     */
    public Sg queryLastSg() {
        Sg sg = null;
        // Reads the whole table to take its last element. It returns null when the table is empty.
        List<Sg> sgList = mManager.getDaoSession().loadAll(Sg.class);
        if (sgList != null && sgList.size() > 0) {
            sg = sgList.get(sgList.size() - 1);
        }
        return sg;
    }

    /**
     * 通过原生SQL语句查询
     *
     * @param sql
     * @param params
     * @return
     */
    public List<Sg> querySgByNativeSql(String sql, String[] params) {
        // queryRaw appends sql after greenDAO's own SELECT ... FROM clause, so sql must start at
        // the WHERE or JOIN part, with params bound to its ? placeholders.
        return mManager.getDaoSession().queryRaw(Sg.class, sql, params);
    }

    public void execSQL(String sql) {
        // Runs directly on the database with no parameters. Entities cached in the session are not
        // updated by it.
        mManager.getDaoSession().getDatabase().execSQL(sql);
    }
}
