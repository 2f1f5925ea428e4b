/*
 * Holds one greenDAO session for the whole process over the glu_sg.db database. The instance is
 * created eagerly. init opens the database only on its first call, through the application context
 * so that no Activity is retained. getDaoSession returns null until init has run, which is why
 * UserDaoUtils calls init first.
 */
package com.pelnefen.android.bloodsugar.db;

import android.content.Context;

import com.pelnefen.android.bloodsugar.greendao.gen.DaoMaster;
import com.pelnefen.android.bloodsugar.greendao.gen.DaoSession;

/**
 * greenDAO 数据库管理，全局共用一个 DaoSession
 */
public class DaoManager {

    private static final String DB_NAME = "glu_sg.db";
    private static final DaoManager manager = new DaoManager();
    private DaoSession mDaoSession;

    public static DaoManager getInstance() {
        return manager;
    }

    /* 首次调用时打开数据库 */
    public synchronized void init(Context context) {
        if (mDaoSession == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables on a schema version upgrade,
            // so stored rows are lost then.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
