/*
 * Opens each SDK screen through AccountController, GameNavigator or the dialog classes directly,
 * then runs the account, user-centre, pay-record, gift, game-link and voucher flows against the
 * server that StandInServer starts. Views are found by resource name in every window root that
 * WindowManagerGlobal lists, so dialogs, popups and Activities are all searched. find(name) waits
 * until a matching view is shown, and click also waits until that view has a click listener. setUp
 * authorizes the SDK with a fixed config before each test. tearDown resets the controller, the
 * manager, the published notice and UserSession so each test starts from the same state.
 */
package com.hx.layout.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.layout.account.dialog.GameCenterDialog;
import com.hx.layout.account.dialog.GiftKeyDialog;
import com.hx.layout.activity.YXWebGameCenterActivity;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.api.UserCenterApi;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.bean.UserName;
import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.database.UserSession;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.widget.refresh.PullToRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.PlatformEndpoints;
import standin.server.StandInServer;

/** Each SDK screen opens from its opener and shows its views; the account flows run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreensTest {

    private Activity activity;
    /**
     * Callbacks append tokens such as "login:" plus the account, so the tests can compare the
     * whole sequence.
     */
    private final StringBuilder events = new StringBuilder();

    private final LoginCallBack loginCallBack = new LoginCallBack() {
        public void onLoginSuccess(UserInfo userInfo) { events.append("login:" + userInfo.getAccount() + ";"); }
        public void onLoginFail() { events.append("loginFail;"); }
        public void onLoginCancel() { events.append("loginCancel;"); }
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> config = new HashMap<String, String>();
        config.put("Screentype", "0");
        config.put("FullScreen", "true");
        config.put("Switch", "false");
        config.put("Pid", "2001");
        config.put("PKey", "6f1c2a9e4b7d3058a1e9c4f27b6d8e03");
        // The result is not checked here, because every test only needs the SDK to be initialized
        // before its screens open.
        YLSYGame.authorization(activity, config, new AuthCallBack() {
            public void onAuthSuccess() { }
            public void onAuthFailed() { }
        });
    }

    @After
    public void tearDown() {
        PlatformEndpoints.publishNotice(null);
        AccountController.getInstance().reset();
        AccountManager.getInstance().clear();
        UserSession.setCurrentUser(null);
        UserSession.setLastUser(null);
    }

    /** Runs the main looper (and the clock) until done, for at most 20 s of real time. */
    private static void runUntil(Callable<Boolean> done) throws Exception {
        // Makes 400 passes of 100 ms looper time and 50 ms real sleep, then returns on timeout
        // without failing.
        for (int i = 0; i < 400 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static List<View> windows() {
        List<View> roots = new ArrayList<View>();
        // Collects every window root, including dialogs and popups, in the order
        // WindowManagerGlobal lists them.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            roots.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        return roots;
    }

    /** The shown view called name in the newest window that has one, leaving out the windows in before. */
    private View find(List<View> before, String name) {
        View found = null;
        for (View root : windows()) {
            // Windows in before are skipped, so a match must come from a window opened after the
            // snapshot. Later matches replace earlier ones, which gives the last shown one, and
            // null means none is shown.
            View view = before.contains(root) ? null : ResourceHelper.getInstance(activity).findView(root, name);
            found = view != null && view.isShown() ? view : found;
        }
        return found;
    }

    private View find(String name) throws Exception {
        // An empty before list searches every window; the second call returns the view found after
        // waiting, or null if it never appears.
        runUntil(() -> find(new ArrayList<View>(), name) != null);
        return find(new ArrayList<View>(), name);
    }

    /** Whether no window shows the view called name any more, once it has had time to close. */
    private boolean gone(String name) throws Exception {
        // The view may take a moment to close, so this waits first and then looks once more for
        // the answer.
        runUntil(() -> find(new ArrayList<View>(), name) == null);
        return find(new ArrayList<View>(), name) == null;
    }

    private void type(String name, String text) throws Exception {
        ((EditText) find(name)).setText(text);
    }

    /** Clicks the view once its dialog has finished fading in and listens. */
    private void click(String name) throws Exception {
        // During a dialog's fade-in the view can already be found but have no listener yet, and a
        // click then would do nothing.
        runUntil(() -> find(name).hasOnClickListeners());
        find(name).performClick();
    }

    /** Drags a pull-to-refresh layout by dy (down when positive) and lets go. */
    private static void pull(View layout, int dy) {
        long now = SystemClock.uptimeMillis();
        // The start y keeps every point at 10 or more. Example: dy = 800 moves from 10 to 810, a
        // pull down; dy = -800 starts at 810 and rises to 10, a pull up.
        int y = dy > 0 ? 10 : 10 - dy;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // There are four moves in equal quarter steps; for dy = 800 they are 210, 410, 610 and
        // 810, and ACTION_UP at the final point releases the drag.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    private static String account() {
        // The name is "u" followed by nanoTime modulo 100000000, giving a new account name per
        // call.
        return "u" + System.nanoTime() % 100000000;
    }

    /**
     * Registers and logs in through ApiRequests without any UI, then installs the user as both
     * current and last user. Screens that need a signed-in user can then open directly. The
     * returned UserInfo gets the registered account name set on it before it is stored.
     */
    private String logIn() throws Exception {
        String account = account();
        ApiRequests.register(account, "pass1234", "", "", "", true);
        UserInfo user = ApiRequests.login(account, "pass1234");
        user.setAccount(account);
        UserSession.setCurrentUser(user);
        UserSession.setLastUser(user);
        return account;
    }

    @Test
    public void everyScreenOpensFromItsOpenerAndShowsItsViews() throws Exception {
        logIn();
        final AccountController c = AccountController.getInstance();
        final Activity a = activity;
        final PayOrderInfo order = new PayOrderInfo();
        // The game's order id is set first so createOrder can build the platform order. The id
        // that createOrder returns then replaces it, so the pay screen gets an order the server
        // has created.
        order.setOrder("game-1");
        order.setProductName("60 金币");
        order.setAmount(6);
        order.setOrder(ApiRequests.createOrder(order, UserSession.getUserInfo().getUserName()).getOrderid());
        order.setUserName(UserSession.getUserInfo().getUserName());
        final PersonalInfo info = ApiRequests.getUserInfo(UserSession.getUserInfo());
        final ArrayList<UserName> names = new ArrayList<UserName>();
        // One UserName, parsed from JSON and marked as selected, feeds the select-user dialog.
        names.add(new Gson().fromJson("{\"username\":\"acc\",\"isSelect\":\"1\"}", UserName.class));
        // opener -> a view its screen shows (the web views themselves are never laid out under Robolectric)
        Map<Runnable, String> screens = new LinkedHashMap<Runnable, String>();
        screens.put(() -> c.showLogin(a, "", ""), "loginaccount");
        screens.put(() -> c.showAutoLogin(a, "acc", null, null), "message_textview");
        screens.put(() -> c.showBackdoorDialog(a), "loginaccount");
        screens.put(() -> c.showRegisterDialog(a), "loginaccount2");
        screens.put(() -> c.showPhoneCodeDialog(a, "", ""), "et_label_phone");
        screens.put(() -> c.showSetPasswordDialog(a, "13800000000", "123456"), "loginpassword2");
        screens.put(() -> c.showFindPwdDialog(a), "findpwd_index_et_phone");
        screens.put(() -> c.showSelectUserDialog(a, names), "tv_username");
        screens.put(() -> c.showResetPwdDialog(a, "acc"), "update_pwd_et_pwd");
        screens.put(() -> c.openUserCenter(a), "layout_delete_accout");
        screens.put(() -> c.showBoundPhoneDialog(a, "13800000000", "acc"), "tv_phone");
        screens.put(() -> c.showBindSafetyDialog(a, "", "acc"), "tv_stage_one");
        screens.put(() -> c.showUpdatePasswordDialog(a), "et_update_pwd_original_pwd");
        screens.put(() -> c.showPayRecordDialog(a), "tv_record_order");
        screens.put(() -> c.showVoucherDialog(a), "et_voucher_code");
        screens.put(() -> c.showDeleteAccountDialog(a, "", "acc"), "btn_delete_confirm");
        screens.put(() -> c.showSwitchAccountDialog(a, null), "negativeButton");
        screens.put(() -> GameNavigator.openUserInfo(a, info), "et_info_iname");
        screens.put(() -> c.showLoadingDialog(a, "loading"), "loading_img");
        screens.put(() -> c.openGift(a), "tv_gift_name");
        screens.put(() -> new GiftKeyDialog(a, "KEY-1").show(), "tv_gift_key");
        screens.put(() -> c.showWebDialog(a, "web", "about:blank"), "win_title");
        // The publish runs while the map is being built, before the loop opens any screen, so the
        // notice URL is in place when showNotice runs.
        PlatformEndpoints.publishNotice("about:blank");
        screens.put(() -> c.showNotice(a), "cancel");
        screens.put(() -> c.exit(a), "btn_exit");
        screens.put(() -> c.showExitPayDialog(a, null, true), "positiveButton");
        screens.put(() -> c.showPayTipDialog(a, null), "yl_pay_tip_installapp");
        screens.put(() -> c.showIdCardDialog(a, null, 1, false, "", "", "acc"), "et_idcard");
        screens.put(() -> c.showPayRealNameDialog(a, true, null, "acc"), "bt_continue");
        screens.put(() -> c.showProgress(a, "loading", false, null), "loading_tv_hint");
        screens.put(() -> c.showSelectAddressDialog(a, "", null), "wheelcity_country");
        screens.put(() -> c.showSelectTimeDialog(a, "", null), "btn_confirm");
        screens.put(() -> AccountManager.getInstance().showFloatWindow(a), "yl_imageView_logo");
        screens.put(() -> GameNavigator.startPay(a, order), "lv_pay_methods");
        screens.put(() -> GameNavigator.openWxH5Pay(a, "https://pay.game-platform.example/wxh5?order=1"), "layout_msf_content");
        screens.put(() -> GameNavigator.openUrl(a, "about:blank"), "win_title");

        List<String> notShown = new ArrayList<String>();
        for (Map.Entry<Runnable, String> screen : screens.entrySet()) {
            // This snapshot lets find ignore the windows that were already open before this opener
            // ran.
            final List<View> before = windows();
            screen.getKey().run();
            // Under Robolectric a started Activity is only recorded as an Intent, so it is built
            // and set up here to make its views part of the window list.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup();
            }
            // checked at once too: the real-name spinner closes itself when the server answers
            for (int i = 0; i < 10 && find(before, screen.getValue()) == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50); // time for the server's answer over TLS
            }
            // Missing names are collected instead of failing at once, so a single assertion lists
            // every screen that did not show.
            if (find(before, screen.getValue()) == null) {
                notShown.add(screen.getValue());
            }
        }
        assertEquals(new ArrayList<String>(), notShown);
        // The pay-record screen opened above lists the order created at the start; its time text
        // must be a four-digit year, month, day, hour and minute.
        assertTrue(((TextView) find("tv_record_time")).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String account = account();
        YLSYGame.login(activity, loginCallBack, new RegisterCallBack() {
            public void onRegisterSuccess(UserInfo userInfo) { events.append("register:" + userInfo.getAccount() + ";"); }
            public void onRegisterFail() { events.append("registerFail;"); }
        });
        // The register view is reached from the login dialog, and its fields carry the names
        // ending in 2.
        click("register");
        type("loginaccount2", account);
        type("loginpassword2", "pass1234");
        click("login2");
        // This waits for the first callback; only the registration token may be present, with no
        // login yet.
        runUntil(() -> events.length() > 0);
        assertEquals("register:" + account + ";", events.toString());

        // the game asks for a login again: the dialog offers the new account
        YLSYGame.login(activity, loginCallBack, null);
        // When the game asks for a login again, the dialog is already filled with the new account,
        // so the test clicks login without typing anything.
        assertEquals(account, ((EditText) find("loginaccount")).getText().toString());
        click("login");
        // The registration token contains no "login", so this waits for the login callback itself.
        runUntil(() -> events.indexOf("login") >= 0);
        assertEquals("register:" + account + ";login:" + account + ";", events.toString());
    }

    @Test
    public void findPasswordByPhoneThenResetIt() throws Exception {
        // The number is "139" followed by 10000000 plus nanoTime modulo 90000000, which gives a
        // phone number not yet used on the server.
        final String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // the stand-in server prints each SMS code it sends
        System.setOut(new PrintStream(printed, true));
        // Scans the whole buffer and returns the last code sent to this phone, or null if there is
        // none yet.
        final Callable<String> code = () -> {
            Matcher sms = Pattern.compile("stand-in SMS to " + phone + ": (\\d+)").matcher(printed.toString());
            String last = null;
            while (sms.find()) {
                last = sms.group(1);
            }
            return last;
        };
        try {
            ApiRequests.sendPhoneCode(phone);
            ApiRequests.register(phone, "pass1234", code.call(), "", "", false);
            // The buffer is cleared so the code read later must be the one the find-password flow
            // sends, not the registration code.
            printed.reset();

            AccountController.getInstance().showLogin(activity, "", "");
            click("tv_find_pwd");
            type("findpwd_index_et_phone", phone);
            click("btn_resend_veri_code");
            // The code is typed only after the server has printed it for this phone.
            runUntil(() -> code.call() != null);
            type("et_veri_code", code.call());
            click("findpwd_verify_btn_submit");
            type("update_pwd_et_pwd", "newpass1");
            click("update_btn_pwd");
        } finally {
            System.setOut(out);
        }
        // the login dialog comes back with the new password, which the server now takes
        assertEquals("newpass1", ((EditText) find("loginpassword")).getText().toString());
        assertEquals(phone, ((EditText) find("loginaccount")).getText().toString());
        ApiRequests.login(phone, "newpass1");
    }

    @Test
    public void accountCentreLoadsTheUsersInfo() throws Exception {
        String account = logIn();
        AccountController.getInstance().openUserCenter(activity);
        // The user centre fills its fields from a server answer, so the test waits for the user
        // name before reading the balance and safety texts.
        runUntil(() -> account.equals(((TextView) find("tv_float_username")).getText().toString()));
        assertEquals(account, ((TextView) find("tv_float_username")).getText().toString());
        assertEquals("红蟹币余额：0", ((TextView) find("tv_lb_balance")).getText().toString());
        assertEquals("未设置", ((TextView) find("tv_safety_state")).getText().toString());
    }

    @Test
    public void theUserInfoScreenPicksCityAndBirthdayAndSavesThem() throws Exception {
        String account = logIn();
        AccountController.getInstance().openUserCenter(activity);
        runUntil(() -> account.equals(((TextView) find("tv_float_username")).getText().toString()));
        click("rl_update_info");
        click("tv_info_city");
        // Confirming the wheel without turning it takes its initial choice, which is the city
        // value the test expects.
        click("btn_confirm");
        // Waits for the picker to close before reading the city.
        assertTrue(gone("wheelcity_country"));
        assertEquals("浙江省-宁波市-江北区", ((TextView) find("tv_info_city")).getText().toString());
        click("tv_info_birthday");
        click("btn_confirm");
        assertTrue(gone("year"));
        assertEquals("1999-09-09", ((TextView) find("tv_info_birthday")).getText().toString());
        click("btn_info_save");
        // Saving closes the info screen.
        assertTrue(gone("btn_info_save"));

        // The values are read back from the server to check the save, and the info screen is then
        // reopened to check it shows them.
        PersonalInfo saved = ApiRequests.getUserInfo(UserSession.getUserInfo());
        assertEquals("浙江省-宁波市-江北区|1999-09-09", saved.getCity() + "|" + saved.getBirthday());
        click("rl_update_info");
        assertEquals(saved.getCity(), ((TextView) find("tv_info_city")).getText().toString());
        assertEquals(saved.getBirthday(), ((TextView) find("tv_info_birthday")).getText().toString());
    }

    @Test
    public void payRecordsLoadTheirNextPageOnPullUpAndAFailedRefreshEmptiesTheLists() throws Exception {
        logIn();
        // Twelve orders give two pages: the list first holds 10 rows and the pull-up must load the
        // remaining 2.
        for (int i = 0; i < 12; i++) {
            PayOrderInfo order = new PayOrderInfo();
            order.setOrder("game-" + i);
            order.setProductName("60 金币");
            order.setAmount(6);
            ApiRequests.createOrder(order, UserSession.getUserInfo().getUserName());
        }
        AccountController.getInstance().showPayRecordDialog(activity);
        ListView records = (ListView) find("recharge_record_recyclerview");
        runUntil(() -> records.getCount() == 10);
        // The test scrolls to the last row and waits until row 9 is visible and the layout is back
        // in INIT before dragging.
        records.setSelection(9);
        runUntil(() -> records.getLastVisiblePosition() == 9 && ((PullToRefreshLayout) records.getParent()).getState() == PullToRefreshLayout.INIT);
        // A negative dy drags upward, which asks for the next page.
        pull((View) records.getParent(), -800);
        runUntil(() -> records.getCount() == 12);
        assertEquals(12, records.getCount());

        AccountController.getInstance().openGift(activity);
        ListView gifts = (ListView) find("yl_game_gift_data");
        // Three gifts are expected in the gift list for the new account.
        runUntil(() -> gifts.getCount() == 3);
        // the account is deleted elsewhere: each refresh fails and leaves an empty list
        UserCenterApi.cancelAccount(UserSession.getUserInfo().getUserName(), UserSession.getUserInfo().getToken());
        // The record list returns to its top so the downward pull below starts at the first row.
        records.setSelection(0);
        for (ListView list : new ListView[] {records, gifts}) {
            // Each list waits for INIT before its own pull, so both refreshes start from the same
            // state.
            runUntil(() -> ((PullToRefreshLayout) list.getParent()).getState() == PullToRefreshLayout.INIT);
            pull((View) list.getParent(), 800);
        }
        runUntil(() -> records.getCount() + gifts.getCount() == 0);
        assertEquals(0, records.getCount() + gifts.getCount());
    }

    @Test
    public void gameLinksGetTheTokenAfterTheirQueryAndABareGamePathOpens() throws Exception {
        logIn();
        // Links under game/ at the API root are the game links whose URL should get the token.
        String game = UrlConstants.apiRootUrl + "game/";
        String token = "Token=" + UserSession.getUserInfo().getGameToken();
        GameCenterDialog centre = new GameCenterDialog(activity);
        centre.show();
        // The game-centre Activity is built directly with a url extra, so its card web view exists
        // beside the dialog's web view.
        Activity page = Robolectric.buildActivity(YXWebGameCenterActivity.class,
                new Intent(activity, YXWebGameCenterActivity.class).putExtra("url", game + "list.html")).setup().get();
        WebView[] views = {(WebView) find("win_bbs_web"),
                (WebView) ResourceHelper.getInstance(page).findView(page.getWindow().getDecorView(), "frag_card_webview")};
        for (WebView view : views) {
            // The client is called directly. A link that already has a query gets "&" plus the
            // token, and a bare game path gets "?" plus the token. The result is read from the url
            // extra of the Activity it starts.
            view.getWebViewClient().shouldOverrideUrlLoading(view, game + "123.html?from=list");
            assertEquals(game + "123.html?from=list&" + token,
                    shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
            view.getWebViewClient().shouldOverrideUrlLoading(view, game);
            assertEquals(game + "?" + token, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        }
        centre.dismiss();
    }

    @Test
    public void aVoucherCodeIsExchangedOnceAndListed() throws Exception {
        logIn();
        String code = "V" + System.nanoTime();
        // The code is issued on the server with a name, amount and expiry that the listed row must
        // reproduce.
        PlatformEndpoints.issueVoucherCode(code, "满减券", "5", "2027-01-01");
        AccountController.getInstance().showVoucherDialog(activity);
        type("et_voucher_code", code);
        click("btn_voucher_exchange");
        ListView list = (ListView) find("lv_voucher");
        runUntil(() -> list.getCount() == 1);
        // One exchange adds exactly one row, built from the issued name, amount and expiry.
        assertEquals("满减券  5元  有效期至 2027-01-01", list.getItemAtPosition(0));
        type("et_voucher_code", code);
        click("btn_voucher_exchange");
        // Exchanging the same code a second time must be refused, with the server's message shown
        // as a toast.
        runUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
    }
}
