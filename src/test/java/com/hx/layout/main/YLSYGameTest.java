/*
 * Drives the YLSYGame entry points from a plain Robolectric Activity against the server that
 * StandInServer starts. Each callback appends a fixed token to events, so one string comparison
 * checks both which callbacks ran and in what order. The login test opens the dialog through
 * YLSYGame.login and finds it in the fragment manager. It fills the fields, clicks, and pumps the
 * looper with runUntil until the callback arrives. tearDown clears UserSession's current and last
 * user, which are static, so one test's login does not reach the next.
 */
package com.hx.layout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.hx.layout.api.ApiRequests;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.database.UserSession;
import com.hx.layout.resource.ResourceHelper;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The base SDK as the game calls it (YLSYGame), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
// the manifest's KuLApp belongs to another layer; these tests need a plain application
@Config(application = android.app.Application.class)
public class YLSYGameTest {

    private Activity activity;
    private final StringBuilder events = new StringBuilder();

    private final AuthCallBack authCallBack = new AuthCallBack() {
        public void onAuthSuccess() { events.append("authSuccess;"); }
        public void onAuthFailed() { events.append("authFailed;"); }
    };

    private final PayCallBack payCallBack = new PayCallBack() {
        public void onPaySuccess() { events.append("paySuccess;"); }
        public void onPayCancel() { events.append("payCancel;"); }
        public void onPayFailed() { events.append("payFailed;"); }
        public void onPayChecking() { events.append("payChecking;"); }
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null);
        UserSession.setLastUser(null);
    }

    private static HashMap<String, String> config() {
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("Screentype", "0");
        config.put("FullScreen", "true");
        config.put("Switch", "false");
        config.put("Pid", "2001");
        config.put("PKey", "6f1c2a9e4b7d3058a1e9c4f27b6d8e03");
        return config;
    }

    /** Runs the main looper (and the clock) until done, for at most 20 s of real time. */
    private static void runUntil(Callable<Boolean> done) throws Exception {
        // Makes at most 400 passes, each advancing the looper clock by 100 ms and sleeping 50 ms,
        // so about 40 s of looper time and 20 s of real time. On timeout it returns quietly and
        // leaves the failure to the caller's assertion.
        for (int i = 0; i < 400 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private View find(View root, String name) {
        return ResourceHelper.getInstance(activity).findView(root, name);
    }

    @Test
    public void authorizationWithTheAssetsSucceeds() {
        // The callback has already run when authorization returns, so the assertion can follow the
        // call directly.
        YLSYGame.authorization(activity, config(), authCallBack);
        assertEquals("authSuccess;", events.toString());
        assertTrue(YLSYGame.isInited());
    }

    @Test
    public void authorizationWithoutHXConfigIniFails() throws Exception {
        // the same context, but its resources see no assets, so HXConfig.ini is missing
        final Resources empty = new Resources(AssetManager.class.newInstance(),
                activity.getResources().getDisplayMetrics(), activity.getResources().getConfiguration());
        ContextWrapper noConfig = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return empty;
            }
        };
        YLSYGame.authorization(noConfig, config(), authCallBack);
        assertEquals("authFailed;", events.toString());
    }

    @Test
    public void loginThroughTheLoginDialogReachesLoginCallBackAndSavesTheUser() throws Exception {
        YLSYGame.authorization(activity, config(), authCallBack);
        // nanoTime modulo 100000000 gives up to eight digits after the "u", which makes a new
        // account for each run.
        final String account = "u" + System.nanoTime() % 100000000;
        // The account is registered through ApiRequests so the dialog only has to sign in.
        ApiRequests.register(account, "pass1234", "", "", "", true);

        final UserInfo[] loggedIn = new UserInfo[1];
        YLSYGame.login(activity, new LoginCallBack() {
            public void onLoginSuccess(UserInfo userInfo) { loggedIn[0] = userInfo; }
            public void onLoginFail() { events.append("loginFail;"); }
            public void onLoginCancel() { events.append("loginCancel;"); }
        }, null);
        // One second of looper time lets the login dialog fragment attach and build its view
        // before it is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialogFragment login = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        ((EditText) find(login.getView(), "loginaccount")).setText(account);
        ((EditText) find(login.getView(), "loginpassword")).setText("pass1234");
        find(login.getView(), "login").performClick();

        // A successful login only shows up through the callback, which arrives on the main looper
        // after the server answers.
        runUntil(() -> loggedIn[0] != null);
        assertNotNull(loggedIn[0]);
        assertEquals(account, loggedIn[0].getAccount());
        assertTrue(YLSYGame.isLogin());
        // A new DAO confirms that the login also wrote the account to the user database as the
        // latest user.
        UserInfoDao dao = new UserInfoDao(activity);
        assertEquals(account, dao.getLatestUser().getAccount());
        dao.closeDatabases();
    }

    @Test
    public void logoutAccountReachesLogoutCallBack() {
        UserSession.setLastUser(new UserInfo());
        YLSYGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            public void onLogout() { events.append("logout;"); }
            public void onSwitch() { events.append("switch;"); }
        });
        // Only the logout token may appear, not the switch one, and afterwards isLogin must be
        // false.
        YLSYGame.logoutAccount();
        assertEquals("logout;", events.toString());
        assertFalse(YLSYGame.isLogin());
    }

    @Test
    public void exitDialogExitButtonReachesExitCallBack() {
        YLSYGame.exit(activity, new ExitCallBack() {
            public void onExit() { events.append("exit;"); }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The view is found by name, and its id is then looked up through the dialog so the click
        // goes to the dialog's own button.
        dialog.findViewById(find(dialog.getWindow().getDecorView(), "btn_exit").getId()).performClick();
        assertEquals("exit;", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payWithAnInvalidOrderIsRefused() {
        UserSession.setLastUser(new UserInfo());
        // An empty PayOrderInfo has no order number, so pay shows a toast and reports the result
        // through onPayCancel rather than onPayFailed.
        YLSYGame.pay(activity, new PayOrderInfo(), payCallBack);
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("payCancel;", events.toString());
    }
}
