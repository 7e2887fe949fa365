/*
 * Registers a fresh account on the StandInServer and tests login: a wrong password is refused,
 * then the right one signs in and the user is saved. setUp mounts external storage, builds an
 * activity and loads PID and PKEY from the HXConfig.ini asset into UrlConstants. It also installs
 * a login callback that keeps the user handed to the game in gameUser. The login helper runs
 * LoginController and pumps the main looper until its ActionCallBack reports a code and data,
 * which the test checks against the session, the callback copy and the stored row.
 */
package com.hx.layout.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.hx.layout.api.ApiRequests;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.CallBackManager;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
// the manifest's KuLApp belongs to another layer; this test needs a plain application
@Config(application = android.app.Application.class)
public class LoginControllerTest {

    private Activity activity;
    private UserInfo gameUser;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // the user database lives on external storage; mounted, Robolectric gives each test its own
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Properties ini = new Properties();
        try (InputStream in = activity.getAssets().open("HXConfig.ini")) {
            ini.load(in);
        }
        // Requests are made with these two values, so they must be set before any LoginController
        // call; getProperty gives null if the ini lacks a key.
        UrlConstants.platformPid = ini.getProperty("PID");
        UrlConstants.platformPkey = ini.getProperty("PKEY");
        CallBackManager.getInstance().setLoginCallBack(new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                gameUser = userInfo;
            }

            @Override
            public void onLoginFail() {
            }

            @Override
            public void onLoginCancel() {
            }
        });
    }

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneSignsInAndSavesTheUser() throws Exception {
        // nanoTime modulo 100000000 keeps eight digits at most, e.g. 123456789012 gives
        // "u56789012", so repeated runs register new accounts.
        String account = "u" + System.nanoTime() % 100000000;
        ApiRequests.register(account, "pass_123", null, null, null, true);

        // Code 2 carries the server's refusal text as data; onLoginSuccess is not reached, so
        // gameUser stays null.
        Object[] refused = login(account, "pass_999");
        assertEquals(2, refused[0]);
        assertEquals("密码错误", refused[1]);
        assertNull(gameUser);

        // Code 1 is a successful sign-in, which fills the session, the last-user record, the
        // game's callback and the database.
        Object[] ok = login(account, "pass_123");
        assertEquals(1, ok[0]);
        assertEquals(account, UserSession.getUserInfo().getUserName());
        assertEquals(account, UserSession.getLastUser().getAccount());
        assertEquals(account, gameUser.getUserName());
        assertNull("the game's copy has no password", gameUser.getPassword());
        UserInfoDao dao = new UserInfoDao(activity);
        UserInfo saved = dao.getLatestUser();
        // The DAO's databases are closed once the row is read; the assertions only use the
        // returned object.
        dao.closeDatabases();
        assertEquals(account, saved.getAccount());
        assertEquals("pass_123", saved.getPassword());
    }

    /** Runs LoginController and returns {code, data} from its callback. */
    private Object[] login(String account, String password) throws InterruptedException {
        // An array lets the anonymous callback hand code and data back to this method.
        final Object[] result = new Object[2];
        new LoginController(activity).login(account, password, new ActionCallBack() {
            @Override
            public void onActionResult(int what, Object obj) {
                result[0] = what;
                result[1] = obj;
            }
        });
        // Polls at most 1000 times at 10 ms, about ten seconds, idling the main looper so
        // callbacks posted there run; on timeout result[0] stays null and the caller's asserts
        // fail.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }
}
