/*
 * Keeps one SQLiteOpenHelper for the whole process, reached through getInstance, and owns the
 * single SearchHistoryDao that works through it. The history table is built by onCreate when a
 * connection is first opened and no database file exists yet.
 */
package com.lanvetec.expressuser.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database; it holds the map search history. Queries are small and run on the
 * calling (UI) thread.
 */
public class DatabaseInitializer extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "express_user.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseInitializer sInstance;

    private final SearchHistoryDao historyDao;

    private DatabaseInitializer(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        historyDao = new SearchHistoryDao(this);
    }

    public static synchronized DatabaseInitializer getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the process-wide instance holds no Activity;
            // synchronized stops two threads from each building one.
            sInstance = new DatabaseInitializer(context.getApplicationContext());
        }
        return sInstance;
    }

    public SearchHistoryDao mHistoryDao() {
        return historyDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + SearchHistoryDao.TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, history TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
