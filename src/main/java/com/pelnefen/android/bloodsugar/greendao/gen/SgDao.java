/*
 * Maps Sg objects to rows of the SG SQLite table and back, as the table-specific half of a
 * greenDAO AbstractDao. The ordinal of each entry in Properties is at once its column position in
 * createTable, its cursor offset in readEntity, and, plus one, its parameter index in bindValues,
 * so these must stay aligned when a column is added or moved. Inherited insert, update and query
 * calls go through bindValues, readEntity and readKey, and updateKeyAfterInsert copies the new row
 * id into the entity. Every column except _id is NOT NULL, so only the key is ever bound or read
 * as null.
 */
package com.pelnefen.android.bloodsugar.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelnefen.android.bloodsugar.db.bean.Sg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SG".
*/
public class SgDao extends AbstractDao<Sg, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "SG";

    /**
     * Properties of entity Sg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0; the boxed Long is null until a row id is assigned.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MsgId = new Property(1, long.class, "msgId", false, "MSG_ID");
        public final static Property IsSuccess = new Property(2, int.class, "isSuccess", false, "IS_SUCCESS");
        /**
         * The four String properties (originalSgHex, onlineDateTime, wearingCode, blueDateTime)
         * map to NOT NULL TEXT columns, so an Sg must carry non-null values for all of them before
         * insert or update.
         */
        public final static Property OriginalSgHex = new Property(3, String.class, "originalSgHex", false, "ORIGINAL_SG_HEX");
        public final static Property BgValue = new Property(4, float.class, "bgValue", false, "BG_VALUE");
        public final static Property OnlineDateTime = new Property(5, String.class, "onlineDateTime", false, "ONLINE_DATE_TIME");
        public final static Property OriginalI = new Property(6, int.class, "originalI", false, "ORIGINAL_I");
        public final static Property PatientId = new Property(7, int.class, "patientId", false, "PATIENT_ID");
        public final static Property SgValue = new Property(8, float.class, "sgValue", false, "SG_VALUE");
        public final static Property WearingCode = new Property(9, String.class, "wearingCode", false, "WEARING_CODE");
        /**
         * wearingCode and sgPackageNum together form the unique index created below.
         */
        public final static Property SgPackageNum = new Property(10, int.class, "sgPackageNum", false, "SG_PACKAGE_NUM");
        public final static Property ElectricQuantity = new Property(11, float.class, "electricQuantity", false, "ELECTRIC_QUANTITY");
        public final static Property BlueDateTime = new Property(12, String.class, "blueDateTime", false, "BLUE_DATE_TIME");
        public final static Property FixI = new Property(13, int.class, "fixI", false, "FIX_I");
        public final static Property BgCoefficient = new Property(14, float.class, "bgCoefficient", false, "BG_COEFFICIENT");
        public final static Property BgNumber = new Property(15, long.class, "bgNumber", false, "BG_NUMBER");
        public final static Property DataSource = new Property(16, int.class, "dataSource", false, "DATA_SOURCE");
        public final static Property B = new Property(17, float.class, "b", false, "B");
    }


    public SgDao(DaoConfig config) {
        super(config);
    }
    
    public SgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and the index, so a repeated call with true changes
        // neither.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Eighteen columns in ordinal order; float fields use REAL, int and long fields INTEGER,
        // and strings TEXT, each NOT NULL apart from the key.
        db.execSQL("CREATE TABLE " + constraint + "\"SG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"IS_SUCCESS\" INTEGER NOT NULL ," + // 2: isSuccess
                "\"ORIGINAL_SG_HEX\" TEXT NOT NULL ," + // 3: originalSgHex
                "\"BG_VALUE\" REAL NOT NULL ," + // 4: bgValue
                "\"ONLINE_DATE_TIME\" TEXT NOT NULL ," + // 5: onlineDateTime
                "\"ORIGINAL_I\" INTEGER NOT NULL ," + // 6: originalI
                "\"PATIENT_ID\" INTEGER NOT NULL ," + // 7: patientId
                "\"SG_VALUE\" REAL NOT NULL ," + // 8: sgValue
                "\"WEARING_CODE\" TEXT NOT NULL ," + // 9: wearingCode
                "\"SG_PACKAGE_NUM\" INTEGER NOT NULL ," + // 10: sgPackageNum
                "\"ELECTRIC_QUANTITY\" REAL NOT NULL ," + // 11: electricQuantity
                "\"BLUE_DATE_TIME\" TEXT NOT NULL ," + // 12: blueDateTime
                "\"FIX_I\" INTEGER NOT NULL ," + // 13: fixI
                "\"BG_COEFFICIENT\" REAL NOT NULL ," + // 14: bgCoefficient
                "\"BG_NUMBER\" INTEGER NOT NULL ," + // 15: bgNumber
                "\"DATA_SOURCE\" INTEGER NOT NULL ," + // 16: dataSource
                "\"B\" REAL NOT NULL );"); // 17: b
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SG_WEARING_CODE_DESC_SG_PACKAGE_NUM_DESC" +
                " ON \"SG\" (\"WEARING_CODE\" DESC,\"SG_PACKAGE_NUM\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no SG table, execSQL throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sg entity) {
        // Clearing first stops a reused statement from carrying the previous entity's bindings,
        // notably the id in parameter 1.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id leaves parameter 1 NULL so SQLite picks the next AUTOINCREMENT value; a set id
        // is written as given.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getIsSuccess());
        // String fields are bound without null checks, since their columns are NOT NULL; a null
        // here cannot be stored.
        stmt.bindString(4, entity.getOriginalSgHex());
        // Float fields such as bgValue are widened to double for bindDouble and narrowed back with
        // getFloat in readEntity.
        stmt.bindDouble(5, entity.getBgValue());
        stmt.bindString(6, entity.getOnlineDateTime());
        stmt.bindLong(7, entity.getOriginalI());
        stmt.bindLong(8, entity.getPatientId());
        stmt.bindDouble(9, entity.getSgValue());
        stmt.bindString(10, entity.getWearingCode());
        stmt.bindLong(11, entity.getSgPackageNum());
        stmt.bindDouble(12, entity.getElectricQuantity());
        stmt.bindString(13, entity.getBlueDateTime());
        stmt.bindLong(14, entity.getFixI());
        stmt.bindDouble(15, entity.getBgCoefficient());
        stmt.bindLong(16, entity.getBgNumber());
        stmt.bindLong(17, entity.getDataSource());
        stmt.bindDouble(18, entity.getB());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sg entity) {
        // Same mapping for a raw SQLiteStatement; parameter indexes must stay identical to the
        // DatabaseStatement overload.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getIsSuccess());
        stmt.bindString(4, entity.getOriginalSgHex());
        stmt.bindDouble(5, entity.getBgValue());
        stmt.bindString(6, entity.getOnlineDateTime());
        stmt.bindLong(7, entity.getOriginalI());
        stmt.bindLong(8, entity.getPatientId());
        stmt.bindDouble(9, entity.getSgValue());
        stmt.bindString(10, entity.getWearingCode());
        stmt.bindLong(11, entity.getSgPackageNum());
        stmt.bindDouble(12, entity.getElectricQuantity());
        stmt.bindString(13, entity.getBlueDateTime());
        stmt.bindLong(14, entity.getFixI());
        stmt.bindDouble(15, entity.getBgCoefficient());
        stmt.bindLong(16, entity.getBgNumber());
        stmt.bindLong(17, entity.getDataSource());
        stmt.bindDouble(18, entity.getB());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, found at offset so the block can sit
        // inside a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Sg readEntity(Cursor cursor, int offset) {
        // Argument order must match the Sg constructor, and offset + N reads the column of ordinal
        // N; with offset 0, b comes from cursor index 17. Only _id is tested with isNull because
        // every other column is NOT NULL.
        Sg entity = new Sg(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // msgId
            cursor.getInt(offset + 2), // isSuccess
            cursor.getString(offset + 3), // originalSgHex
            cursor.getFloat(offset + 4), // bgValue
            cursor.getString(offset + 5), // onlineDateTime
            cursor.getInt(offset + 6), // originalI
            cursor.getInt(offset + 7), // patientId
            cursor.getFloat(offset + 8), // sgValue
            cursor.getString(offset + 9), // wearingCode
            cursor.getInt(offset + 10), // sgPackageNum
            cursor.getFloat(offset + 11), // electricQuantity
            cursor.getString(offset + 12), // blueDateTime
            cursor.getInt(offset + 13), // fixI
            cursor.getFloat(offset + 14), // bgCoefficient
            cursor.getLong(offset + 15), // bgNumber
            cursor.getInt(offset + 16), // dataSource
            cursor.getFloat(offset + 17) // b
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sg entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the
        // constructor-based readEntity; both must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setIsSuccess(cursor.getInt(offset + 2));
        entity.setOriginalSgHex(cursor.getString(offset + 3));
        entity.setBgValue(cursor.getFloat(offset + 4));
        entity.setOnlineDateTime(cursor.getString(offset + 5));
        entity.setOriginalI(cursor.getInt(offset + 6));
        entity.setPatientId(cursor.getInt(offset + 7));
        entity.setSgValue(cursor.getFloat(offset + 8));
        entity.setWearingCode(cursor.getString(offset + 9));
        entity.setSgPackageNum(cursor.getInt(offset + 10));
        entity.setElectricQuantity(cursor.getFloat(offset + 11));
        entity.setBlueDateTime(cursor.getString(offset + 12));
        entity.setFixI(cursor.getInt(offset + 13));
        entity.setBgCoefficient(cursor.getFloat(offset + 14));
        entity.setBgNumber(cursor.getLong(offset + 15));
        entity.setDataSource(cursor.getInt(offset + 16));
        entity.setB(cursor.getFloat(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Sg entity, long rowId) {
        // Copies the insert's row id into the entity so later updates and deletes address that
        // row, and returns it as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Sg entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Sg entity) {
        // Dereferences entity, so it needs a non-null argument; true whenever an id has been set
        // by an insert or by the caller.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that Sg rows may be changed after insert.
        return true;
    }
    
}
