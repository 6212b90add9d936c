/*
 * Reads daily step counts from a local SQLite database through a private SQLiteOpenHelper that
 * creates the step table on first open. Each lookup opens the database and runs one parameterized
 * query. It then closes both the cursor and the helper before returning.
 */
package com.soltalin.palmheart.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltalin.palmheart.bean.StepEntity;

/**
 * 每天的步数记录（表step：curDate日期yyyy-MM-dd，steps步数）
 */
public class StepDataDao {

    private static final String DB_NAME = "step.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "step";

    private StepDbHelper mHelper;

    public StepDataDao(Context context) {
        // Holding the application context keeps the helper from retaining an Activity.
        mHelper = new StepDbHelper(context.getApplicationContext());
    }

    /**
     * 取某一天的步数，没有记录返回null
     */
    public StepEntity getCurDataByDate(String date) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // The date is bound as an argument, not concatenated; curDate is unique, so at most one
        // row matches.
        Cursor cursor = db.rawQuery("select curDate, steps from " + TABLE + " where curDate = ?", new String[]{date});
        StepEntity entity = null;
        try {
            if (cursor.moveToFirst()) {
                entity = new StepEntity();
                entity.setCurDate(cursor.getString(0));
                entity.setSteps(cursor.getString(1));
            }
        } finally {
            cursor.close();
            // Closing the helper here means the next call opens the database again.
            mHelper.close();
        }
        return entity;
    }

    private static class StepDbHelper extends SQLiteOpenHelper {

        StepDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists " + TABLE
                    + " (id integer primary key autoincrement, curDate text unique, steps text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
