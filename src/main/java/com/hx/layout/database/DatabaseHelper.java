/*
 * Opens a SQLite database under a name the caller gives, at schema version 1. On first creation it
 * builds the User_info table of saved accounts, keyed by an autoincrement id.
 */
package com.hx.layout.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennotia.fixpatch.AntilazyLoad;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static String databaseName ;

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // account is NOT NULL and UNIQUE, so a second row with the same account causes a
        // constraint conflict. password is also required, while the other columns may be null.
        String sql = "create table if not exists User_info(" +
                    "id integer primary key autoincrement," +
                "account text not null," +
                "password text not null," +
                "username text," +
                "userid text," +
                "img text," +
                "tele text," +
                "token text," +
                "last_login_time text" +
                ", unique(account));";

        db.execSQL(sql);
    }

    /**
     * Empty, so raising the version past 1 would run no migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
