/*
 * Persists DLEvent rows through the shared DaoManager session. Single and batch inserts, updates
 * and deletes report success as a boolean. Queries select by patient, exact date, package number,
 * isSuccess and isEdit flags, or DataDate range. DataDate is compared as text, so the ranges and
 * the exact-date lookup depend on every value using one fixed format. The batch inserts set
 * isSuccess to 1 on each event before writing it.
 */
package com.pelnefen.android.bloodsugar.db;

import android.content.Context;
import android.util.Log;

import com.pelnefen.android.bloodsugar.db.bean.DLEvent;
import com.pelnefen.android.bloodsugar.greendao.gen.DLEventDao;

import java.util.List;

public class DLEventDaoUtils {

    private static final String TAG = "DLEventDaoUtils";
    /**
     * Shared DaoManager singleton, initialised with the constructor's context before any query.
     */
    private DaoManager mManager;

    public DLEventDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    // 完成插入事例
    /**
     * <p> 急性并发症数据
     *
     * @param event
     * @return
     */
    public boolean insertDLEvent(DLEvent event) {
        // A returned row id of -1 counts as failure; the whole event's toString is logged.
        boolean flag = mManager.getDaoSession().getDLEventDao().insert(event) == -1 ? false : true;
        Log.i(TAG, "insert DLEvent :" + flag + "-->" + event.toString());
        return flag;
    }

    /**
     * <p> 取的事例
     *
     * @param patientId
     * @param queryDate
     * @return
     */
    public DLEvent queryDLEventByDate(int patientId, String queryDate) {
        // The session cache is cleared so the query reflects current rows. DataDate must equal
        // queryDate exactly, seconds included, or no event is found.
        mManager.getDaoSession().clear();
        List<DLEvent> temps = mManager.getDaoSession().getDLEventDao().queryBuilder()
                .where(DLEventDao.Properties.PatientId.eq(patientId),
                        DLEventDao.Properties.DataDate.eq(queryDate)).list();
        if (null != temps && temps.size() > 0) {
            return temps.get(0);
        }
        return null;
    }

