/*
 * Drives the host-facing Syvavel API end to end under Robolectric, against the servers started by
 * StandInServer. Each test starts those servers, initialises the SDK through its auth activity and
 * registers a fresh account; it then exercises login, pay, role data, the float window or its
 * dialogs. Every listener records what it hears in the shared heard list, and the assertions read
 * that list. The SDK works through the main looper and other threads, so await alternates sleeping
 * with idling the looper until a condition yields a value.
 */
package com.example.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.sdk.Platform;
import com.belvazo.msdk.api.sdk.Syvavel;
import com.hx.layout.account.dialog.AccountCenterDialog;
import com.hx.layout.account.dialog.ExitGameDialog;
import com.hx.layout.account.dialog.GiftBagDialog;
import com.hx.layout.account.dialog.GiftKeyDialog;
import com.hx.layout.account.dialog.NormalDialog;
import com.hx.layout.account.dialog.PayTipDialog;
import com.hx.layout.activity.PayCenterActivity;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.dialog2.LoggingInDialog;
import com.hx.layout.floatview.LogoFloatView;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.resource.ResourceHelper;
import com.raldanor.safetypay.PudSafePayConstans;
import com.syvavel.supersdk.api.KuLSuperSDK;
import com.syvavel.supersdk.view.activity.KuLInitAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import standin.server.DeepEndpoints;
import standin.server.PlatformEndpoints;
import standin.server.StandInServer;

