/*
 * Keeps one field per SDK dialog and pairs each with a show method and a dismiss method. Each show
 * method first dismisses whatever its field holds and then creates and shows a new dialog, so one
 * field never has two open dialogs. A dismiss copies the field into a local, clears the field and
 * closes the local. The declared type of that local picks the close overload: BaseDialog closes
 * through dismissAnimated, anything else through Dialog.dismiss. One shared instance from
 * getInstance owns all the fields. reset runs every dismiss, and a few methods forward data to the
 * open account centre or update the session token.
 */
package com.hx.layout.manager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hx.layout.account.dialog.AccountCenterDialog;
import com.hx.layout.account.dialog.AccountSafetyDialog;
import com.hx.layout.account.dialog.BindSafetyDialog;
import com.hx.layout.account.dialog.CityPickerDialog;
import com.hx.layout.account.dialog.DeleteAccountDialog;
import com.hx.layout.account.dialog.ExitGameDialog;
import com.hx.layout.account.dialog.ExitPayDialog;
import com.hx.layout.account.dialog.GameCenterDialog;
import com.hx.layout.account.dialog.GiftBagDialog;
import com.hx.layout.account.dialog.GiftKeyDialog;
import com.hx.layout.account.dialog.IdCardDialog;
import com.hx.layout.account.dialog.IdCardTipDialog;
import com.hx.layout.account.dialog.NormalDialog;
import com.hx.layout.account.dialog.NoticeDialog;
import com.hx.layout.account.dialog.PayRecordDialog;
import com.hx.layout.account.dialog.PayTipDialog;
import com.hx.layout.account.dialog.SwitchAccountDialog;
import com.hx.layout.account.dialog.TimePickerDialog;
import com.hx.layout.account.dialog.UpdatePasswordDialog;
import com.hx.layout.account.dialog.UserInfoDialog;
import com.hx.layout.account.dialog.VoucherDialog;
import com.hx.layout.account.dialog.WebPageDialog;
import com.hx.layout.activity.PayCenterActivity;
import com.hx.layout.api.UserCenterApi;
import com.hx.layout.base.BaseDialog;
import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.bean.UserName;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.callback.function.SelectAddressCallBack;
import com.hx.layout.callback.function.SelectDataCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.dialog.LoadingDialog;
import com.hx.layout.dialog2.FindPwdByPhoneDialog;
import com.hx.layout.dialog2.LoggingInDialog;
import com.hx.layout.dialog2.LoginBackdoorDialog;
import com.hx.layout.dialog2.LoginDialog;
import com.hx.layout.dialog2.PhoneCodeDialog;
import com.hx.layout.dialog2.RegisterDialog;
import com.hx.layout.dialog2.ResetPasswordDialog;
import com.hx.layout.dialog2.SetPasswordDialog;
import com.hx.layout.dialog2.UsernameSelectDialog;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.request.UserCenterRequest;
import com.hx.layout.util.ToastUtil;

import java.util.ArrayList;

/**
 * Opens and closes every SDK dialog, one slot per dialog. A dismiss empties its slot before it
 * closes the dialog, so the dialog's own onDismiss calling the same dismiss again finds nothing.
 */
public class AccountController {

    /**
     * Created on the first getInstance call and held in this static field from then on. Every
     * caller therefore sees the same dialog fields.
     */
    private static AccountController instance;