    // 完成插入事例
    /**
     * <p> 急性并发症数据
     * @param list
     * @return
     */
    public boolean insertMultDLEvent(final List<DLEvent> list) {
        boolean flag = false;
        try {
            // One transaction for all rows: any exception rolls back the batch and yields false,
            // and insertOrReplace overwrites rows with the same key.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (DLEvent event : list) {
                        event.setIsSuccess(1);
                        mManager.getDaoSession().insertOrReplace(event);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    // 完成插入事例
    /**
     * <p> 急性并发症数据
     * @param list
     * @return
     */
    public boolean insertMultDLEvent(final List<DLEvent> list, int patientId) {
        // Null or empty input returns false; otherwise the result is true even if some single
        // inserts fail.
        if (null == list || list.size() <= 0) {
            return false;
        }

        for (DLEvent event : list) {
            // An event is inserted only when no row with its package number exists for patientId.
            // Inserts happen one at a time, so a repeat later in the same list is also skipped.
            DLEvent e = queryPatientDLEventByBGNumber(patientId, event.getBgNumber());
            if (null == e) {
                event.setIsSuccess(1);
                insertDLEvent(event);
            }
        }

        return true;
    }

    /**
     * 采集记录保存本地之前需要根据采集包包号匹配校准数据，这为什么不相同校准数据 会插入数据
     *
     * @param patientId
     * @param bg_number
     * @return
     */
    public DLEvent queryPatientDLEventByBGNumber(int patientId, long bg_number) {
        List<DLEvent> list = mManager.getDaoSession().getDLEventDao().queryBuilder()
                .where(DLEventDao.Properties.PatientId.eq(patientId), DLEventDao.Properties.BgNumber.eq(bg_number))
                .list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 修改
     *
     * @param event
     * @return
     */
    public boolean updateDLEvent(DLEvent event) {
        boolean flag = false;
        try {
            // Any exception from the session is swallowed and turned into a false result.
            mManager.getDaoSession().update(event);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条事例
     *
     * @param event
     * @return
     */
    public boolean deleteDLEvent(DLEvent event) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(event);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除所有
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(DLEvent.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有事例
     *
     * @return
     */
    public List<DLEvent> queryAllDLEvent() {
        return mManager.getDaoSession().loadAll(DLEvent.class);
    }

    /**
     * 通过ID查询
     *
     * @param id
     * @return
     */
    public DLEvent queryDLEventById(long id) {
        // 不加这句会不相应数据库的改变，因为会在查询相同id
        mManager.getDaoSession().clear();
        return mManager.getDaoSession().load(DLEvent.class, id);
    }

    public List<DLEvent> queryDLEnventByRang(int patientId, String timeLeftRange, String timeRightRange) {
        // Both ends are inclusive text comparisons on DataDate.
        return mManager.getDaoSession().getDLEventDao().queryBuilder()
                .where(DLEventDao.Properties.PatientId.eq(patientId),
                        DLEventDao.Properties.DataDate.ge(timeLeftRange),
                        DLEventDao.Properties.DataDate.le(timeRightRange)).list();
    }

    public List<DLEvent> queryNoSuccess() {
        // Returns every event whose isSuccess is not 1, whether edited or not.
        return mManager.getDaoSession().getDLEventDao().queryBuilder()
                .where(DLEventDao.Properties.IsSuccess.notEq(1)).list();
    }

    public List<DLEvent> queryNoSuccess(boolean editFlag) {
        // editFlag true selects isEdit 0 and false selects isEdit 1; both exclude events whose
        // isSuccess is 1.
        if (editFlag) {
            return mManager.getDaoSession().getDLEventDao().queryBuilder()
                    .where(DLEventDao.Properties.IsSuccess.notEq(1),
                            // 只查询未编辑的数据
                            DLEventDao.Properties.IsEdit.eq(0)).list();
        }else {
            return mManager.getDaoSession().getDLEventDao().queryBuilder()
                    .where(DLEventDao.Properties.IsSuccess.notEq(1),
                            // 只查询编辑过的数据
                            DLEventDao.Properties.IsEdit.eq(1)).list();
        }
    }

    /**
     * <p> 根据patientId查询最后一次急性并发症记录
     *
     * @param patientId
     * @return
     */
    public DLEvent queryLastDLEventByPatientId(int patientId) {
        // No order is set, so this is the last element in the order the query happens to return.
        List<DLEvent> list = mManager.getDaoSession().getDLEventDao().queryBuilder().where(DLEventDao.Properties.PatientId.eq(patientId))
                .list();
        if (null != list && list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * <p> 根据patientId查询所有急性并发症记录和最后一次开始佩戴时间cur_starttime 链接的
     *
     * @param patientId
     * @return
     */
    public List<DLEvent> queryAllDLEventByPatientIdCurWear(int patientId, String cur_starttime) {
        // Events from cur_starttime onward, newest first by DataDate text.
        return mManager.getDaoSession().getDLEventDao().queryBuilder().where(DLEventDao.Properties.PatientId.eq(patientId),
                DLEventDao.Properties.DataDate.ge(cur_starttime))
                .orderDesc(DLEventDao.Properties.DataDate)
                .orderDesc(DLEventDao.Properties.DataDate).list();
    }

    /**
     * 查询最后一条记录
     */
    public DLEvent queryLastDLEvent() {
        // Loads every patient's events and returns the last in load order, or null for an empty
        // table.
        List<DLEvent> list = mManager.getDaoSession().loadAll(DLEvent.class);
        if (null != list && list.size() > 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    public List<DLEvent> queryDLEventByNativeSql(String sql, String[] conditions) {
        // sql is handed to the session's raw query for DLEvent, with conditions as its arguments.
        return mManager.getDaoSession().queryRaw(DLEvent.class, sql, conditions);
    }

    public void execSQL(String sql) {
        // Bypasses the session, so entities it has already cached are not updated by this
        // statement.
        mManager.getDaoSession().getDatabase().execSQL(sql);
    }
}
