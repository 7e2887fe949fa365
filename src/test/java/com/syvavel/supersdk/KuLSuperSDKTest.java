/*
 * Robolectric tests that drive the SDK through its public entry points and singleton managers:
 * settings loaded by init, the plug-in type table, the guards in front of login and pay, and the
 * crash handler. Each manager's plug-in is replaced by reflection with a dynamic-proxy fake, which
 * records every method name it receives into the shared calls list. The swap helpers keep each
 * manager's first plug-in in swapped, and restorePlugins puts it back after every test. A test
 * must swap its fakes before calling the SDK and check calls only afterwards.
 */
package com.syvavel.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.syvavel.supersdk.api.KuLSuperSDK;
import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.core.SuperSDKManager;
import com.syvavel.supersdk.face.IAuth;
import com.syvavel.supersdk.face.ILogin;
import com.syvavel.supersdk.face.IOther;
import com.syvavel.supersdk.face.IPay;
import com.syvavel.supersdk.manager.AccountManager;
import com.syvavel.supersdk.manager.AuthManager;
import com.syvavel.supersdk.manager.LoginManager;
import com.syvavel.supersdk.manager.PayManager;
import com.syvavel.supersdk.model.params.PayParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KuLSuperSDKTest {

    /**
     * Method names received by any fake, in call order, plus "exit N" from the crash test's
     * security manager; JUnit builds a new test instance per test, so each test starts with it
     * empty.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Manager to the plug-in it held before this test's first swap of it.
     */
    private final Map<Object, Object> swapped = new HashMap<>();

    /**
     * Runs after each test; the managers come from getInstance and keep their state, so without
     * this a fake would stay in them for the next test.
     */
    @After
    public void restorePlugins() throws Exception {
        for (Map.Entry<Object, Object> e : swapped.entrySet()) {
            pluginField(e.getKey()).set(e.getKey(), e.getValue());
        }
    }

    @Test
    public void initReadsTheSettingsAndTheCallerOverridesWin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> overrides = new HashMap<>();
        overrides.put("Pid", "2002");
        overrides.put("ScreenType", "2");

        // The overrides replace Pid and ScreenType only; the values asserted below for deep
        // channel, key and full screen come from the settings init reads.
        SuperSDKManager.getInstance().init(activity, overrides);

        SuperSDKManager manager = SuperSDKManager.getInstance();
        assertEquals("2002", manager.getPid());
        assertEquals(2, manager.getScreenType());
        assertEquals("196jh", manager.getDeepChannel());
        assertEquals("5f2b8c41d9e07a36", manager.getPKey());
        assertTrue(manager.getFullScreen());
        // the update check signs with the asset's pid, taken before the overrides
        assertEquals("1001", KuLSuperConstants.PID);
    }

    @Test
    public void thePlugInTableMapsEachTypeToItsBridgeClass() throws Exception {
        ComponentFactory factory = ComponentFactory.getInstance();
        factory.init(RuntimeEnvironment.getApplication());

        // The table is private, so it is read by reflection after init has filled it.
        Field field = ComponentFactory.class.getDeclaredField("pluginNames");
        field.setAccessible(true);
        Map<?, ?> names = (Map<?, ?>) field.get(factory);
        assertEquals(6, names.size());
        assertEquals("com.syvavel.bridge196jh.DKPAuth", names.get(KuLSuperConstants.TYPE_AUTH));
        assertEquals("com.syvavel.bridge196jh.DKPAppLife", names.get(KuLSuperConstants.TYPE_APPLIFE));
        assertEquals("com.syvavel.bridge196jh.DKPOther", names.get(KuLSuperConstants.TYPE_OTHER));
        // Type 7 has no entry in the six-entry table, so no component is built.
        assertNull(factory.createComponent(7));
    }

    @Test
    public void loginIsRefusedBeforeAuthorisation() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both fakes answer false; isLogin needs its pair because a proxy returning null for a
        // primitive boolean throws NullPointerException.
        swap(AuthManager.getInstance(), fake(IAuth.class, "isAuthed", false));
        swap(LoginManager.getInstance(), fake(ILogin.class, "isLogin", false));

        KuLSuperSDK.login(activity, (KuLLoginCallBack) fake(KuLLoginCallBack.class));

        assertEquals("SYVAVEL-请先初始化SDK，取消登录操作", ShadowToast.getTextOfLatestToast());
        // Only isAuthed was asked: the refusal comes before any login check, and the callback fake
        // recorded nothing, so it was never called.
        assertEquals(List.of("isAuthed"), calls);
    }

    @Test
    public void payIsRefusedWhenLoggedOutAndForAnotherUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        swap(PayManager.getInstance(), fake(IPay.class));
        // The signed-in account name that pay compares with params' username.
        swap(AccountManager.getInstance(), fake(IOther.class, "getUserName", "alice"));
        KuLPayCallBack payCallBack = (KuLPayCallBack) fake(KuLPayCallBack.class);
        PayParams params = new PayParams();

        swap(LoginManager.getInstance(), fake(ILogin.class, "isLogin", false));
        params.setUsername("alice");
        KuLSuperSDK.pay(activity, params, payCallBack);
        assertEquals("SYVAVEL-请先登录", ShadowToast.getTextOfLatestToast());

        // A second swap of the same manager; swapped still holds the original from the first one.
        swap(LoginManager.getInstance(), fake(ILogin.class, "isLogin", true));
        params.setUsername("bob");
        KuLSuperSDK.pay(activity, params, payCallBack);
        assertEquals("SYVAVEL-支付用户名错误，请联系客服", ShadowToast.getTextOfLatestToast());
        // A mismatched name ("bob" against "alice") stops before the pay plug-in is reached.
        assertFalse(calls.contains("Pay"));

        params.setUsername("alice");
        KuLSuperSDK.pay(activity, params, payCallBack);
        assertTrue(calls.contains("Pay"));
    }

    @Test
    public void kulAppsCrashHandlerWritesTheCrashReportAndEndsTheProcess() throws Exception {
        // Mounted storage lets the report be written under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SecurityManager before = System.getSecurityManager();
        // the handler ends the process after the report; here the exit is refused instead
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                calls.add("exit " + status);
                throw new SecurityException("exit " + status);
            }

            // Left empty so every other permission passes, including setting the previous manager
            // back in finally.
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The exception is left uncaught, so it goes to the thread's uncaught-exception
            // handler, which this test expects to be the SDK's.
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("the game crashed");
            });
            crashing.start();
            // join returns only after the handler has written the report and its exit has been
            // refused.
            crashing.join();
        } finally {
            System.setSecurityManager(before);
        }
        File[] reports = new File(Environment.getExternalStorageDirectory(), KuLSuperConstants.YD_FOLDER_PATH + "/"
                + KuLSuperConstants.YD_CRASH_PATH + "/" + KuLSuperConstants.PACKAGE_NAME).listFiles();
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), "UTF-8").contains("the game crashed"));
        // Exactly one exit was attempted, with status 1.
        assertEquals(List.of("exit 1"), calls);
    }

    /** A plug-in or callback that records each call by name and answers from the given name/value pairs. */
    private Object fake(Class<?> type, Object... answers) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered here and never recorded: equals by identity, hashCode by
            // identity hash, toString with the interface's simple name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            calls.add(method.getName());
            // answers holds name/value pairs; the first pair whose name matches wins, and an
            // unmatched method answers null.
            for (int i = 0; i < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) {
                    return answers[i + 1];
                }
            }
            return null;
        });
    }

    /** Puts a plug-in into a manager; the first one it held comes back after the test. */
    private void swap(Object manager, Object plugin) throws Exception {
        Field field = pluginField(manager);
        Object old = field.get(manager);
        // Only the first replaced plug-in is kept, so two swaps of LoginManager in one test still
        // restore the original one.
        if (!swapped.containsKey(manager)) {
            swapped.put(manager, old);
        }
        field.set(manager, plugin);
    }

    private static Field pluginField(Object manager) {
        // Takes the first interface-typed field in getDeclaredFields order, which Java leaves
        // unspecified, so a manager should hold its plug-in as its only such field.
        for (Field field : manager.getClass().getDeclaredFields()) {
            if (field.getType().isInterface()) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException("no plug-in field in " + manager);
    }
}