    /** The spinner (dialog.LoadingDialog) or the real-name check (account.dialog.LoadingDialog). */
    private Dialog loadingDialog;
    private LoginDialog loginDialog;
    /**
     * Unlike loginDialog, this is closed through a local declared as Dialog, so it closes with
     * plain dismiss and not dismissAnimated.
     */
    private LoggingInDialog autoLoginDialog;
    private LoginBackdoorDialog backdoorDialog;
    private RegisterDialog registerDialog;
    private PhoneCodeDialog phoneCodeDialog;
    private SetPasswordDialog setPasswordDialog;
    private FindPwdByPhoneDialog findPwdDialog;
    private UsernameSelectDialog selectUserDialog;
    private ResetPasswordDialog resetPwdDialog;
    private IdCardDialog idCardDialog;
    private IdCardTipDialog payRealNameDialog;
    private AccountCenterDialog accountCenterDialog;
    private UserInfoDialog userInfoDialog;
    private UpdatePasswordDialog updatePwdDialog;
    private AccountSafetyDialog accountSafetyDialog;
    private BindSafetyDialog bindSafetyDialog;
    private PayRecordDialog payRecordDialog;
    private VoucherDialog voucherDialog;
    private WebPageDialog webPageDialog;
    private DeleteAccountDialog deleteAccountDialog;
    private NormalDialog normalDialog;
    private GiftBagDialog giftBagDialog;
    private ExitPayDialog exitPayDialog;
    private PayTipDialog payTipDialog;
    private NoticeDialog noticeDialog;
    private ExitGameDialog exitGameDialog;
    private CityPickerDialog selectAddressDialog;
    private TimePickerDialog selectTimeDialog;
    private GiftKeyDialog giftKeyDialog;
    // Nothing in the SDK opens these two; their own buttons still close them through here.
    private SwitchAccountDialog switchAccountDialog;
    private GameCenterDialog gameCenterDialog;

    /**
     * Nothing here clears instance, so after the first call every later call returns the same
     * object.
     */
    public static AccountController getInstance() {
        if (instance == null) {
            instance = new AccountController();
        }
        return instance;
    }

    /**
     * The null check lets any dismiss run when its field is empty, which is what reset relies on
     * when most dialogs are closed.
     */
    private static void close(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Overload resolution picks this version whenever the argument's declared type is BaseDialog,
     * as in dismissLoginDialog. The dialog is then closed with its own dismissAnimated rather than
     * Dialog.dismiss.
     */
    private static void close(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismissAnimated();
        }
    }

    // ---- loading ----

    public Dialog showLoadingDialog(Context context, String message) {
        // Without closing first, the earlier spinner would stay on screen after its field is
        // overwritten, and nothing could close it any more.
        dismissLoadingDialog();
        LoadingDialog dialog = new LoadingDialog(context);
        loadingDialog = dialog;
        dialog.show();
        dialog.setMessage(message);
        // The spinner is also returned to the caller. dismissLoadingDialog still closes it through
        // the field, and only while it is the latest one shown.
        return dialog;
    }

    /**
     * The real-name check: account.dialog.LoadingDialog fetches the user's real-name state and
     * reports to callback (1 go on, 3 stop) when needRealName is true (before pay).
     */
    public void showProgress(Context context, String message, boolean needRealName, ActionCallBack callback) {
        // Both loading kinds share loadingDialog. Opening the real-name check therefore closes a
        // spinner, and the other way round.
        dismissLoadingDialog();
        com.hx.layout.account.dialog.LoadingDialog dialog =
                new com.hx.layout.account.dialog.LoadingDialog(context, needRealName, callback);
        loadingDialog = dialog;
        dialog.show();
        dialog.setMessage(message);
    }

    public void dismissLoadingDialog() {
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        close(dialog);
    }

    // ---- login ----

    public void showLogin(Context context, String account, String password) {
        dismissLoginDialog();
        loginDialog = new LoginDialog(context, account, password);
        // BaseDialog subclasses such as this one are opened with showDialog; the plain dialogs in
        // this class use show.
        loginDialog.showDialog();
    }

    public void dismissLoginDialog() {
        BaseDialog dialog = loginDialog;
        loginDialog = null;
        close(dialog);
    }

    public void showAutoLogin(Context context, String account, View.OnClickListener switchListener,
            View.OnClickListener backDoorListener) {
        dismissAutoLogin();
        autoLoginDialog = new LoggingInDialog(context, account, switchListener, backDoorListener);
        autoLoginDialog.show();
    }

    public void dismissAutoLogin() {
        Dialog dialog = autoLoginDialog;
        autoLoginDialog = null;
        close(dialog);
    }

