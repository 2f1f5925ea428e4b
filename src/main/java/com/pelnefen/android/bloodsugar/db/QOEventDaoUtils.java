/*
 * Gives the rest of the app greenDAO access to the QOEvent table. Each method fetches the
 * DaoSession from the shared DaoManager, which the constructor initialises with a Context, and
 * runs one insert, update, delete or query on it. The batch inserts set each record's isSuccess to
 * 1 before storing it, and both queryNoSuccess variants select rows whose isSuccess is not 1, so
 * those queries leave out records stored by the batch paths. Most lookups filter by patientId and
 * compare DataDate as text. Several clear the session cache first so they read rows from the
 * database rather than cached instances.
 */
package com.pelnefen.android.bloodsugar.db;

import android.content.Context;
import android.util.Log;

import com.pelnefen.android.bloodsugar.db.bean.QOEvent;
import com.pelnefen.android.bloodsugar.greendao.gen.QOEventDao;

import java.util.List;

/**
 * QOEvent 表操作
 */
public class QOEventDaoUtils {

    private static final String TAG = QOEventDaoUtils.class.getSimpleName();
    /**
     * The shared manager whose session every method here uses. It is assigned once in the
     * constructor.
     */
    private DaoManager mManager;

    public QOEventDaoUtils(Context context) {
        // init runs on every construction with the Context passed in, before any method reaches
        // the session.
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 完成QOEvent记录的插入
     *
     * @param qoEvent
     * @return
     */
    public boolean insertQOEvent(QOEvent qoEvent) {
        boolean flag = false;
        // greenDAO insert returns the new row id, so the result is false only when that id is -1.
        // Exceptions are not caught here and reach the caller, unlike in the update and delete
        // methods.
        flag = mManager.getDaoSession().getQOEventDao().insert(qoEvent) == -1 ? false : true;
        Log.i(TAG, "insert QOEvent :" + flag + "-->" + qoEvent.toString());
        return flag;
    }

    /**
     * 批量插入,已存在则替换
     *
     * @param qoList
     * @return
     */
    public boolean insertMultQOEvent(final List<QOEvent> qoList) {
        boolean flag = false;
        try {
            // runInTx runs the whole loop in one transaction. An exception from any element rolls
            // back every element, is caught below, and makes the method return false. An empty
            // list commits nothing and still returns true.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (QOEvent qoEvent : qoList) {
                        // This changes the caller's own objects, and it keeps every stored row out
                        // of queryNoSuccess.
                        qoEvent.setIsSuccess(1);
                        // insertOrReplace overwrites an existing row that has the same primary key
                        // instead of failing.
                        mManager.getDaoSession().insertOrReplace(qoEvent);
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
     * 验证过是否操作的重复数据,已存在则更新
     *
     * @param qoList
     * @param patientId
     * @return
     */
    public boolean insertMultQOEvent(List<QOEvent> qoList, int patientId) {
        boolean flag = false;
        // A null or empty list returns false without touching the database.
        if (qoList != null && qoList.size() > 0) {
            QOEvent qe = null;
            for (QOEvent rle : qoList) {
                // Each element costs one query plus one write, with no transaction around them. If
                // it fails partway, the elements already handled stay stored.
                qe = queryPatientQOEventByBGNumber(patientId, rle.getBgNumber());
                rle.setIsSuccess(1);
                if (qe == null) {
                    insertQOEvent(rle);
                } else {
                    // Copying the existing primary key makes the update overwrite the matching
                    // row. For example, if a row with _id 7 already has the same bgNumber, rle
                    // gets _id 7 and replaces that row in place.
                    rle.set_id(qe.get_id());
                    updateQOEvent(rle);
                }
            }
            // Returns true for any non-empty list, even when single inserts or updates failed,
            // because their results are ignored.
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
    public QOEvent queryPatientQOEventByBGNumber(int patientId, long txnNumber) {
        QOEvent qoEvent = null;
        // When several rows share the same patientId and bgNumber, only the first one returned is
        // used.
        List<QOEvent> qoList = mManager.getDaoSession()
                .getQOEventDao()
                .queryBuilder()
                .where(QOEventDao.Properties.PatientId.eq(patientId),
                        QOEventDao.Properties.BgNumber.eq(txnNumber))
                .list();
        if (qoList != null && qoList.size() > 0) {
            qoEvent = qoList.get(0);
        }
        return qoEvent;
    }

    /**
     * 更新QOEvent记录
     *
     * @param qoEvent
     * @return
     */
    public boolean updateQOEvent(QOEvent qoEvent) {
        boolean flag = false;
        try {
            // update finds the row by the entity's primary key. Failures are caught and reported
            // as false.
            mManager.getDaoSession().update(qoEvent);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除单条QOEvent记录
     *
     * @param qoEvent
     * @return
     */
    public boolean deleteQOEvent(QOEvent qoEvent) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(qoEvent);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除所有QOEvent记录
     *
     * @return
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every QOEvent row for every patient.
            mManager.getDaoSession().deleteAll(QOEvent.class);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有QOEvent记录
     *
     * @return
     */
    public List<QOEvent> queryAllQOEvent() {
        // Loads the whole table into memory.
        return mManager.getDaoSession().loadAll(QOEvent.class);

    }

    /**
     * 根据主键id查询记录
     *
     * @param key
     * @return
     */
    public QOEvent queryQOEventById(long key) {
        // clear empties the session's entity cache, so load reads the row from the database
        // instead of returning a cached instance. It returns null when no row has that key.
        mManager.getDaoSession().clear();
        return mManager.getDaoSession().load(QOEvent.class, key);
    }

    /**
     * 根据时间区间查询QOEvent
     *
     * @param patientId
     * @param startDate
     * @param endDate
     * @return
     */
    public List<QOEvent> queryQOEnventByRang(int patientId, String startDate, String endDate) {
        // Both bounds are inclusive and compared as strings, so ordering is chronological only
        // when the bounds use the same text format as DataDate.
        return mManager.getDaoSession().getQOEventDao().queryBuilder().where(QOEventDao.Properties.PatientId.eq(patientId), QOEventDao.Properties.DataDate.ge(startDate),
                QOEventDao.Properties.DataDate.le(endDate)).list();
    }

    /**
     * 查询所有未成功上传的
     *
     * @return
     */
    public List<QOEvent> queryNoSuccess() {
        // Matches any isSuccess value other than 1.
        return mManager.getDaoSession()
                .getQOEventDao()
                .queryBuilder()
                .where(QOEventDao.Properties.IsSuccess.notEq(1))
                .list();
    }

    /**
     * 查询未成功上传的数据,按是否编辑过筛选
     *
     * @param notEdited true 查询未编辑的, false 查询已编辑的
     * @return
     */
    public List<QOEvent> queryNoSuccess(boolean notEdited) {
        List<QOEvent> list = null;
        // true selects IsEdit 0 and false selects IsEdit 1. Rows with any other IsEdit value are
        // returned by neither branch.
        if (notEdited) {
            list = mManager.getDaoSession()
                    .getQOEventDao()
                    .queryBuilder()
                    .where(QOEventDao.Properties.IsSuccess.notEq(1), QOEventDao.Properties.IsEdit.eq(0))
                    .list();
        } else {
            list = mManager.getDaoSession()
                    .getQOEventDao()
                    .queryBuilder()
                    .where(QOEventDao.Properties.IsSuccess.notEq(1), QOEventDao.Properties.IsEdit.eq(1))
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
    public QOEvent queryLastQOEventByPatientId(int patientId) {
        QOEvent qoEvent = null;
        // The query has no ORDER BY, so the row taken is the last one the database happens to
        // return, not necessarily the one with the newest DataDate.
        List<QOEvent> qoList = mManager.getDaoSession()
                .getQOEventDao()
                .queryBuilder()
                .where(QOEventDao.Properties.PatientId.eq(patientId))
                .list();
        if (qoList != null && qoList.size() > 0) {
            qoEvent = qoList.get(qoList.size() - 1);
        }
        return qoEvent;
    }

    /**
     * 根据用户id获取用户最新一次佩戴的记录
     *
     * @return
     */
    public List<QOEvent> queryAllQOEventByPatientIdCurWear(int patientId, String startWearingTime) {
        // Keeps rows with DataDate at or after startWearingTime, compared as strings, and returns
        // them newest first.
        return mManager.getDaoSession()
                .getQOEventDao()
                .queryBuilder()
                .where(QOEventDao.Properties.PatientId.eq(patientId), QOEventDao.Properties.DataDate.ge(startWearingTime))
                .orderDesc(QOEventDao.Properties.DataDate)
                .list();
    }

    /**
     * 获取最新的一条数据
     *
     * @return
     */
    public QOEvent queryLastQOEvent() {
        QOEvent qoEvent = null;
        // Reads the whole table just to take its last element. It returns null when the table is
        // empty.
        List<QOEvent> qoList = mManager.getDaoSession().loadAll(QOEvent.class);
        if (qoList != null && qoList.size() > 0) {
            qoEvent = qoList.get(qoList.size() - 1);
        }

        return qoEvent;
    }

    /**
     * 通过原生SQL语句查询
     *
     * @param sql
     * @param params
     * @return
     */
    public List<QOEvent> queryQOEventByNativeSql(String sql, String[] params) {
        // greenDAO queryRaw appends sql after its own SELECT ... FROM clause, so sql must start at
        // the WHERE or JOIN part. The params are bound to its ? placeholders.
        return mManager.getDaoSession().queryRaw(QOEvent.class, sql, params);
    }


    public void execSQL(String sql) {
        // Runs the statement directly on the database with no parameters. Entities already cached
        // in the session are not updated by it.
        mManager.getDaoSession().getDatabase().execSQL(sql);
    }


    /**
     * 根据日期查询记录
     *
     * @param patientId
     * @param measureTime
     * @return
     */
    public QOEvent queryQOEventByDate(int patientId, String measureTime) {
        // Clearing first makes the matched row come from the database rather than the session
        // cache.
        mManager.getDaoSession().clear();
        List<QOEvent> cbList = mManager.getDaoSession()
                .getQOEventDao()
                .queryBuilder()
                .where(QOEventDao.Properties.PatientId.eq(patientId), QOEventDao.Properties.DataDate.eq(measureTime))
                .list();
        if (cbList != null && cbList.size() > 0) {
            // DataDate must equal measureTime exactly. Of several matches, only the first one
            // returned is used.
            return cbList.get(0);
        } else {
            return null;
        }
    }

}
