// Stand-in for the Hawk 1.x storage library's SQLite storage (com.orhanobut.hawk): one table of key, type, value.
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Rows of (key, class name, JSON value) in the database "Hawk".
 */
public class SqliteStorage extends SQLiteOpenHelper {
    private static final String TABLE = "hawk";

    SqliteStorage(Context context) {
        super(context, "Hawk", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (hawk_key TEXT PRIMARY KEY, hawk_type TEXT NOT NULL, hawk_value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized void put(String key, String type, String value) {
        ContentValues values = new ContentValues();
        values.put("hawk_key", key);
        values.put("hawk_type", type);
        values.put("hawk_value", value);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * {class name, JSON value} of key, or null when absent.
     */
    synchronized String[] get(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"hawk_type", "hawk_value"},
                "hawk_key = ?", new String[]{key}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return new String[]{cursor.getString(0), cursor.getString(1)};
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    synchronized boolean remove(String key) {
        return getWritableDatabase().delete(TABLE, "hawk_key = ?", new String[]{key}) > 0;
    }
}
