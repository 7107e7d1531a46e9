/*
 * Turns SearchHistoryEntity objects into rows of one table and back, using the helper handed in by
 * DatabaseInitializer, which opens the connection on first use.
 */
package com.lanvetec.expressuser.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the search_history table; getSearchHistory lists the oldest keyword first.
 */
public class SearchHistoryDao {

    static final String TABLE = "search_history";

    private final SQLiteOpenHelper helper;

    SearchHistoryDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Each keyword is inserted on its own, without a transaction; the table has no unique key, so
     * repeating a keyword adds another row.
     */
    public void insertAll(SearchHistoryEntity... entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (SearchHistoryEntity entity : entities) {
            ContentValues values = new ContentValues();
            values.put("history", entity.getHistory());
            db.insert(TABLE, null, values);
        }
    }

    public List<SearchHistoryEntity> getSearchHistory() {
        List<SearchHistoryEntity> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"history"},
                null, null, null, null, "id ASC");
        // The finally block closes the cursor even when reading a row throws; column 0 is history,
        // the only column asked for.
        try {
            while (cursor.moveToNext()) {
                list.add(new SearchHistoryEntity(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Clears the whole history.
     */
    public void delete() {
        // A null where clause removes every row.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
