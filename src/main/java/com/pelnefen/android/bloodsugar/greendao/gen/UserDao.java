/*
 * Maps User entities to the USER table for greenDAO. createTable and dropTable issue the DDL, and
 * the two bindValues overloads copy an entity into insert or update statements. readKey and
 * readEntity rebuild keys and entities from cursor columns, starting at a given offset. Properties
 * fixes the column order: 0 is the autoincrement key, 1 the patient id and 2 the user info text.
 * Bind indexes are one higher because SQL parameters start at 1.
 */
package com.pelnefen.android.bloodsugar.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnefen.android.bloodsugar.db.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary-key column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property PatientId = new Property(1, int.class, "patientId", false, "PATIENT_ID");
        public final static Property UserInfoStr = new Property(2, String.class, "userInfoStr", false, "USER_INFO_STR");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PATIENT_ID\" INTEGER NOT NULL ," + // 1: patientId
                "\"USER_INFO_STR\" TEXT);"); // 2: userInfoStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement is reused, so clearing it comes first. A null id or info leaves its slot
        // unbound, which SQLite binds as NULL; without the clear, the previous entity's value
        // would stay in that slot. A null id on insert lets AUTOINCREMENT assign a new key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // patientId is a primitive int, so it is always bound, which matches the NOT NULL column.
        stmt.bindLong(2, entity.getPatientId());
 
        String userInfoStr = entity.getUserInfoStr();
        if (userInfoStr != null) {
            stmt.bindString(3, userInfoStr);
        }
    }

    /**
     * Same bindings as the overload above, for the platform SQLiteStatement path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getPatientId());
 
        String userInfoStr = entity.getUserInfoStr();
        if (userInfoStr != null) {
            stmt.bindString(3, userInfoStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A NULL key is read as
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 2. The patient id needs no null check because its
        // column is NOT NULL.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // patientId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userInfoStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing entity in place, using the same null rules as the constructor path
        // above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatientId(cursor.getInt(offset + 1));
        entity.setUserInfoStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
