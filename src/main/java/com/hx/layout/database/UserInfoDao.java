/*
 * Stores remembered accounts in the User_info table of a SQLite database opened through
 * DatabaseHelper. The constructor picks the database by UrlConstants.sandboxMode: sandbox uses its
 * own file in the default location, otherwise the context is wrapped in DatabaseContextWrapper so
 * the file lives in the SDK folder. Reads map each row to a UserInfo, decoding the password with
 * CipherUtils, and sort by newest login; saveUser encodes it on the way in. closeDatabases leaves
 * the DAO unusable, so it must be the last call.
 */
package com.hx.layout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hx.layout.bean.UserInfo;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.util.CipherUtils;

import java.util.ArrayList;
import java.util.Collections;

public class UserInfoDao {
    private DatabaseHelper dbHelper;

    public UserInfoDao(Context context) {
        // databaseName is static on DatabaseHelper, so each construction overwrites it for every
        // later reader.
        if (UrlConstants.sandboxMode) {
            DatabaseHelper.databaseName = "YLSDK_SY_ZF.db";
        } else {
            DatabaseHelper.databaseName = "YLSDK_SY.db";
            context = new DatabaseContextWrapper(context);
        }
        dbHelper = new DatabaseHelper(context, DatabaseHelper.databaseName);
    }

    public ArrayList<UserInfo> getAllUsers() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        UserInfo user = null;
        // Null columns and selection fetch every column of every row.
        Cursor cursor = sqLiteDatabase.query("User_info", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            user = new UserInfo();
            user.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            user.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            user.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            user.setPassword(CipherUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
            user.setImg(cursor.getString(cursor.getColumnIndex("img")));
            user.setTele(cursor.getString(cursor.getColumnIndex("tele")));
            user.setToken(cursor.getString(cursor.getColumnIndex("token")));
            user.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
            list.add(user);
        }
        cursor.close();
        // Sorting is skipped for zero or one row; otherwise rows are ordered by lastLoginTime
        // descending, blank times treated as "1000000".
        if (list.size() > 1) {
            Collections.sort(list, new LastLoginComparator(this));
        }
        return list;
    }

    public UserInfo getLatestUser() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        ArrayList<UserInfo> arrayList = new ArrayList<UserInfo>();
        UserInfo userInfo = null;
        Cursor cursor = sqLiteDatabase.query("User_info", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            userInfo = new UserInfo();
            userInfo.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            userInfo.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            userInfo.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            userInfo.setPassword(CipherUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
            userInfo.setImg(cursor.getString(cursor.getColumnIndex("img")));
            userInfo.setTele(cursor.getString(cursor.getColumnIndex("tele")));
            userInfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
            userInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
            arrayList.add(userInfo);
        }
        cursor.close();
        if (arrayList.size() > 1) {
            Collections.sort(arrayList, new LastLoginOrderComparator(this));
        }
        // Never returns null: an empty table yields a fresh UserInfo with its default field
        // values.
        UserInfo user = null;
        if (arrayList.size() > 0) {
            try {
                // Hands back a clone of the newest record; if cloning is refused, the two-argument
                // UserInfo constructor is used instead.
                user = (UserInfo)(arrayList.get(0)).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                user = new UserInfo(arrayList.get(0), true);
            }
        } else
            user = new UserInfo();
        return user;
    }

    /**
     * The getters may open the database only to close it; afterwards dbHelper is null, so any
     * further call on this DAO throws NullPointerException.
     */
    public void closeDatabases() {
        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();
        if (readDb.isOpen())
            readDb.close();
        if (writeDb.isOpen())
            writeDb.close();
        dbHelper.close();
        dbHelper = null;
    }

    /**
     * Null users and empty accounts are ignored, since account identifies the row.
     */
    public void saveUser(UserInfo user) {
        if (user != null
                && !TextUtils.isEmpty(user.getAccount())) {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Deleting rows with the same account before inserting turns this into an upsert:
            // saving account A twice leaves one row holding the newer values.
            sqLiteDatabase.delete("User_info", "account=?", new String[]{user.getAccount()});
            contentValues.put("account", user.getAccount());
            contentValues.put("userid", user.getUserId());
            contentValues.put("username", user.getUserName());
            contentValues.put("password", CipherUtils.encode(user.getPassword()));
            contentValues.put("img", user.getImg());
            contentValues.put("tele", user.getTele());
            contentValues.put("token", user.getToken());
            contentValues.put("last_login_time", user.getLastLoginTime());
            sqLiteDatabase.insert("User_info", null, contentValues);
            contentValues.clear();
        }
    }

    public void deleteUser(String account) {
        // Removes every row for the account; an unknown account deletes nothing.
        dbHelper.getWritableDatabase().delete("User_info", "account=?", new String[]{account});
    }
}
