/*
 * Opens a separate file "sgfail.db" whose single table sg stores a time, a current value, an sg
 * string and a packet number per row. onUpgrade is empty, so raising the version leaves the
 * existing table as it was.
 */
package com.pelnefen.android.bloodsugar.mvp.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqHelperFaild extends SQLiteOpenHelper {

    public MySqHelperFaild(Context context, String name,
                      SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public MySqHelperFaild(Context context) {
        this(context, "sgfail.db", null, 1);
    }


    public MySqHelperFaild(Context context, int version) {
        this(context, "sgfail.db", null, version);
    }

    /**
     * time and sg are declared not null, so an insert that lacks either one fails.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table sg(_id integer primary key autoincrement,"
                + "time varchar(30) not null,"
                + "currentValue integer,"
                + "sg varchar(5) not null,"
                + "packetNumber integer" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
