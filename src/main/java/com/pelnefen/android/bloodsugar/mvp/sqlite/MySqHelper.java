/*
 * Opens the SQLite file "sg.db" and, on first use, creates two tables: sg, holding patient, BLE
 * data, packet number, raw and corrected values, time strings and a remark, and wear, holding
 * patient, flag, start and end times, mac and sn. Every convenience constructor funnels into the
 * four-argument one with a null cursor factory, and the version defaults to 1. The only migration
 * is adding column bg to sg when it is missing.
 */
package com.pelnefen.android.bloodsugar.mvp.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySqHelper extends SQLiteOpenHelper {

    public MySqHelper(Context context, String name,
                      SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public MySqHelper(Context context) {
        // Defaults to file "sg.db" at version 1. If the file on disk is at a higher version,
        // SQLiteOpenHelper calls onDowngrade, which throws by default.
        this(context, "sg.db", 1);
    }

    public MySqHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public MySqHelper(Context context, int version) {
        this(context, "sg.db", version);
    }

    /**
     * Runs only when the file holds no database yet. bg is already in this create statement, so a
     * new database matches what onUpgrade produces for an older one.
     */
    public void onCreate(SQLiteDatabase db) {
        // sg is the only column besides the key that is declared not null, so every insert must
        // supply it.
        db.execSQL("create table sg(_id integer primary key autoincrement, "
                + "patientId integer,"
                + "wearFlag integer,"
                + "bleData varchar(20),"
                + "packetNumber integer,"
                + "currentValue integer,"
                + "emitterPower float,"
                + "bg varchar(100),"

                + "sg varchar(5) not null,"
                + "currentValueCorrect integer, "
                + "realK float,"
                + "isSuccess integer,"

                + "createTime varchar(30),"
                + "sgTime varchar(30), time varchar(30), remark text" + ")");

        // Every wear column is not null, so an insert must supply all six values.
        db.execSQL("create table wear(_id integer primary key autoincrement, "
                + "patientId integer not null, " + "wearFlag integer not null, "
                + "startTime varchar(30) not null, "
                + "endTime varchar(30) not null, "
                + "mac varchar(20) not null, " + "sn varchar(20) not null" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("dbg","=====onUpgrade======");
        // Every version increase adds column bg when table sg lacks it, whatever the
        // starting version.
        if (newVersion > oldVersion && !hasColumn(db, "sg", "bg")) {
            db.execSQL("ALTER TABLE sg"
                    + " ADD  bg varchar(100);");
        }

    }

    /**
     * Selecting with "limit 0" returns no rows, but the cursor still carries the table's column
     * names, so getColumnIndex gives -1 exactly when the column is absent. The table name is
     * concatenated into the SQL. The finally block closes the cursor even if the lookup throws.
     */
    private static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor c = db.rawQuery("select * from " + table + " limit 0", null);
        try {
            return c.getColumnIndex(column) >= 0;
        } finally {
            c.close();
        }
    }

}