/**
 * The host's calls on Syvavel after init, through KuL, bridge196jh, YLSuperSDK and bridgehx to the base SDK's
 * dialogs and pay centre, against the stand-in servers, with an account registered on the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class HostCallsTest {

    /**
     * Holds each listener line in arrival order. The copy-on-write list lets await scan it while
     * callbacks add to it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Activity host;
    private Syvavel syvavel;
    private String account;

    @Before
    public void setUp() throws Exception {
        // Started before any SDK call, so the requests made below have a server to reach.
        StandInServer.start();
        // the base SDK's user store then lies in the test's own storage, not in the machine's /cache
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before init. Its success line "back2Game ok" is what the account-centre switch test
        // waits for.
        Platform.back2GameListener = listener("back2Game");
        syvavel = new Syvavel(host, new InitBean(), listener("init"));
        syvavel.init();
        // init starts KuLInitAuthActivity, but Robolectric only records started activities. The
        // test therefore builds the activity from the recorded intent and sets it up, which lets
        // init report "init ok".
        Robolectric.buildActivity(KuLInitAuthActivity.class, await(() -> shadowOf(host).getNextStartedActivity())).setup();
        awaitHeard("init ok");
        // The nanoTime remainder gives "e" plus at most eight digits. That makes a name that is
        // unlikely to exist already on the servers.
        account = "e" + System.nanoTime() % 100000000;
        // Registers directly through ApiRequests, so every test starts with an account whose
        // password is pass1234.
        ApiRequests.register(account, "pass1234", "", "张三", "110105199003071239", true);
    }

    @After
    public void tearDown() {
        // Resets the paid flag so that a test which set it cannot make the next test's payment
        // succeed.
        PayTask.setPaid(false);
        // the layers keep the user, dialogs and float window in singletons: all go while the Activity lives
        KuLSuperSDK.logoutAccount();
    }

    /**
     * Tags each line with the call's label. On success the username is appended when the bundle
     * has one, so a login reads "login ok dk_<account>".
     */
    private SQResultListener listener(String call) {
        return new SQResultListener() {
            public void onSuccess(Bundle bundle) {
                heard.add(call + " ok" + (bundle.containsKey("username") ? " " + bundle.getString("username") : ""));
            }

            // On failure the code and message are kept, for example "pay 203 酷龙支付取消".
            public void onFailture(int code, String msg) {
                heard.add(call + " " + code + " " + msg);
            }
        };
    }

    /** Runs the main looper until found gives a value (at most about 15 s). */
    private <T> T await(Supplier<T> found) throws InterruptedException {
        T value = found.get();
        // Each round sleeps so background work can progress, then idles the main looper for 100 ms
        // so its posted callbacks run.
        for (int i = 0; i < 300 && value == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            value = found.get();
        }
        // On timeout, the failure message shows the heard lines, the latest toast and the latest
        // dialog, which tells where the flow stopped.
        assertNotNull(heard + " " + ShadowToast.getTextOfLatestToast() + " " + ShadowDialog.getLatestDialog(), value);
        return value;
    }

    private void awaitHeard(String line) throws InterruptedException {
        // Returns the line itself, so await sees a non-null value only once that line has been
        // heard.
        await(() -> heard.contains(line) ? line : null);
    }

    /** The last shown dialog of the type that still shows, or null. */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        // Scans to the end, so the most recently shown match wins; isShowing skips dismissed
        // dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    private View find(Dialog dialog, String name) {
        return find(dialog.getWindow().getDecorView(), name);
    }

    private View find(View root, String name) {
        // Finds a view by its resource name through ResourceHelper, not by a compiled id.
        return ResourceHelper.getInstance(host).findView(root, name);
    }

    private void fillInTheLoginDialog(String password) throws InterruptedException {
        View login = await(() -> {
            // The login form is a DialogFragment. await waits until both the fragment and its view
            // exist.
            DialogFragment dialog = (DialogFragment) host.getFragmentManager().findFragmentByTag("");
            return dialog == null || dialog.getView() == null ? null : dialog.getView();
        });
        ((EditText) find(login, "loginaccount")).setText(account);
        ((EditText) find(login, "loginpassword")).setText(password);
        // The click sends the login request. Callers then wait for a listener line or a toast.
        find(login, "login").performClick();
    }

    private void logIn() throws InterruptedException {
        syvavel.login(listener("login"));
        fillInTheLoginDialog("pass1234");
        // The login counts as done once the host hears the account prefixed with dk_.
        awaitHeard("login ok dk_" + account);
    }

    /** Role data on server n at level n. */
    private HashMap<String, String> role(int n) {
        // n sets the server id s<n>, the server name <n>区 and the level n, while the role name and
        // id stay fixed. Each role call can therefore be told apart by its numbers.
        HashMap<String, String> data = new HashMap<>();
        data.put("serverId", "s" + n);
        data.put("serverName", n + "区");
        data.put("roleName", "勇者");
        data.put("roleId", "r1");
        data.put("roleLevel", String.valueOf(n));
        return data;
    }

    /** Pays 6 yuan through the pay centre's method at position (0: 支付宝, the Alipay stand-in); returns the pay centre. */
    private PayCenterActivity pay(int position) throws InterruptedException {
        // The 6f argument is the 6 yuan, and the order id G plus nanoTime is new for every call.
        syvavel.pay(host, "", "60钻石", "", "s1", "一区", "", "r1", "勇者", 1, 6f, 10, "G" + System.nanoTime(), "",
                listener("pay"));
        // pay starts PayCenterActivity by intent. As with the auth activity, the test builds the
        // activity from that intent.
        PayCenterActivity centre = Robolectric.buildActivity(PayCenterActivity.class,
                await(() -> shadowOf(host).getNextStartedActivity())).setup().get();
        ListView methods = (ListView) find(centre.getWindow().getDecorView(), "lv_pay_methods");
        // Waits for the adapter so the click lands on a filled list.
        await(() -> methods.getAdapter());
        methods.performItemClick(null, position, 0);
        return centre;
    }

    /** Opens the account centre from the float window and waits until the user's info has loaded. */
    private AccountCenterDialog openAccountCentre() throws InterruptedException {
        find(floatWindow(), "yl_btn_user_cener").performClick();
        AccountCenterDialog centre = await(() -> shown(AccountCenterDialog.class));
        // the user's info has loaded
        await(() -> account.equals(((TextView) find(centre, "tv_float_username")).getText().toString()) ? true : null);
        return centre;
    }

    @Test
    public void loginThroughTheDialogGivesTheHostTheDeepUserAfterItsTokenCheck() throws Exception {
        logIn();
        assertTrue(YLSYGame.isLogin());
    }

    /** The float window's logo on the host's window manager, if it is there. */
    private List<View> floatWindows() {
        // Reads the views attached to the host's window manager through Robolectric's shadow and
        // keeps only the LogoFloatView ones. An empty list means no float window.
        return ((ShadowWindowManagerImpl) Shadow.extract(host.getWindowManager())).getViews().stream()
                .filter(view -> view instanceof LogoFloatView).collect(Collectors.toList());
    }

    /** The host comes back to the front: the float window shows. */
    private View floatWindow() {
        syvavel.onPause();
        syvavel.onResume();
        // get(0) throws when resuming attached no float window.
        return floatWindows().get(0);
    }

    @Test
    public void theFloatWindowShowsOnlyAfterALoginAndOpensTheAccountCentre() throws Exception {
        syvavel.onPause();
        syvavel.onResume();
        // Before a login, resuming attaches no float window.
        assertEquals(List.of(), floatWindows());
        logIn();
        openAccountCentre();
    }

    @Test
    public void aWrongPasswordOpensTheLoginDialogAgainWithTheServersMessage() throws Exception {
        syvavel.login(listener("login"));
        fillInTheLoginDialog("wrong123");

        // The server's wrong-password message arrives as a toast, and after it the login form is
        // shown again.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        await(() -> host.getFragmentManager().findFragmentByTag(""));
        // Only init's line was heard, so the failed password gave the host no login callback.
        assertEquals(List.of("init ok"), heard);
    }

    @Test
    public void anUnpaidOrderMadeOnBothServersIsCancelled() throws Exception {
        logIn();
        PayCenterActivity centre = pay(0);

        // With PayTask's paid flag off, the method at position 0 ends as cancelled, reported to
        // the host as code 203.
        awaitHeard("pay 203 酷龙支付取消");
        // The platform server mapped the pay centre's order to a game order beginning with DK, so
        // the order was made on both servers.
        assertTrue(PlatformEndpoints.gameOrder(PayCenterActivity.order.getOrder()).startsWith("DK"));
        // The pay centre closes itself after the cancellation.
        assertTrue(centre.isFinishing());
    }

    @Test
    public void aPaidOrderReachesTheHostAsSuccess() throws Exception {
        logIn();
        // With the paid flag on, the same method completes, and the host hears "pay ok".
        PayTask.setPaid(true);
        pay(0);
        awaitHeard("pay ok");
    }

    @Test
    public void theHxPlugInPayOffersThePlugInsInstallFirst() throws Exception {
        logIn();
        pay(6); // 微信支付, pay method 9
        // Closing the tip without installing cancels the payment.
        find(await(() -> shown(PayTipDialog.class)), "yl_pay_tip_close").performClick();
        awaitHeard("pay 203 酷龙支付取消");

        heard.clear();
        pay(6);
        find(await(() -> shown(PayTipDialog.class)), "yl_pay_tip_installapp").performClick();
        // Choosing install opens the plug-in's APK through an intent with the package-archive MIME
        // type.
        assertEquals("application/vnd.android.package-archive", shadowOf(host).getNextStartedActivity().getType());
        PackageInfo plugIn = new PackageInfo();
        plugIn.packageName = PudSafePayConstans.PACKAGENAME_HX;
        // Robolectric's package manager now lists the plug-in, and the broadcast that follows
        // tells the SDK that it was added.
        shadowOf(host.getPackageManager()).installPackage(plugIn);
        host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + plugIn.packageName)));
        // HXMethod's stand-in answers cancelled through its broadcast
        awaitHeard("pay 203 酷龙支付取消");
        // After the install the tip is gone, and the SDK has sent the HX pay broadcast.
        assertNull(shown(PayTipDialog.class));
        assertTrue(shadowOf(host.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> PudSafePayConstans.PAY_ACTION_HX.equals(intent.getAction())));

        heard.clear();
        pay(6); // installed: no tip
        awaitHeard("pay 203 酷龙支付取消");
    }

    @Test
    public void coinsATestCreditedPayTheOrderUntilTheyRunShort() throws Exception {
        logIn();
        // Credits 10 coins. One 6-yuan payment leaves 10 − 6 = 4, so the second payment falls
        // short.
        PlatformEndpoints.creditCoins(account, 10);
        pay(2); // 平台币支付
        awaitHeard("pay ok");
        // The account centre's balance label shows the 4 coins that remain.
        assertEquals("红蟹币余额：4", ((TextView) find(openAccountCentre(), "tv_lb_balance")).getText().toString());

        pay(2);
        awaitHeard("pay 203 酷龙支付失败");
        // The shortage also shows as this toast.
        assertEquals("平台币余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleDataReachesTheDeepServerAndBothPlatformEndpoints() throws Exception {
        logIn();
        // Each of the three calls carries its own n, so its data can be matched on the servers.
        syvavel.creatRoleInfo(role(1));
        syvavel.submitRoleInfo(role(2));
        syvavel.upgradeRoleInfo(role(3));

        for (int n = 1; n <= 3; n++) {
            // The deep server records the dk_-prefixed user name, the role name, the level, and
            // the server id and name.
            Map<String, String> deep = new HashMap<>();
            deep.put("username", "dk_" + account);
            deep.put("role", "勇者");
            deep.put("level", String.valueOf(n));
            deep.put("server", "s" + n);
            deep.put("serverName", n + "区");
            // Retries because the role data reaches the server asynchronously.
            await(() -> DeepEndpoints.roles().contains(deep) ? deep : null);
            // insetGameinfo files the role under the server id, getRole under the server name
            for (String server : new String[]{"s" + n, n + "区"}) {
                // The platform keys each role as account@server and stores the text "勇者 Lv<n>".
                assertEquals("勇者 Lv" + n, await(() -> PlatformEndpoints.roles().get(account + "@" + server)));
            }
        }
    }

    @Test
    public void aUserWhoLoggedInOnceIsLoggedInByItselfOnTheNextLogin() throws Exception {
        logIn();
        heard.clear();
        syvavel.login(listener("login"));

        // The second login shows LoggingInDialog instead of the login form and completes without
        // any input.
        await(() -> shown(LoggingInDialog.class));
        awaitHeard("login ok dk_" + account);
    }

    @Test
    public void changeAccountLogsOutAndItsSwitchOpensTheLoginDialog() throws Exception {
        logIn();
        heard.clear();
        syvavel.changeAccount(host, listener("login"));
        // changeAccount logs out at once, before any dialog is shown.
        assertFalse(YLSYGame.isLogin());

        // 切换账号 within the logging-in dialog's delay opens the login dialog instead
        find(await(() -> shown(LoggingInDialog.class)), "switch_textview").performClick();
        fillInTheLoginDialog("pass1234");
        awaitHeard("login ok dk_" + account);
    }

    @Test
    public void logoutAsksInTheExitDialogAndItsExitButtonTellsTheHost() throws Exception {
        // Keeps the previous security manager so that finally can restore it for later tests.
        SecurityManager before = System.getSecurityManager();
        // Syvavel ends the process after telling the host; here the exit is refused instead
        System.setSecurityManager(new SecurityManager() {
            // Turns System.exit into a SecurityException that carries the status. The test thread
            // survives and can check that the status was 0.
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Allows every other permission check, so only exit is affected.
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            syvavel.logout(host, listener("logout"));
            // The exit button tells the host and then calls System.exit, which the manager above
            // turns into the exception.
            find(shown(ExitGameDialog.class), "btn_exit").performClick();
            fail("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Besides init's line, the host heard only "logout ok", and it heard it before the exit.
        assertEquals(List.of("init ok", "logout ok"), heard);
    }

    @Test
    public void switchingAccountInTheAccountCentreReachesTheHostsLogoutCallback() throws Exception {
        logIn();
        find(openAccountCentre(), "bnt_switch_account").performClick();
        // The switch asks for confirmation in a NormalDialog, and its positive button confirms.
        find(shown(NormalDialog.class), "positiveButton").performClick();

        // Confirming reaches the host through Platform.back2GameListener, removes the float window
        // and ends the login.
        awaitHeard("back2Game ok");
        assertEquals(List.of(), floatWindows());
        assertFalse(YLSYGame.isLogin());
    }

    @Test
    public void aGiftsGetButtonShowsTheUsersKeyWhichCopyPutsOnTheClipboard() throws Exception {
        logIn();
        find(floatWindow(), "yl_btn_gift").performClick();
        ListView gifts = (ListView) find(await(() -> shown(GiftBagDialog.class)), "yl_game_gift_data");
        // Waits until the server's three gift rows are shown.
        await(() -> gifts.getChildCount() == 3 ? true : null);
        List<String> keys = new ArrayList<>();
        // Gets the first gift twice to check that the same key comes back each time.
        for (int i = 0; i < 2; i++) {
            find(gifts.getChildAt(0), "btn_gift_get").performClick();
            GiftKeyDialog dialog = await(() -> shown(GiftKeyDialog.class));
            find(dialog, "btn_gift_copy").performClick();
            // Copy puts the key on the clipboard and closes the dialog. The clipboard text is then
            // read back as the key.
            keys.add(((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
            assertEquals(keys.get(i), ((TextView) find(dialog, "tv_gift_key")).getText().toString());
            assertFalse(dialog.isShowing());
        }
        // The key is 12 upper-case hex digits, and getting the gift again returns the same key.
        assertTrue(keys.get(0).matches("[0-9A-F]{12}"));
        assertEquals(keys.get(0), keys.get(1));
        find(gifts.getChildAt(2), "btn_gift_get").performClick(); // 剩余0
        // The exhausted gift gives this toast instead of a key dialog.
        await(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }
}
