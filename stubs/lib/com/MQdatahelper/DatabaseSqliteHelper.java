// Stand-in for the sensor SDK's database helper (part of a library that can't be had): opens the given database file.
package com.MQdatahelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DatabaseSqliteHelper extends SQLiteOpenHelper {
    public DatabaseSqliteHelper(Context context, File database, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, database.getPath(), factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
