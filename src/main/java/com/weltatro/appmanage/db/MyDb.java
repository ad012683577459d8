/*
 * A lazily created, single SQLiteOpenHelper that owns the one AppDao; the database file opens on
 * first use.
 */
package com.weltatro.appmanage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltatro.appmanage.base.AppStart;

/** The app's SQLite database; its app table holds the last loaded app list. */
public final class MyDb extends SQLiteOpenHelper {

    private static MyDb db;
    private final AppDao appDao = new AppDao(this);

    private MyDb() {
        // Uses AppStart.instance, so get() must not be called before the application's onCreate
        // has set it.
        super(AppStart.instance, "app.db", null, 1);
    }

    public static synchronized MyDb get() {
        if (db == null) {
            db = new MyDb();
        }
        return db;
    }

    public AppDao getAppDao() {
        return appDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // pack is the primary key, which AppDao.save relies on to replace duplicates.
        database.execSQL("CREATE TABLE app (pack TEXT PRIMARY KEY, name TEXT, apkPath TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
