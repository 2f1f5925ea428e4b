/*
 * Maps DLEvent objects to rows of the DLEVENT table with greenDAO, using thirteen columns keyed by
 * the nullable Long _id, one of them a boolean stored as an integer. Writes run from the entity
 * through bindValues to statement parameters at ordinal plus one; reads run from cursor columns at
 * offset plus ordinal through readEntity, so both directions follow the Properties ordinals. After
 * an insert, updateKeyAfterInsert copies the new row id into the entity, which getKey and hasKey
 * then report.
 */
package com.pelnefen.android.bloodsugar.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnefen.android.bloodsugar.db.bean.DLEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DLEVENT".
*/
public class DLEventDao extends AbstractDao<DLEvent, Long> {

    public static final String TABLENAME = "DLEVENT";

    /**
     * Properties of entity DLEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 12 must stay in step with the column list in createTable, the bind indexes
         * 1 to 13 and the cursor offsets in both readEntity methods.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property BgNumber = new Property(1, long.class, "bgNumber", false, "BG_NUMBER");
        public final static Property DataDate = new Property(2, String.class, "dataDate", false, "DATA_DATE");
        /**
         * Dl is a Java boolean with no native SQLite type, so it lives in an INTEGER column.
         */
        public final static Property Dl = new Property(3, boolean.class, "dl", false, "DL");
        public final static Property DlTimeLength = new Property(4, String.class, "dlTimeLength", false, "DL_TIME_LENGTH");
        public final static Property DlType = new Property(5, String.class, "dlType", false, "DL_TYPE");
        /**
         * PatientBloodOfflineType comes before PatientId here, the reverse of the CB_EVENT layout,
         * so column indexes cannot be shared between the two tables.
         */
        public final static Property PatientBloodOfflineType = new Property(6, int.class, "patientBloodOfflineType", false, "PATIENT_BLOOD_OFFLINE_TYPE");
        public final static Property PatientId = new Property(7, int.class, "patientId", false, "PATIENT_ID");
        public final static Property IsSuccess = new Property(8, int.class, "isSuccess", false, "IS_SUCCESS");
        public final static Property MsgId = new Property(9, long.class, "msgId", false, "MSG_ID");
        public final static Property IsEdit = new Property(10, int.class, "isEdit", false, "IS_EDIT");
        /**
         * SG_DATA_DATE is the only nullable non-key column; it alone gets null handling when
         * binding and reading.
         */
        public final static Property SgDataDate = new Property(11, String.class, "sgDataDate", false, "SG_DATA_DATE");
        public final static Property SgValue = new Property(12, float.class, "sgValue", false, "SG_VALUE");
    }


    public DLEventDao(DaoConfig config) {
        super(config);
    }
    
    public DLEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true both the table and the index are skipped if they exist; with false
        // a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index is created after the table it depends on and rejects a second row with
        // the same patientId and bgNumber pair, e.g. patientId 4 with bgNumber 20 twice.
        db.execSQL("CREATE TABLE " + constraint + "\"DLEVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BG_NUMBER\" INTEGER NOT NULL ," + // 1: bgNumber
                "\"DATA_DATE\" TEXT NOT NULL ," + // 2: dataDate
                "\"DL\" INTEGER NOT NULL ," + // 3: dl
                "\"DL_TIME_LENGTH\" TEXT NOT NULL ," + // 4: dlTimeLength
                "\"DL_TYPE\" TEXT NOT NULL ," + // 5: dlType
                "\"PATIENT_BLOOD_OFFLINE_TYPE\" INTEGER NOT NULL ," + // 6: patientBloodOfflineType
                "\"PATIENT_ID\" INTEGER NOT NULL ," + // 7: patientId
                "\"IS_SUCCESS\" INTEGER NOT NULL ," + // 8: isSuccess
                "\"MSG_ID\" INTEGER NOT NULL ," + // 9: msgId
                "\"IS_EDIT\" INTEGER NOT NULL ," + // 10: isEdit
                "\"SG_DATA_DATE\" TEXT," + // 11: sgDataDate
                "\"SG_VALUE\" REAL NOT NULL );"); // 12: sgValue
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DLEVENT_PATIENT_ID_DESC_BG_NUMBER_DESC " +
                "ON \"DLEVENT\"" +
                " (\"PATIENT_ID\" DESC,\"BG_NUMBER\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error; SQLite removes the index
        // together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DLEVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DLEvent entity) {
        // The statement is reused, so clearing is what turns an unbound _id or sgDataDate into
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // Leaving a null _id unbound inserts NULL, so AUTOINCREMENT picks the row id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getBgNumber());
        stmt.bindString(3, entity.getDataDate());
        // true binds 1 and false binds 0.
        stmt.bindLong(4, entity.getDl() ? 1L: 0L);
        // dlTimeLength and dlType are bound without a null check, so they must be non-null,
        // matching their NOT NULL columns.
        stmt.bindString(5, entity.getDlTimeLength());
        stmt.bindString(6, entity.getDlType());
        stmt.bindLong(7, entity.getPatientBloodOfflineType());
        stmt.bindLong(8, entity.getPatientId());
        stmt.bindLong(9, entity.getIsSuccess());
        stmt.bindLong(10, entity.getMsgId());
        stmt.bindLong(11, entity.getIsEdit());
 
        String sgDataDate = entity.getSgDataDate();
        if (sgDataDate != null) {
            stmt.bindString(12, sgDataDate);
        }
        // Parameter 13 is the last; the float sgValue is widened to double for the REAL column.
        stmt.bindDouble(13, entity.getSgValue());
    }

    /**
     * Same binding as the DatabaseStatement overload for a plain Android SQLiteStatement; both
     * must keep identical parameter numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DLEvent entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getBgNumber());
        stmt.bindString(3, entity.getDataDate());
        stmt.bindLong(4, entity.getDl() ? 1L: 0L);
        stmt.bindString(5, entity.getDlTimeLength());
        stmt.bindString(6, entity.getDlType());
        stmt.bindLong(7, entity.getPatientBloodOfflineType());
        stmt.bindLong(8, entity.getPatientId());
        stmt.bindLong(9, entity.getIsSuccess());
        stmt.bindLong(10, entity.getMsgId());
        stmt.bindLong(11, entity.getIsEdit());
 
        String sgDataDate = entity.getSgDataDate();
        if (sgDataDate != null) {
            stmt.bindString(12, sgDataDate);
        }
        stmt.bindDouble(13, entity.getSgValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null, not 0, when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DLEvent readEntity(Cursor cursor, int offset) {
        // Field i comes from column offset + i; with offset 2, dl is read from column 5 and
        // sgValue from column 14.
        DLEvent entity = new DLEvent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // bgNumber
            cursor.getString(offset + 2), // dataDate
            cursor.getShort(offset + 3) != 0, // dl
            cursor.getString(offset + 4), // dlTimeLength
            cursor.getString(offset + 5), // dlType
            cursor.getInt(offset + 6), // patientBloodOfflineType
            cursor.getInt(offset + 7), // patientId
            cursor.getInt(offset + 8), // isSuccess
            cursor.getLong(offset + 9), // msgId
            cursor.getInt(offset + 10), // isEdit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sgDataDate
            cursor.getFloat(offset + 12) // sgValue
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DLEvent entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBgNumber(cursor.getLong(offset + 1));
        entity.setDataDate(cursor.getString(offset + 2));
        // Any non-zero stored value reads back as true, not just 1.
        entity.setDl(cursor.getShort(offset + 3) != 0);
        entity.setDlTimeLength(cursor.getString(offset + 4));
        entity.setDlType(cursor.getString(offset + 5));
        entity.setPatientBloodOfflineType(cursor.getInt(offset + 6));
        entity.setPatientId(cursor.getInt(offset + 7));
        entity.setIsSuccess(cursor.getInt(offset + 8));
        entity.setMsgId(cursor.getLong(offset + 9));
        entity.setIsEdit(cursor.getInt(offset + 10));
        // isNull is checked first so a NULL date becomes null in the entity.
        entity.setSgDataDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSgValue(cursor.getFloat(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DLEvent entity, long rowId) {
        // Stores the row id SQLite assigned on insert, so the entity now has a key for later
        // updates and deletes.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DLEvent entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DLEvent entity) {
        // Expects a non-null entity; one that has not been inserted yet returns false.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing DLEVENT rows.
        return true;
    }
    
}
