/*
 * Tests bridge196jh's DKPSDK against the StandInServer deep channel when the server refuses a
 * request. Each test installs a local object as both of YLSuperSDK's static login and pay
 * plug-ins, swapping them in by reflection and restoring the previous ones afterwards. Every
 * callback, from the KuL callbacks or the plug-in, appends a line to heard, so a test can check
 * the exact order of events. A refused login must fail, log the YL account out and show the
 * server's message. A refused order must fail without reaching the YL pay plug-in.
 */
package com.syvavel.bridge196jh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.WindowManager;

import com.rennotia.supersdk.api.YLSuperSDK;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.face.ILogin;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.model.params.UserInfo;
import com.syvavel.bridge196jh.deep.bean.LoginResponse;
import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.core.SuperSDKManager;
import com.syvavel.supersdk.model.params.PayParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * bridge196jh's DKPSDK when the stand-in deep server refuses; YLSuperSDK's login and pay plug-ins are played by
 * BaseSdk (a YL login result at once, pay recorded); the whole chain runs in com.example.host.HostCallsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepChannelTest {

    /**
     * Callbacks may arrive from request threads while the test thread reads, hence a thread-safe
     * list.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final BaseSdk base = new BaseSdk();
    /**
     * The plug-ins YLSuperSDK held before setUp, kept for unplug to put back.
     */
    private final Object[] joined = new Object[2];
    private Activity activity;

    /** YLSuperSDK's login and pay plug-ins in place of com.rennotia.bridgehx. */
    private class BaseSdk implements ILogin, IPay {
        /**
         * Stays null unless DKPSDK passes an order through to YLSuperSDK.
         */
        com.rennotia.supersdk.model.params.PayParams paid;

        public void Login(Activity a, YLLoginCallBack callBack) {
            UserInfo user = new UserInfo();
            user.setUserName("yl_alice");
            user.setToken("yl-token-1");
            // Answers at once with a fixed YL user, so only the deep server's reply decides the
            // outcome.
            callBack.onLoginSuccess(user);
        }

        public void LoginDefault(Activity a, YLLoginCallBack callBack) {
            Login(a, callBack);
        }

        public void logoutAccount() {
            heard.add("yl logout");
        }

        public void registerLogoutCallBack(YLLogoutCallBack callBack) {
        }

        /**
         * Always reports a signed-in YL account.
         */
        public boolean isLogin() {
            return true;
        }

        public void Pay(Activity a, com.rennotia.supersdk.model.params.PayParams params, YLPayCallBack callBack) {
            paid = params;
            callBack.onPaySuccess();
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // what KuLSuperSDK.auth does first: the settings (pid, key, deep channel) the requests are signed with
        SuperSDKManager.getInstance().init(activity, null);
        joined[0] = plugIn("login", base);
        joined[1] = plugIn("pay", base);
        // The static login response is cleared so each test starts signed out regardless of
        // earlier tests.
        DKPSDK.mLoginResponse = null;
    }

    @After
    public void unplug() throws Exception {
        plugIn("login", joined[0]);
        plugIn("pay", joined[1]);
        // Restoring the old plug-ins and clearing the login keeps static state from leaking into
        // other test classes.
        DKPSDK.mLoginResponse = null;
    }

    /** Puts a plug-in into YLSuperSDK; returns the one it held (bridgehx's once YLSuperSDK has loaded them). */
    private static Object plugIn(String field, Object plugin) throws Exception {
        // The plug-ins are static fields, so get and set take null as the instance.
        Field f = YLSuperSDK.class.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, plugin);
        return old;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        // Up to 400 rounds of 25 ms, about ten seconds, idling the main looper each round so
        // posted callbacks run; a condition still false then fails the test.
        for (int i = 0; i < 400 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    private KuLLoginCallBack loginCallBack() {
        return new KuLLoginCallBack() {
            public void onLoginSuccess(com.syvavel.supersdk.model.params.UserInfo user) {
                heard.add("login " + user.getUserName() + " " + user.getToken());
            }

            public void onLoginFailed() {
                heard.add("login failed");
            }

            public void onLoginCanceled() {
                heard.add("login canceled");
            }
        };
    }

    private KuLPayCallBack payCallBack() {
        return new KuLPayCallBack() {
            public void onPaySuccess() {
                heard.add("paid");
            }

            public void onPayFailed() {
                heard.add("pay failed");
            }

            public void onPayCancel() {
                heard.add("pay canceled");
            }

            public void onPayChecking() {
                heard.add("pay checking");
            }
        };
    }

    private PayParams order(String orderid) {
        PayParams params = new PayParams();
        params.setUsername("dk_bob");
        params.setOrderid(orderid);
        params.setAmount(6f);
        params.setRolename("勇者 一号");
        params.setRolenid("r1");
        params.setGameServerId("s1");
        params.setGameServerName("一区");
        params.setProductname("60钻石");
        params.setExtra("x");
        return params;
    }

    @Test
    public void aLoginSignedWithAnUnknownKeyIsRefusedAndLogsOut() throws Exception {
        HashMap<String, String> wrongKey = new HashMap<>();
        wrongKey.put("PKey", "not-the-key");
        // Replacing only PKey makes requests carry a signature the server does not accept.
        SuperSDKManager.getInstance().init(activity, wrongKey);
        try {
            DKPSDK.getInstance().login(activity, loginCallBack());
            // the progress dialog is the activity's own window, which needs no overlay permission
            assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, ShadowDialog.getLatestDialog().getWindow().getAttributes().type);
            await(() -> heard.contains("yl logout"));
        } finally {
            // Restored in finally so the other tests sign with the real key even if an assertion
            // fails.
            SuperSDKManager.getInstance().init(activity, null);
        }
        // The failure reaches the game before the YL logout.
        assertEquals(Arrays.asList("login failed", "yl logout"), heard);
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
        assertNull(DKPSDK.getInstance().getUserName());
    }

    @Test
    public void anOrderTheServerRefusesFailsWithItsMessage() throws Exception {
        // Setting the login response directly stands for a signed-in user, so pay runs without a
        // login round trip.
        DKPSDK.mLoginResponse = new LoginResponse();
        DKPSDK.mLoginResponse.setUsername("dk_bob");

        // An empty order id is refused by the server, whose message is then shown as a toast.
        DKPSDK.getInstance().pay(activity, order(""), payCallBack());
        await(() -> !heard.isEmpty());

        assertEquals(Arrays.asList("pay failed"), heard);
        assertEquals("缺少参数 order", ShadowToast.getTextOfLatestToast());
        // Null paid shows the refused order never reached YLSuperSDK's pay plug-in.
        assertNull(base.paid);
    }
}
