/*
 * Maps Wear objects to rows of the WEAR table for greenDAO. createTable and dropTable manage the
 * schema, the two bindValues overloads copy an entity's twelve fields into statement parameters,
 * and readKey and the readEntity methods copy cursor columns back. Property ordinals, CREATE TABLE
 * column order, parameter indices (ordinal plus one) and cursor offsets (offset plus ordinal) must
 * all agree, so adding or moving a column means changing each of these places together. The _id
 * key may be null before insert and is set from the new row id afterwards.
 */
package com.pelnefen.android.bloodsugar.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnefen.android.bloodsugar.db.bean.Wear;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WearDao extends AbstractDao<Wear, Long> {

    public static final String TABLENAME = "WEAR";

    /**
     * Properties of entity Wear.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity adds to its offset;
         * the fourth marks the primary key, and only _id sets it.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property PatientId = new Property(1, int.class, "patientId", false, "PATIENT_ID");
        public final static Property WearFlag = new Property(2, long.class, "wearFlag", false, "WEAR_FLAG");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property Sn = new Property(6, String.class, "sn", false, "SN");
        public final static Property WearStatus = new Property(7, int.class, "wearStatus", false, "WEAR_STATUS");
        public final static Property SgStartTime = new Property(8, long.class, "sgStartTime", false, "SG_START_TIME");
        /**
         * BgValue is a float in Java but is bound with bindDouble into a REAL column and narrowed
         * back with getFloat on read.
         */
        public final static Property BgValue = new Property(9, float.class, "bgValue", false, "BG_VALUE");
        public final static Property BgNumber = new Property(10, long.class, "bgNumber", false, "BG_NUMBER");
        public final static Property FixTime = new Property(11, int.class, "fixTime", false, "FIX_TIME");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also hands over the
     * owning DaoSession.
     */
    public WearDao(DaoConfig config) {
        super(config);
    }
    
    public WearDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing when WEAR already exists; with false, a
        // second call fails because the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides _id, only START_TIME and END_TIME accept NULL; mac and sn are bound without a
        // null check into NOT NULL columns, so they must be set before an insert.
        db.execSQL("CREATE TABLE " + constraint + "\"WEAR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PATIENT_ID\" INTEGER NOT NULL ," + // 1: patientId
                "\"WEAR_FLAG\" INTEGER NOT NULL ," + // 2: wearFlag
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"MAC\" TEXT NOT NULL ," + // 5: mac
                "\"SN\" TEXT NOT NULL ," + // 6: sn
                "\"WEAR_STATUS\" INTEGER NOT NULL ," + // 7: wearStatus
                "\"SG_START_TIME\" INTEGER NOT NULL ," + // 8: sgStartTime
                "\"BG_VALUE\" REAL NOT NULL ," + // 9: bgValue
                "\"BG_NUMBER\" INTEGER NOT NULL ," + // 10: bgNumber
                "\"FIX_TIME\" INTEGER NOT NULL );"); // 11: fixTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Wear entity) {
        // The statement is reused across entities, so clearing first makes each parameter skipped
        // below NULL instead of a value left from the previous entity.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT id; a
        // non-null _id is written as given.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Parameter index is Property ordinal plus one: patientId, ordinal 1, binds at 2; fixTime,
        // ordinal 11, binds at 12.
        stmt.bindLong(2, entity.getPatientId());
        stmt.bindLong(3, entity.getWearFlag());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindString(6, entity.getMac());
        stmt.bindString(7, entity.getSn());
        stmt.bindLong(8, entity.getWearStatus());
        stmt.bindLong(9, entity.getSgStartTime());
        // The float widens to double for the REAL column, so 5.6f is stored as the double nearest
        // that float, not exactly 5.6.
        stmt.bindDouble(10, entity.getBgValue());
        stmt.bindLong(11, entity.getBgNumber());
        stmt.bindLong(12, entity.getFixTime());
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; both must
     * keep identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Wear entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getPatientId());
        stmt.bindLong(3, entity.getWearFlag());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
        stmt.bindString(6, entity.getMac());
        stmt.bindString(7, entity.getSn());
        stmt.bindLong(8, entity.getWearStatus());
        stmt.bindLong(9, entity.getSgStartTime());
        stmt.bindDouble(10, entity.getBgValue());
        stmt.bindLong(11, entity.getBgNumber());
        stmt.bindLong(12, entity.getFixTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets this read a Wear whose columns start later in a
        // wider row, e.g. offset 12 reads _id from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Wear readEntity(Cursor cursor, int offset) {
        // Column offset+N feeds the Nth constructor argument; only _id, startTime and endTime are
        // checked with isNull, matching the nullable columns, so the constructor's parameter order
        // must match Properties.
        Wear entity = new Wear( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // patientId
            cursor.getLong(offset + 2), // wearFlag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.getString(offset + 5), // mac
            cursor.getString(offset + 6), // sn
            cursor.getInt(offset + 7), // wearStatus
            cursor.getLong(offset + 8), // sgStartTime
            cursor.getFloat(offset + 9), // bgValue
            cursor.getLong(offset + 10), // bgNumber
            cursor.getInt(offset + 11) // fixTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Wear entity, int offset) {
        // Refills an existing instance in place using the same column mapping as the constructing
        // readEntity, so the two must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatientId(cursor.getInt(offset + 1));
        entity.setWearFlag(cursor.getLong(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMac(cursor.getString(offset + 5));
        entity.setSn(cursor.getString(offset + 6));
        entity.setWearStatus(cursor.getInt(offset + 7));
        entity.setSgStartTime(cursor.getLong(offset + 8));
        entity.setBgValue(cursor.getFloat(offset + 9));
        entity.setBgNumber(cursor.getLong(offset + 10));
        entity.setFixTime(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Wear entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it makes hasKey true for this
        // entity, so later updates and deletes address that row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Wear entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Wear entity) {
        // False for an entity that has not been inserted and has no id set by hand.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table and refresh entities
        // through the in-place readEntity.
        return true;
    }
    
}
