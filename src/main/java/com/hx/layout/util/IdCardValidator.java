/*
 * Checks user input and the conditions for logging in or paying: the check and validate methods
 * return a Chinese error message, or an empty string when the input passes, and the is and can
 * methods return a boolean. isValidIdCard and isAdultIdCard both parse the birth date through
 * birthday.
 */
package com.hx.layout.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.hx.layout.bean.PayOrderInfo;

import java.util.Calendar;

/**
 * 输入校验与登录、支付前的检查。check 开头的方法返回错误提示，输入正确时返回空串.
 */
public class IdCardValidator {

    /**
     * Weights of the first 17 digits of an 18-digit ID number, in order; their weighted sum picks
     * the check character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11, so there are 11 possible check characters.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 登录前的检查：需要网络.
     */
    public static boolean canLogin(Activity activity) {
        if (!isNetworkAvailable(activity)) {
            ToastUtil.show("您的网络未连接，请先连接网络", activity);
            return false;
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 订单检查：订单号、金额、商品、角色与区服都要有.
     */
    public static String validateOrder(PayOrderInfo info) {
        if (info == null || TextUtils.isEmpty(info.getOrder())) {
            return "订单号不能为空";
        }
        // Written as "not greater than 0", so zero and negative amounts both fail.
        if (!(info.getAmount() > 0)) {
            return "支付金额必须大于0";
        }
        if (TextUtils.isEmpty(info.getProductName())) {
            return "商品名称不能为空";
        }
        if (TextUtils.isEmpty(info.getRoleName())) {
            return "角色名不能为空";
        }
        if (TextUtils.isEmpty(info.getServerId()) || TextUtils.isEmpty(info.getServerName())) {
            return "区服信息不能为空";
        }
        return "";
    }

    public static boolean isPhoneNumber(String phone) {
        // Exactly 11 digits with a leading 1; null is rejected, not thrown.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static String checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "请输入验证码";
        }
        if (!code.matches("\\d{4,6}")) {
            return "验证码为4-6位数字";
        }
        return "";
    }

    /**
     * 登录账号：4-20位（手机号也可）.
     */
    public static String checkLoginAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "请输入账号";
        }
        // Only the length is checked and any characters are allowed, so a phone number passes.
        if (account.length() < 4 || account.length() > 20) {
            return "账号为4-20位";
        }
        return "";
    }

    /**
     * 注册账号：字母开头，6-20位字母或数字.
     */
    public static String checkAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "请输入账号";
        }
        // One letter followed by 5 to 19 letters or digits gives 6 to 20 characters in all.
        if (!account.matches("[A-Za-z][A-Za-z0-9]{5,19}")) {
            return "账号须以字母开头，由6-20位字母或数字组成";
        }
        return "";
    }

    /**
     * 密码：6-20位字母、数字或下划线.
     */
    public static String checkPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "请输入密码";
        }
        if (!password.matches("\\w{6,20}")) {
            return "密码由6-20位字母、数字或下划线组成";
        }
        return "";
    }

    public static String checkPassword(String password, String confirm) {
        String error = checkPassword(password);
        if (!TextUtils.isEmpty(error)) {
            return error;
        }
        // password is non-empty here, so equals cannot throw; a null confirm simply does not
        // match.
        if (!password.equals(confirm)) {
            return "两次输入的密码不一致";
        }
        return "";
    }

    /**
     * 只允许输入字母、数字和下划线.
     */
    public static void applyInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Character.isLetterOrDigit also accepts Chinese and other non-ASCII letters,
                    // so c < 128 keeps only ASCII characters.
                    if (c < 128 && (Character.isLetterOrDigit(c) || c == '_')) {
                        kept.append(c);
                    }
                }
                // null tells the EditText to accept the typed text unchanged; otherwise the
                // filtered text replaces it, so pasting a中_ leaves a_.
                return kept.length() == end - start ? null : kept;
            }
        }});
    }

    /**
     * 姓名：2-15个汉字（可含间隔号）.
     */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5·]{2,15}");
    }

    /**
     * 18位身份证号：出生日期有效，校验位正确.
     */
    public static boolean isValidIdCard(String idCard) {
        // Requires 17 digits and then a digit or X in either case; shorter, longer or null input
        // fails before any parsing.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        Calendar birth = birthday(idCard);
        if (birth == null || birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X or x.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 有效身份证号且已满18周岁.
     */
    public static boolean isAdultIdCard(String idCard) {
        if (!isValidIdCard(idCard)) {
            return false;
        }
        Calendar adult = birthday(idCard);
        // birthday cannot be null here because isValidIdCard just succeeded; a person counts as
        // adult from the day of their 18th birthday.
        adult.add(Calendar.YEAR, 18);
        return !adult.after(Calendar.getInstance());
    }

    private static Calendar birthday(String idCard) {
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar birth = Calendar.getInstance();
        // A non-lenient calendar rejects fields such as month 13 or February 30 instead of rolling
        // them over; clear drops the current time of day.
        birth.setLenient(false);
        birth.clear();
        birth.set(year, month - 1, day);
        try {
            // The fields are only checked when the time is computed, which throws for a date that
            // cannot exist.
            birth.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Years before 1900 are refused as well.
        return year < 1900 ? null : birth;
    }
}
