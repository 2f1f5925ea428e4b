/*
 * Maps CbEvent objects to rows of the CB_EVENT SQLite table through greenDAO's AbstractDao, keyed
 * by the nullable Long _id. The Properties ordinals fix the column order that every method relies
 * on: bindValues writes fields to statement parameters at ordinal plus one, while readKey and both
 * readEntity methods read cursor columns at offset plus ordinal. createTable must run before
 * anything touches the table, and updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.pelnefen.android.bloodsugar.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnefen.android.bloodsugar.db.bean.CbEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CB_EVENT".
*/
public class CbEventDao extends AbstractDao<CbEvent, Long> {

    public static final String TABLENAME = "CB_EVENT";

    /**
     * Properties of entity CbEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal must equal the column position in createTable, the bind index minus
         * one and the cursor offset used when reading.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BgNumber = new Property(1, long.class, "bgNumber", false, "BG_NUMBER");
        public final static Property BloodCbStatus = new Property(2, String.class, "bloodCbStatus", false, "BLOOD_CB_STATUS");
        public final static Property BloodCbValue = new Property(3, float.class, "bloodCbValue", false, "BLOOD_CB_VALUE");
        public final static Property DataDate = new Property(4, String.class, "dataDate", false, "DATA_DATE");
        public final static Property PatientId = new Property(5, int.class, "patientId", false, "PATIENT_ID");
        public final static Property PatientBloodOfflineType = new Property(6, int.class, "patientBloodOfflineType", false, "PATIENT_BLOOD_OFFLINE_TYPE");
        public final static Property IsSuccess = new Property(7, int.class, "isSuccess", false, "IS_SUCCESS");
        public final static Property MsgId = new Property(8, long.class, "msgId", false, "MSG_ID");
        public final static Property IsEdit = new Property(9, int.class, "isEdit", false, "IS_EDIT");
        /**
         * SgDataDate is the only column besides _id that may be NULL, which is why only these two
         * fields get null checks when binding and reading.
         */
        public final static Property SgDataDate = new Property(10, String.class, "sgDataDate", false, "SG_DATA_DATE");
        public final static Property SgValue = new Property(11, float.class, "sgValue", false, "SG_VALUE");
    }


    public CbEventDao(DaoConfig config) {
        super(config);
    }
    
    public CbEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards both statements, so with ifNotExists true a repeat call leaves an
        // existing table and index alone, and with false it fails if they already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index is created after the table it needs and makes an insert fail when the
        // same patientId and bgNumber pair is already stored, e.g. a second row with patientId 7
        // and bgNumber 12.
        db.execSQL("CREATE TABLE " + constraint + "\"CB_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BG_NUMBER\" INTEGER NOT NULL ," + // 1: bgNumber
                "\"BLOOD_CB_STATUS\" TEXT NOT NULL ," + // 2: bloodCbStatus
                "\"BLOOD_CB_VALUE\" REAL NOT NULL ," + // 3: bloodCbValue
                "\"DATA_DATE\" TEXT NOT NULL ," + // 4: dataDate
                "\"PATIENT_ID\" INTEGER NOT NULL ," + // 5: patientId
                "\"PATIENT_BLOOD_OFFLINE_TYPE\" INTEGER NOT NULL ," + // 6: patientBloodOfflineType
                "\"IS_SUCCESS\" INTEGER NOT NULL ," + // 7: isSuccess
                "\"MSG_ID\" INTEGER NOT NULL ," + // 8: msgId
                "\"IS_EDIT\" INTEGER NOT NULL ," + // 9: isEdit
                "\"SG_DATA_DATE\" TEXT," + // 10: sgDataDate
                "\"SG_VALUE\" REAL NOT NULL );"); // 11: sgValue
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CB_EVENT_PATIENT_ID_DESC_BG_NUMBER_DESC " +
                "ON \"CB_EVENT\"" +
                " (\"PATIENT_ID\" DESC,\"BG_NUMBER\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table raises an SQL error; SQLite drops the table's index
        // along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CB_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CbEvent entity) {
        // The prepared statement is reused across entities, so without clearing, a null _id or
        // sgDataDate would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id is left unbound, so NULL is inserted and AUTOINCREMENT assigns the next row
        // id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getBgNumber());
        // No null check is made here, so bloodCbStatus and dataDate must be non-null, matching
        // their NOT NULL columns.
        stmt.bindString(3, entity.getBloodCbStatus());
        // The float is widened to double for the REAL column; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(4, entity.getBloodCbValue());
        stmt.bindString(5, entity.getDataDate());
        stmt.bindLong(6, entity.getPatientId());
        stmt.bindLong(7, entity.getPatientBloodOfflineType());
        stmt.bindLong(8, entity.getIsSuccess());
        stmt.bindLong(9, entity.getMsgId());
        stmt.bindLong(10, entity.getIsEdit());
 
        String sgDataDate = entity.getSgDataDate();
        if (sgDataDate != null) {
            stmt.bindString(11, sgDataDate);
        }
        stmt.bindDouble(12, entity.getSgValue());
    }

    /**
     * Same parameter numbering as the DatabaseStatement overload, for a plain Android
     * SQLiteStatement; both overloads must change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CbEvent entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getBgNumber());
        stmt.bindString(3, entity.getBloodCbStatus());
        stmt.bindDouble(4, entity.getBloodCbValue());
        stmt.bindString(5, entity.getDataDate());
        stmt.bindLong(6, entity.getPatientId());
        stmt.bindLong(7, entity.getPatientBloodOfflineType());
        stmt.bindLong(8, entity.getIsSuccess());
        stmt.bindLong(9, entity.getMsgId());
        stmt.bindLong(10, entity.getIsEdit());
 
        String sgDataDate = entity.getSgDataDate();
        if (sgDataDate != null) {
            stmt.bindString(11, sgDataDate);
        }
        stmt.bindDouble(12, entity.getSgValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CbEvent readEntity(Cursor cursor, int offset) {
        // Field i is read from column offset + i, so with offset 3 _id comes from column 3 and
        // sgValue from column 14; the offset lets this entity's columns start anywhere in a wider
        // row.
        CbEvent entity = new CbEvent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // bgNumber
            cursor.getString(offset + 2), // bloodCbStatus
            cursor.getFloat(offset + 3), // bloodCbValue
            cursor.getString(offset + 4), // dataDate
            cursor.getInt(offset + 5), // patientId
            cursor.getInt(offset + 6), // patientBloodOfflineType
            cursor.getInt(offset + 7), // isSuccess
            cursor.getLong(offset + 8), // msgId
            cursor.getInt(offset + 9), // isEdit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sgDataDate
            cursor.getFloat(offset + 11) // sgValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CbEvent entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBgNumber(cursor.getLong(offset + 1));
        entity.setBloodCbStatus(cursor.getString(offset + 2));
        entity.setBloodCbValue(cursor.getFloat(offset + 3));
        entity.setDataDate(cursor.getString(offset + 4));
        entity.setPatientId(cursor.getInt(offset + 5));
        entity.setPatientBloodOfflineType(cursor.getInt(offset + 6));
        entity.setIsSuccess(cursor.getInt(offset + 7));
        entity.setMsgId(cursor.getLong(offset + 8));
        entity.setIsEdit(cursor.getInt(offset + 9));
        entity.setSgDataDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSgValue(cursor.getFloat(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CbEvent entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it makes hasKey true and lets
        // later updates and deletes address the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CbEvent entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CbEvent entity) {
        // The entity must not be null here; an unsaved entity with no _id yields false.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on existing rows of this table.
        return true;
    }
    
}
