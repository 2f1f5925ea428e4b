/*
 * Accesses the user table through the shared DaoManager session. The constructor runs init, so the
 * methods below use the session directly.
 */
package com.pelnefen.android.bloodsugar.db;

import android.content.Context;

import com.pelnefen.android.bloodsugar.db.bean.User;
import com.pelnefen.android.bloodsugar.greendao.gen.UserDao;

/**
 * 用户表操作
 */
public class UserDaoUtils {

    private DaoManager mManager;

    public UserDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * greenDAO's insert returns the new row id. A result of -1 is treated as failure.
     */
    public boolean insertUser(User user) {
        return mManager.getDaoSession().getUserDao().insert(user) != -1;
    }

    /**
     * Any exception thrown by the update is printed and reported as false instead of propagating.
     */
    public boolean updateUser(User user) {
        try {
            mManager.getDaoSession().update(user);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /* 按患者ID查询，没有则返回 null */
    public User queryUserByPatientId(int patientId) {
        // limit(1) keeps unique() from throwing when several rows share a patientId, so only one
        // of them is returned.
        return mManager.getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.PatientId.eq(patientId)).limit(1).unique();
    }
}
