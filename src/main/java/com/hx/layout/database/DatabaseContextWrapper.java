/*
 * Context wrapper that redirects SQLite databases into a fixed folder under the app's files
 * directory, built from rootDir, publicDir and databaseDir. getDatabasePath creates that folder
 * and an empty file if needed and returns the file; both openOrCreateDatabase overrides open
 * whatever it returns. UserInfoDao wraps its context with this outside sandbox mode, so
 * DatabaseHelper's database lands there. When the file cannot be created, only API 19 and 20 retry
 * through ensureDatabaseFile; other versions get null.
 */
package com.hx.layout.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.hx.layout.constant.PathConstants;
import com.hx.layout.util.ContextHelper;

import java.io.File;
import java.io.IOException;

public class DatabaseContextWrapper extends ContextWrapper {
    public DatabaseContextWrapper(Context base) {
        super(base);
    }

    /**
     * Delegates to getDatabasePath(name), so the database opens in the SDK folder instead of the
     * default database location.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public File getDatabasePath(String name) {
        String dbPath = null;
        if (ContextHelper.hasExternalStorage()) {
            dbPath = getFilesDir().getAbsolutePath() +
                    File.separator + PathConstants.rootDir +
                    File.separator + PathConstants.publicDir +
                    File.separator + PathConstants.databaseDir;
        } else {
            dbPath = getFilesDir().getAbsolutePath() +
                    File.separator + PathConstants.rootDir +
                    File.separator + PathConstants.publicDir +
                    File.separator + PathConstants.databaseDir;
        }
        // For name "a.db" this gives filesDir/rootDir/publicDir/databaseDir/a.db.
        String filePath = dbPath + File.separator + name;
        File dbp = new File(dbPath);
        if (!dbp.exists()) {
            // mkdirs also creates missing parents; its result is unchecked, so a failure shows up
            // as createNewFile throwing IOException.
            dbp.mkdirs();
        }
        // Starts true so an existing file is returned untouched.
        boolean isFileCreateSuccess = true;
        File dbf = new File(filePath);
        if (!dbf.exists()) {
            try {
                isFileCreateSuccess = dbf.createNewFile();
            } catch (IOException e) {
                isFileCreateSuccess = false;
                e.printStackTrace();
            }
        }
        if (isFileCreateSuccess) {
            return dbf;
        } else {
            // Only KitKat and KitKat watch retry through ensureDatabaseFile; every other version
            // returns null.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ||
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {
                return ensureDatabaseFile(name);
            } else {
                return null;
            }
        }
    }

    // Fallback location inside the app's internal files directory
    private File ensureDatabaseFile(String name) {
        ContextHelper.hasExternalStorage();
        String dbPath = getFilesDir().getPath() +
                File.separator + PathConstants.rootDir +
                File.separator + PathConstants.publicDir +
                File.separator + PathConstants.databaseDir;
        String filePath = dbPath + File.separator + name;
        File dbp = new File(dbPath);
        if (!dbp.exists()) {
            dbp.mkdirs();
        }
        boolean isFileCreateSuccess = true;
        File dbf = new File(filePath);
        if (!dbf.exists()) {
            try {
                isFileCreateSuccess = dbf.createNewFile();
            } catch (IOException e) {
                isFileCreateSuccess = false;
                e.printStackTrace();
            }
        }
        if (isFileCreateSuccess) {
            return dbf;
        }
        return null;
    }
}
