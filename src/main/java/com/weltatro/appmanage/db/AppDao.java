/*
 * Reads and writes MyDb's app table. Both methods are synchronized on the single DAO that MyDb
 * holds, so a lookup never runs while a save is midway.
 */
package com.weltatro.appmanage.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** The app table: saved whole on each load of the app list, looked up by label. */
public final class AppDao {

    private final MyDb db;

    AppDao(MyDb db) {
        this.db = db;
    }

    public synchronized void save(List<AppBean> apps) {
        SQLiteDatabase database = db.getWritableDatabase();
        database.beginTransaction();
        try {
            // The delete sits inside the transaction, so an exception before
            // setTransactionSuccessful rolls it back and the old rows stay.
            database.delete("app", null, null);
            for (AppBean app : apps) {
                ContentValues values = new ContentValues();
                values.put("pack", app.pack);
                values.put("name", app.name);
                values.put("apkPath", app.apkPath);
                // pack is the primary key, so a package listed twice keeps only its last row.
                database.insertWithOnConflict("app", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public synchronized AppBean get_appBean_name(String name) {
        try (Cursor cursor = db.getReadableDatabase().query("app", new String[]{"name", "pack", "apkPath"},
                "name = ?", new String[]{name}, null, null, null)) {
            // Labels are not unique: with two apps of the same label, the first row SQLite returns
            // wins. No match gives null.
            return cursor.moveToFirst() ? new AppBean(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : null;
        }
    }
}
