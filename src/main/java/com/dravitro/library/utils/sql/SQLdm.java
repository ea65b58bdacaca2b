package com.dravitro.library.utils.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Opens the app's database, creating it and its search-history table when absent. */
public class SQLdm {

    private static final String DB_NAME = "alworld.db";

    public SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS history(id INTEGER PRIMARY KEY, name TEXT)");
        return db;
    }
}
