/*
 * Checks that UserInfoDao keeps its user database under the app's files folder and stores the
 * password encoded on disk. It also checks that the most recent user is read back with the plain
 * password. Two users are saved with rising last-login times and then read through a new DAO, and
 * the raw column is checked with a direct SQLite query. A third DAO, made with external storage
 * removed, must still find the same users.
 */
package com.hx.layout.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.hx.layout.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
// the manifest's KuLApp belongs to another layer; these tests need a plain application
@Config(application = android.app.Application.class)
public class UserInfoDaoTest {

    @Test
    public void passwordIsStoredEncodedAndReadBackPlain() {
        Context context = RuntimeEnvironment.getApplication();
        // the user database lives in the app's own folder, not on shared storage, even when that is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoDao dao = new UserInfoDao(context);
        dao.saveUser(user("alice01", "secret_1", "1700000000000"));
        dao.saveUser(user("bob0002", "secret_2", "1700000001000"));
        // The databases are closed before reading, so the read below goes through a new
        // UserInfoDao and its own connection.
        dao.closeDatabases();

        UserInfoDao reader = new UserInfoDao(context);
        // bob0002 has the later last-login time, and it is the user expected back.
        UserInfo latest = reader.getLatestUser();
        reader.closeDatabases();
        assertEquals("bob0002", latest.getAccount());
        assertEquals("secret_2", latest.getPassword());

        // DatabaseContextWrapper decides where YLSDK_SY.db goes, and the path must start with
        // getFilesDir while external storage is mounted.
        String path = new DatabaseContextWrapper(context).getDatabasePath("YLSDK_SY.db").getPath();
        assertTrue(path, path.startsWith(context.getFilesDir().getPath()));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select password from User_info where account=?", new String[]{"bob0002"});
        cursor.moveToFirst();
        String stored = cursor.getString(0);
        cursor.close();
        db.close();
        // The stored value must not be empty and must not contain the plain password anywhere.
        assertNotEquals("", stored);
        assertEquals(-1, stored.indexOf("secret_2"));

        // without external storage the same saved users are read back
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        UserInfoDao unmounted = new UserInfoDao(context);
        assertEquals("bob0002", unmounted.getLatestUser().getAccount());
        unmounted.closeDatabases();
    }

    /**
     * The account doubles as the user name; the last-login time is passed as a millisecond string.
     */
    private static UserInfo user(String account, String password, String lastLogin) {
        UserInfo user = new UserInfo();
        user.setAccount(account);
        user.setUserName(account);
        user.setPassword(password);
        user.setLastLoginTime(lastLogin);
        return user;
    }
}