    public void showBackdoorDialog(Context context) {
        dismissBackdoorDialog();
        backdoorDialog = new LoginBackdoorDialog(context);
        backdoorDialog.showDialog();
    }

    public void dismissBackdoorDialog() {
        BaseDialog dialog = backdoorDialog;
        backdoorDialog = null;
        close(dialog);
    }

    /**
     * After a login: asks the server's showNotice for a page and shows it in NoticeDialog when there
     * is one.
     */
    public void showNotice(final Context context) {
        // The user name is read now, when showNotice is called, not when the response arrives.
        new UserCenterRequest(context).notice(UserSession.getUserInfo().getUserName(), new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
                // Only code 1 with a non-empty url opens anything. Any other code, or a null or
                // empty url, leaves the screen as it is. With code 1 the data is cast to
                // NoticeResponse, so the request must deliver that type.
                if (code == 1 && !TextUtils.isEmpty(((UserCenterApi.NoticeResponse) data).getUrl())) {
                    // The old notice is closed only once a new page exists. A notice without a url
                    // therefore leaves an open one in place.
                    dismissNoticeDialog();
                    // The context given to showNotice is kept by the callback and used once the
                    // response arrives.
                    noticeDialog = new NoticeDialog(context, ((UserCenterApi.NoticeResponse) data).getUrl());
                    noticeDialog.show();
                }
            }
        });
    }

    public void dismissNoticeDialog() {
        Dialog dialog = noticeDialog;
        noticeDialog = null;
        close(dialog);
    }

    // ---- register ----

    public void showRegisterDialog(Context context) {
        dismissRegisterDialog();
        registerDialog = new RegisterDialog(context);
        registerDialog.showDialog();
    }

    public void dismissRegisterDialog() {
        BaseDialog dialog = registerDialog;
        registerDialog = null;
        close(dialog);
    }

    public void showPhoneCodeDialog(Context context, String phone, String code) {
        dismissPhoneCodeDialog();
        // Both the phone and the code are passed into the dialog unchanged.
        phoneCodeDialog = new PhoneCodeDialog(context, phone, code);
        phoneCodeDialog.showDialog();
    }

    public void dismissPhoneCodeDialog() {
        BaseDialog dialog = phoneCodeDialog;
        phoneCodeDialog = null;
        close(dialog);
    }

    public void showSetPasswordDialog(Context context, String phone, String code) {
        dismissSetPasswordDialog();
        // This gets the same phone and code pair as the code dialog. The two dialogs have separate
        // fields and can be open together.
        setPasswordDialog = new SetPasswordDialog(context, phone, code);
        setPasswordDialog.showDialog();
    }

    public void dismissSetPasswordDialog() {
        BaseDialog dialog = setPasswordDialog;
        setPasswordDialog = null;
        close(dialog);
    }

    // ---- find password ----

    public void showFindPwdDialog(Context context) {
        dismissFindPwdDialog();
        findPwdDialog = new FindPwdByPhoneDialog(context);
        findPwdDialog.showDialog();
    }

    public void dismissFindPwdDialog() {
        BaseDialog dialog = findPwdDialog;
        findPwdDialog = null;
        close(dialog);
    }

    public void showSelectUserDialog(Context context, ArrayList<UserName> userNames) {
        dismissSelectUserDialog();
        // The list is handed over as given; UserName.isSelect marks the chosen entry.
        selectUserDialog = new UsernameSelectDialog(context, userNames);
        selectUserDialog.showDialog();
    }

    /** Closes the account selection dialog. */
    public void dismissSelectUserDialog() {
        BaseDialog dialog = selectUserDialog;
        selectUserDialog = null;
        close(dialog);
    }

    public void showResetPwdDialog(Context context, String userName) {
        // The dismiss method's name differs from the field's, but it clears resetPwdDialog, the
        // same field this method fills.
        dismissResetPasswordDialog();
        resetPwdDialog = new ResetPasswordDialog(context, userName);
        resetPwdDialog.showDialog();
    }

    public void dismissResetPasswordDialog() {
        BaseDialog dialog = resetPwdDialog;
        resetPwdDialog = null;
        close(dialog);
    }

    // ---- real name ----

    public void showIdCardDialog(Context context, ActionCallBack callback, int mode, boolean needVerify,
            String name, String idCard, String userName) {
        closeIdCardDialog();
        // mode and needVerify are passed through unread by this class.
        idCardDialog = new IdCardDialog(context, callback, mode, needVerify, name, idCard, userName);
        idCardDialog.show();
    }

    public void closeIdCardDialog() {
        Dialog dialog = idCardDialog;
        idCardDialog = null;
        close(dialog);
    }

    /** The "not verified" tip shown before pay (IdCardTipDialog). */
    public void showPayRealNameDialog(Context context, boolean required, ActionCallBack callback, String userName) {
        // dismissIdCardDialog clears payRealNameDialog, not idCardDialog. The tip and the ID card
        // dialog live in separate fields and can be open together.
        dismissIdCardDialog();
        payRealNameDialog = new IdCardTipDialog(context, required, callback, userName);
        payRealNameDialog.show();
    }

    /** Closes the pay real-name tip (IdCardTipDialog). */
    public void dismissIdCardDialog() {
        // To close the IdCardDialog itself, use closeIdCardDialog.
        Dialog dialog = payRealNameDialog;
        payRealNameDialog = null;
        close(dialog);
    }

    // ---- account centre ----

    public void openUserCenter(Context context) {
        closeAccountCenter();
        accountCenterDialog = new AccountCenterDialog(context);
        accountCenterDialog.show();
    }

    public void closeAccountCenter() {
        Dialog dialog = accountCenterDialog;
        accountCenterDialog = null;
        close(dialog);
    }

    public void showUserInfoDialog(Context context, PersonalInfo personalInfo) {
        dismissUserInfoDialog();
        userInfoDialog = new UserInfoDialog(context, personalInfo);
        userInfoDialog.show();
    }

    public void dismissUserInfoDialog() {
        Dialog dialog = userInfoDialog;
        userInfoDialog = null;
        close(dialog);
    }

    /** Hands the saved user info back to the open account centre. */
    public void updatePersonalInfo(PersonalInfo personalInfo) {
        // With no account centre open, the info is dropped. Nothing is held back for a later open.
        if (accountCenterDialog != null) {
            accountCenterDialog.updatePersonalInfo(personalInfo);
        }
    }

    public void showUpdatePasswordDialog(Context context) {
        dismissUpdatePwdDialog();
        updatePwdDialog = new UpdatePasswordDialog(context);
        updatePwdDialog.show();
    }

    public void dismissUpdatePwdDialog() {
        Dialog dialog = updatePwdDialog;
        updatePwdDialog = null;
        close(dialog);
    }

    /** The bound phone and user name (AccountSafetyDialog). */
    public void showBoundPhoneDialog(Context context, String phone, String userName) {
        dismissAccountSafetyDialog();
        accountSafetyDialog = new AccountSafetyDialog(context, phone, userName);
        accountSafetyDialog.show();
    }

    public void dismissAccountSafetyDialog() {
        Dialog dialog = accountSafetyDialog;
        accountSafetyDialog = null;
        close(dialog);
    }

    public void showBindSafetyDialog(Context context, String phone, String userName) {
        dismissBindSafetyDialog();
        bindSafetyDialog = new BindSafetyDialog(context, phone, userName);
        bindSafetyDialog.show();
    }

    public void dismissBindSafetyDialog() {
        Dialog dialog = bindSafetyDialog;
        bindSafetyDialog = null;
        close(dialog);
    }

    /** Hands a newly bound phone to the open account centre. */
    public void updateBindPhone(String phone) {
        // As with updatePersonalInfo, the phone is dropped when no account centre is open.
        if (accountCenterDialog != null) {
            accountCenterDialog.updateBindPhone(phone);
        }
    }

    /** Binding a phone gives the account a new token. */
    public void handleSafetyToken(String token) {
        UserInfo userInfo = UserSession.getUserInfo();
        // The token is set on the object getUserInfo returns. Passing it back to setCurrentUser
        // makes the new token reach the session whether or not that object was a copy.
        userInfo.setToken(token);
        UserSession.setCurrentUser(userInfo);
    }

    public void showPayRecordDialog(Context context) {
        dismissPayRecordDialog();
        payRecordDialog = new PayRecordDialog(context);
        payRecordDialog.show();
    }

    public void dismissPayRecordDialog() {
        Dialog dialog = payRecordDialog;
        payRecordDialog = null;
        close(dialog);
    }

    public void showVoucherDialog(Context context) {
        dismissVoucherDialog();
        voucherDialog = new VoucherDialog(context);
        voucherDialog.show();
    }

    public void dismissVoucherDialog() {
        Dialog dialog = voucherDialog;
        voucherDialog = null;
        close(dialog);
    }

    public void showWebDialog(Context context, String title, String url) {
        closeWebPageDialog();
        webPageDialog = new WebPageDialog(context, title, url);
        webPageDialog.show();
    }

    public void closeWebPageDialog() {
        Dialog dialog = webPageDialog;
        webPageDialog = null;
        close(dialog);
    }

    public void showDeleteAccountDialog(Context context, String phone, String userName) {
        dismissDeleteAccountDialog();
        deleteAccountDialog = new DeleteAccountDialog(context, phone, userName);
        deleteAccountDialog.show();
    }

    public void dismissDeleteAccountDialog() {
        Dialog dialog = deleteAccountDialog;
        deleteAccountDialog = null;
        close(dialog);
    }

    /** "确定切换账号" (NormalDialog); listener runs on confirm. */
    public void showSwitchAccountDialog(Context context, View.OnClickListener listener) {
        // The confirm dialog lives in normalDialog, so dismissSwitchAccountDialog does not close
        // it; closeNormalDialog does.
        closeNormalDialog();
        normalDialog = new NormalDialog(context, listener);
        normalDialog.show();
    }

    public void closeNormalDialog() {
        Dialog dialog = normalDialog;
        normalDialog = null;
        close(dialog);
    }

    public void dismissSwitchAccountDialog() {
        Dialog dialog = switchAccountDialog;
        switchAccountDialog = null;
        close(dialog);
    }

    // ---- gifts, game centre, pickers ----

    public void openGift(Context context) {
        closeGiftBagDialog();
        giftBagDialog = new GiftBagDialog(context);
        giftBagDialog.show();
    }

    public void closeGiftBagDialog() {
        Dialog dialog = giftBagDialog;
        giftBagDialog = null;
        close(dialog);
    }

    /** The key a gift row's get button was given. */
    public void showGiftKeyDialog(Context context, String giftKey) {
        closeGiftKeyDialog();
        // The key is passed into the dialog unchanged.
        giftKeyDialog = new GiftKeyDialog(context, giftKey);
        giftKeyDialog.show();
    }

    public void closeGiftKeyDialog() {
        Dialog dialog = giftKeyDialog;
        giftKeyDialog = null;
        close(dialog);
    }

    public void closeGameCenter() {
        Dialog dialog = gameCenterDialog;
        gameCenterDialog = null;
        close(dialog);
    }

    /** The province-city-county picker; selection is the wheels' indices "p-c-d" (empty: "1-1-1"). */
    public void showSelectAddressDialog(Context context, String selection, SelectAddressCallBack callBack) {
        dismissSelectAddressDialog();
        // The selection string is passed unchanged; the picker handles the empty default.
        selectAddressDialog = new CityPickerDialog(context, selection, callBack);
        selectAddressDialog.show();
    }

    public void dismissSelectAddressDialog() {
        Dialog dialog = selectAddressDialog;
        selectAddressDialog = null;
        close(dialog);
    }

    /** The date picker; date is "yyyy-MM-dd" (empty: 1999-09-09). */
    public void showSelectTimeDialog(Context context, String date, SelectDataCallBack callBack) {
        dismissSelectTimeDialog();
        // The date string is passed unchanged; the picker handles the empty default.
        selectTimeDialog = new TimePickerDialog(context, date, callBack);
        selectTimeDialog.show();
    }

    public void dismissSelectTimeDialog() {
        Dialog dialog = selectTimeDialog;
        selectTimeDialog = null;
        close(dialog);
    }

    // ---- pay ----

    /** "退出支付"; exitMode true asks "是否结束支付?", false "交易未完成，是否结束支付?". */
    public void showExitPayDialog(Context context, ActionCallBack callback, boolean exitMode) {
        dismissExitPayDialog();
        // callback and exitMode are passed through unread by this class.
        exitPayDialog = new ExitPayDialog(context, callback, exitMode);
        exitPayDialog.show();
    }

    public void dismissExitPayDialog() {
        Dialog dialog = exitPayDialog;
        exitPayDialog = null;
        close(dialog);
    }

    /** Offers to install the HX safe-pay plug-in app; callback gets 1 once it is installed, 3 when closed. */
    public void showPayTipDialog(Context context, ActionCallBack callback) {
        dismissPayTipDialog();
        // The callback goes to the dialog unchanged; this class does not see its 1 or 3.
        payTipDialog = new PayTipDialog(context, callback);
        payTipDialog.show();
    }

    public void dismissPayTipDialog() {
        Dialog dialog = payTipDialog;
        payTipDialog = null;
        close(dialog);
    }

    /** The WeChat plug-in answers with a broadcast; the open pay centre starts listening for it. */
    public void prepareWechatPay() {
        ((PayCenterActivity) ActivityStack.getInstance().getActivity(PayCenterActivity.class.getName()))
                .listenPlugResult();
    }

    /** Off while no user is logged in: the float window is the logged-in user's. */
    public boolean isFloatWindowDisabled() {
        // This is a pure read of login state; nothing in this class changes it.
        return !YLSYGame.isLogin();
    }

    // ---- exit ----

    public void exit(Context context) {
        dismissExitGameDialog();
        // This is the only place in this class that fills exitGameDialog.
        exitGameDialog = new ExitGameDialog(context);
        exitGameDialog.show();
    }

    /**
     * Being private, this is called only by exit and reset.
     */
    private void dismissExitGameDialog() {
        Dialog dialog = exitGameDialog;
        exitGameDialog = null;
        close(dialog);
    }

    /** The exit dialog's forum button: there is no forum. */
    public void showForum() {
        // The context comes from the exit dialog. Call this only while that dialog is open: once
        // its field is cleared, exitGameDialog is null and getContext throws NullPointerException.
        ToastUtil.show("论坛暂未开放", exitGameDialog.getContext());
    }

    /** Closes every dialog (logout, switch account, exit). */
    public void reset() {
        // Each of the 32 fields has its dismiss called here, and each call is null-safe, so reset
        // works whatever is open. closeIdCardDialog and dismissIdCardDialog are both needed
        // because they clear different fields.
        dismissLoadingDialog();
        dismissLoginDialog();
        dismissAutoLogin();
        dismissBackdoorDialog();
        dismissNoticeDialog();
        dismissRegisterDialog();
        dismissPhoneCodeDialog();
        dismissSetPasswordDialog();
        dismissFindPwdDialog();
        dismissSelectUserDialog();
        dismissResetPasswordDialog();
        closeIdCardDialog();
        dismissIdCardDialog();
        dismissUserInfoDialog();
        dismissUpdatePwdDialog();
        dismissAccountSafetyDialog();
        dismissBindSafetyDialog();
        dismissPayRecordDialog();
        dismissVoucherDialog();
        closeWebPageDialog();
        dismissDeleteAccountDialog();
        closeNormalDialog();
        // This clears switchAccountDialog. The switch confirmation shown by
        // showSwitchAccountDialog is closed by closeNormalDialog above.
        dismissSwitchAccountDialog();
        closeAccountCenter();
        closeGiftBagDialog();
        closeGiftKeyDialog();
        closeGameCenter();
        dismissSelectAddressDialog();
        dismissSelectTimeDialog();
        dismissExitPayDialog();
        dismissPayTipDialog();
        dismissExitGameDialog();
    }
}
