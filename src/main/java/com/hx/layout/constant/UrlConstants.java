/*
 * Holds the SDK's runtime configuration and its server endpoints as static fields. Six private
 * methods each supply one base host, static final host fields capture them once at class load, and
 * each endpoint URL appends a path to one of those hosts. Settings such as the platform and
 * partner keys, screen orientation and sandbox flag are plain mutable statics shared by the whole
 * process, so readers see whatever value was set last.
 */
package com.hx.layout.constant;

import com.hx.layout.bean.ScreenType;

public class UrlConstants {

    /**
     * Platform and partner identifiers and keys have no initializer, so they stay null until
     * something assigns them.
     */
    public static String platformPid;

    public static String platformPkey;

    public static String partnerPid;

    public static String partnerPkey;

    /**
     * 横竖屏方向
     */
    public static int screenOrientation = ScreenType.SCREEN_LAND;
    /**
     * 是否全屏（游戏配置 Switch），是否可以切换账号（游戏配置 FullScreen）
     */
    public static boolean fullScreen = true;
    /**
     * Unlike the final URL fields these flags can change at runtime; UserInfoDao reads sandboxMode
     * to pick its database name and location.
     */
    public static boolean accountSwitch = true;
    public static boolean sandboxMode = false;

    /**
     * These codes start as empty strings until assigned.
     */
    public static String gameCode = "";
    public static String channelCode = "";
    public static String platformCode = "";
    public static String PACKAGE_NAME = "null";
    //自定义资源包名
    public static String resourcePackage = "com.hx.res";

    /**
     * Each host method switches on the constant 1 with only a default branch, so it always returns
     * its one fixed base URL; each host ends in a slash, which is why the paths below are appended
     * without one.
     */
    private static final String voucherHostUrl() {
        switch (1){
            default:
                return "https://apivoucher.game-platform.example/";
        }
    }

    private static final String apiHostUrl() {
        switch (1){
            default:
                return "https://api.game-platform.example/";
        }
    }

    private static final String userHostUrl() {
        switch (1){
            default:
                return "https://apiuser.game-platform.example/";
        }
    }

    private static final String payHostUrl() {
        switch (1){
            default:
                return "https://apipay.game-platform.example/";
        }
    }

    private static final String payWebUrl() {
        switch (1){
            default:
                return "https://pay.game-platform.example/";
        }
    }

    private static final String ylHostUrl() {
        switch (1){
            default:
                return "https://api.partner-games.example/";
        }
    }
    /**
     * Static fields initialise in textual order, so these host fields must stay above every URL
     * built from them; otherwise a later reference would break compilation or read the host as
     * null and produce a URL starting with the text "null".
     */
    public final static String voucherHost = voucherHostUrl();
    public final static String userHost = userHostUrl();
    public final static String payHost = payHostUrl();
    public final static String apiHost = apiHostUrl();
    public final static String webHost = payWebUrl();
    public final static String ylHost = ylHostUrl();
    /**
     * The pay web host followed by "mobile".
     */
    public final static String mobileWebUrl = webHost + "mobile";
    //服务器
    public static final String apiRootUrl = apiHost;
    /**
     * cmbcPayUrl and checkTokenToUrl are non-final, so unlike their neighbours they can be
     * reassigned at runtime.
     */
    public static String cmbcPayUrl = payHost + "Cmbc";
    /**
     * 创建订单接口
     */
    public static final String buildOrderUrl = payHost + "Api/V2/buildOrder";
    /**
     * 验证Token待跳转URL有效性
     */
    public static String checkTokenToUrl = userHost + "Api/V2/checkTokenToUrl";
    /**
     * 获取渠道支付列表信息接口
     */
    public static final String sdkPayListUrl = userHost + "Api/V2/sdkPayList";
    /**
     * 登录
     */
    public static final String loginUrl = userHost + "Api/V2/login";
    /**
     * 注册
     */
    public static final String registerUrl = userHost + "Api/V2/reg";
    /**
     * 验证tonken
     */
    public static final String checkTokenUrl = userHost + "Api/V2/checkToken";
    /**
     * 发送手机验证码
     */
    public static final String sendPhoneCodeUrl = userHost + "Api/V2/sendPhoneCode";
    /**
     * 验证手机验证码
     */
    public static final String checkPhoneCodeUrl = userHost + "Api/V2/checkPhoneCode";
    /**
     * 获取用户信息
     */
    public static final String userInfoUrl = userHost + "Api/V2/getUserInfo";
    /**
     * 获取用户其他信息
     */
    public static final String userOtherUrl = userHost + "Api/V2/getUserOther";
    /**
     * 修改用户密码
     */
    public static final String updatePasswordUrl = userHost + "Api/V2/updatePassword";
    /**
     * 绑定手机号码
     */
    public static final String bindPhoneUrl = userHost + "Api/V2/bindingPhone";
    /**
     * 获得会员在本游戏的累计充值
     */
    public static final String userGameRechargeUrl = userHost + "Api/V2/getUserGameRecharge";
    /**
     * 用户获取金币数及钱包明细
     */
    public static final String userCoinUrl = userHost + "Api/V2/getUserCoin";
    /**
     * 用户获取置顶币及币明细
     */
    public static final String userZsCoinUrl = userHost + "Api/V2/getUserZSCoin";
    /**
     * 获取会员可用点卡
     */
    public static final String userVoucherUrl = voucherHost + "Api/getUserVoucher";
    /**
     * 兑换点卡
     */
    public static final String exchangeVoucherUrl = voucherHost + "Api/exchangeVoucher";
    /**
     * 获取图片信息
     */
    public static final String imageUrl = userHost + "Api/V2/getImage";
    /**
     * 公告类
     */
    public static final String noticeUrl = userHost + "Api/V2/showNotice";
    /**
     * 更新用户其他信息
     */
    public static final String updateUserOtherUrl = userHost + "Api/V2/updateUserOther";
    /**
     * 更新用户主信息
     */
    public static final String updateUserMainUrl = userHost + "Api/V2/updateUserMain";
    /**
     * 插入游戏角色相关信息
     */
    public static final String insertGameInfoUrl = userHost + "Api/V2/insetGameinfo";
    /**
     * 获取平台礼包
     */
    public static final String giftListUrl = apiHost + "Api/giftListSdk";
    /**
     * 立即领取
     */
    public static final String gameGiftUrl = apiHost + "Api/gameGift";
    /**
     * 礼包领取
     */
    public static final String giftGetUrl = apiHost + "Api/giftget";
    /**
     * Account and login endpoints sit on userHost, voucher endpoints on voucherHost and gift
     * endpoints on apiHost.
     */
    public static final String checkUserPhoneUrl = userHost + "Api/V2/checkUserandPhone";
    /**
     * 注销信息更新接口
     */
    public static final String cancellationUrl = userHost + "Api/V2/cancellationUser";

    /**
     * These six sit on ylHost: login, buildOrder and getRole each appear twice, once with a
     * lowercase "api/" path and once with "Api/", and all stay non-final.
     */
    public static String loginUrlLegacy = ylHost + "api/login";
    public static String buildOrderUrlLegacy = ylHost + "api/buildOrder";
    public static String roleUrl = ylHost + "api/getRole";
    public static String loginUrlCap = ylHost + "Api/login";
    public static String buildOrderUrlCap = ylHost + "Api/buildOrder";
    public static String roleUrlCap = ylHost + "Api/getRole";

}
