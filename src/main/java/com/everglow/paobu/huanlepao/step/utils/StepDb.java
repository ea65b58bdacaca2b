/*
 * Keeps one row per day in a SQLiteOpenHelper database. getStep reads a day's total, saveStep
 * inserts or replaces it, and getAll returns every row with the newest first. The table is created
 * on first open. Dates are zero-padded yyyy-MM-dd text, so sorting the text sorts by date.
 * StepService keeps one helper for its lifetime, and HistoryActivity opens one briefly and closes
 * it.
 */
package com.everglow.paobu.huanlepao.step.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.everglow.paobu.huanlepao.step.bean.StepData;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日步数表 step(today TEXT PRIMARY KEY, step INTEGER)，日期格式 yyyy-MM-dd。
 */
public class StepDb extends SQLiteOpenHelper {

    public StepDb(Context context) {
        // Uses the application context, so a helper kept by the service does not hold an activity.
        super(context.getApplicationContext(), "step.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE step (today TEXT PRIMARY KEY, step INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 某天的步数，没有记录为 0 */
    public int getStep(String day) {
        // try-with-resources closes the cursor on return as well. The day is bound as a query
        // argument.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT step FROM step WHERE today = ?", new String[]{day})) {
            // A day without a row gives 0, as on the first lookup of a new day.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void saveStep(String day, int step) {
        ContentValues values = new ContentValues();
        values.put("today", day);
        values.put("step", step);
        // today is the primary key, so CONFLICT_REPLACE overwrites that day's existing row. The
        // stored value is therefore always the full total.
        getWritableDatabase().insertWithOnConflict("step", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 所有记录，最近的日期在前 */
    public List<StepData> getAll() {
        List<StepData> list = new ArrayList<>();
        // Descending text order puts later days first, because each field of yyyy-MM-dd is
        // zero-padded.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT today, step FROM step ORDER BY today DESC", null)) {
            while (c.moveToNext()) {
                list.add(new StepData(c.getString(0), c.getInt(1)));
            }
        }
        return list;
    }
}
