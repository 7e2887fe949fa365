/*
 * Builds and signs form posts to the platform and partner servers and turns the replies into
 * response beans. Each public method puts its own fields in a fresh ParamList and hands it to
 * platform or partner, which pick the pid and key. post then appends the shared codes, pid and
 * time, signs the whole list, appends flag, posts through HttpRequest and checks the parsed type.
 * The list is sorted in place while signing, so after a call its order is not the order it was
 * built in.
 */
package com.hx.layout.api;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.bean.GameGiftList;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.bean.response.DeepCreateResponse;
import com.hx.layout.bean.response.GiftKeyResponse;
import com.hx.layout.bean.response.PayRecordResponse;
import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.bean.response.UserNameListResponse;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.util.Md5Utils;

import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 服务器接口。每个请求带 pid、time（10位秒）与签名 flag：参数按名排序，拼成 "k=v&...&key=PKEY" 取 MD5。
 * 平台接口（用户、礼包、支付服务器）用 HXConfig.ini 的 PID/PKEY（存于 platformPid/platformPkey），
 * 合作方接口（ylHost：订单、角色）用游戏配置的 Pid/PKey（存于 partnerPid/partnerPkey）.
 */
public class ApiRequests {

	public static UserInfo login(String account, String password) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("account", account));
		params.addValid(new BasicNameValuePair("password", password));
		return (UserInfo) platform(UrlConstants.loginUrl, params, UserInfo.class);
	}

	/**
	 * byAccount 为 true 是账号注册，false 是手机号注册（account 为手机号，code 为短信验证码）.
	 */
	public static UserInfo register(String account, String password, String code, String realName,
									String idCard, boolean byAccount) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("account", account));
		params.addValid(new BasicNameValuePair("password", password));
		params.addValid(new BasicNameValuePair("code", code));
		params.addValid(new BasicNameValuePair("iName", realName));
		params.addValid(new BasicNameValuePair("idcard", idCard));
		// The server tells the two sign-up forms apart by type: byAccount true sends "account",
		// false sends "phone". In the phone case account holds the phone number.
		params.addValid(new BasicNameValuePair("type", byAccount ? "account" : "phone"));
		return (UserInfo) platform(UrlConstants.registerUrl, params, UserInfo.class);
	}

	public static ResultWrapper sendPhoneCode(String phone) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("phone", phone));
		return (ResultWrapper) platform(UrlConstants.sendPhoneCodeUrl, params, ResultWrapper.class);
	}

	/**
	 * 校验手机验证码，返回该手机号绑定的账号.
	 */
	public static UserNameListResponse checkUserPhone(String phone, String code) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("phone", phone));
		params.addValid(new BasicNameValuePair("code", code));
		return (UserNameListResponse) platform(UrlConstants.checkUserPhoneUrl, params, UserNameListResponse.class);
	}

	public static ResultWrapper updatePassword(String userName, String password) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("password", password));
		return (ResultWrapper) platform(UrlConstants.updatePasswordUrl, params, ResultWrapper.class);
	}

	/**
	 * 用户资料；user 带密码时服务器同时校验密码.
	 */
	public static PersonalInfo getUserInfo(UserInfo user) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", user.getUserName()));
		params.addValid(new BasicNameValuePair("token", user.getToken()));
		params.addValid(new BasicNameValuePair("password", user.getPassword()));
		return (PersonalInfo) platform(UrlConstants.userInfoUrl, params, PersonalInfo.class);
	}

	public static ResultWrapper submitRealName(String userName, String idCard, String name) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("idcard", idCard));
		params.addValid(new BasicNameValuePair("iName", name));
		return (ResultWrapper) platform(UrlConstants.updateUserOtherUrl, params, ResultWrapper.class);
	}

	/**
	 * 绑定手机，返回带新 token 的用户.
	 */
	public static UserInfo bindPhone(String userName, String phone, String code) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("phone", phone));
		params.addValid(new BasicNameValuePair("code", code));
		return (UserInfo) platform(UrlConstants.bindPhoneUrl, params, UserInfo.class);
	}

	public static GameGiftList giftList(String userName, int page, int size) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		// page and size go as decimal text, so page 2 with size 10 sends "2" and "10", and the
		// signature covers those strings.
		params.addValid(new BasicNameValuePair("page", String.valueOf(page)));
		params.addValid(new BasicNameValuePair("size", String.valueOf(size)));
		return (GameGiftList) platform(UrlConstants.giftListUrl, params, GameGiftList.class);
	}

	/**
	 * 领取礼包 giftId，返回该用户的礼包码.
	 */
	public static GiftKeyResponse giftGet(String userName, String giftId) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("id", giftId));
		return (GiftKeyResponse) platform(UrlConstants.giftGetUrl, params, GiftKeyResponse.class);
	}

	public static PayRecordResponse payRecords(String userName, int page, int size) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("page", String.valueOf(page)));
		params.addValid(new BasicNameValuePair("size", String.valueOf(size)));
		return (PayRecordResponse) platform(UrlConstants.userGameRechargeUrl, params, PayRecordResponse.class);
	}

	public static ResultWrapper insertGameInfo(String userName, String serverId, String roleName, String level,
											   String vipLevel, String serverName) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("serverId", serverId));
		params.addValid(new BasicNameValuePair("roleName", roleName));
		params.addValid(new BasicNameValuePair("level", level));
		params.addValid(new BasicNameValuePair("vipLevel", vipLevel));
		params.addValid(new BasicNameValuePair("serverName", serverName));
		return (ResultWrapper) platform(UrlConstants.insertGameInfoUrl, params, ResultWrapper.class);
	}

	public static ResultWrapper submitRole(String userName, String server, String roleName, String level,
										   String vipLevel) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("server", server));
		params.addValid(new BasicNameValuePair("role", roleName));
		params.addValid(new BasicNameValuePair("level", level));
		params.addValid(new BasicNameValuePair("vipLevel", vipLevel));
		// Unlike insertGameInfo, which goes to the platform server, this role call posts through
		// partner and is signed with partnerPid and partnerPkey. Its field names are server and
		// role rather than serverId and roleName.
		return (ResultWrapper) partner(UrlConstants.roleUrlCap, params, ResultWrapper.class);
	}

	/**
	 * 在合作方服务器为游戏订单建平台订单.
	 */
	public static DeepCreateResponse createOrder(PayOrderInfo info, String userName) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("order", info.getOrder()));
		params.addValid(new BasicNameValuePair("username", userName));
		// String.valueOf on a float always writes a decimal point, so an amount of 6 is sent as
		// "6.0". The signature covers that exact text.
		params.addValid(new BasicNameValuePair("amount", String.valueOf(info.getAmount())));
		params.addValid(new BasicNameValuePair("roleId", info.getRoleId()));
		params.addValid(new BasicNameValuePair("role", info.getRoleName()));
		params.addValid(new BasicNameValuePair("serverNum", info.getServerId()));
		params.addValid(new BasicNameValuePair("serverName", info.getServerName()));
		params.addValid(new BasicNameValuePair("productName", info.getProductName()));
		params.addValid(new BasicNameValuePair("productDesc", info.getProductDesc()));
		params.addValid(new BasicNameValuePair("extra", info.getExtra()));
		// The order is created on the partner host with partner credentials, while submitPayment
		// later posts to buildOrderUrl on the platform side.
		return (DeepCreateResponse) partner(UrlConstants.buildOrderUrlCap, params, DeepCreateResponse.class);
	}

	/**
	 * 向支付服务器要支付方式 payMethod 的支付参数；type 为 String 时原样返回文本（HTML 或地址）.
	 */
	public static Object submitPayment(Class<?> type, Context context, PayInfoWrapper payInfo) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("payMethod", String.valueOf(payInfo.getPayMethod())));
		params.addValid(new BasicNameValuePair("order", payInfo.getOrder()));
		params.addValid(new BasicNameValuePair("username", payInfo.getUserName()));
		params.addValid(new BasicNameValuePair("amount", String.valueOf(payInfo.getAmount())));
		params.addValid(new BasicNameValuePair("productName", payInfo.getProductName()));
		params.addValid(new BasicNameValuePair("productDesc", payInfo.getProductDesc()));
		// The package name of the running app comes from the context, so the pay server gets it
		// without the caller passing it in.
		params.addValid(new BasicNameValuePair("packageName", context.getPackageName()));
		// type passes straight through to post: String.class returns the raw reply, and any other
		// class is parsed and type-checked.
		return platform(UrlConstants.buildOrderUrl, params, type);
	}

	/**
	 * Shared by UserCenterApi as well, since it is package-visible. Every request sent this way is
	 * signed with platformPid and platformPkey.
	 */
	static Object platform(String url, ParamList<NameValuePair> params, Class<?> type) throws ApiException {
		return post(url, params, UrlConstants.platformPid, UrlConstants.platformPkey, type);
	}

	/**
	 * Requests to the partner host are signed with partnerPid and partnerPkey instead of the
	 * platform pair.
	 */
	static Object partner(String url, ParamList<NameValuePair> params, Class<?> type) throws ApiException {
		return post(url, params, UrlConstants.partnerPid, UrlConstants.partnerPkey, type);
	}

	private static Object post(String url, ParamList<NameValuePair> params, String pid, String pkey, Class<?> type)
			throws ApiException {
		// The three shared codes, pid and time are all added before signing, so flag covers them
		// as well as the caller's fields.
		params.addValid(new BasicNameValuePair("gameCode", UrlConstants.gameCode));
		params.addValid(new BasicNameValuePair("channelCode", UrlConstants.channelCode));
		params.addValid(new BasicNameValuePair("platformCode", UrlConstants.platformCode));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", getTime()));
		// flag is computed over the list after sign has sorted it, and is appended last, so it is
		// never part of the text it signs.
		params.add(new BasicNameValuePair("flag", sign(params, pkey)));
		// For String.class the reply text is returned untouched, so no JSON check happens on that
		// path.
		String text = HttpRequest.postWithRetry(url, params);
		if (type == String.class) {
			return text;
		}
		// parseJson hands back the raw text when it is not the expected JSON.
		Object result = HttpRequest.parseJson(text, type);
		// isInstance is false both for the raw text parseJson returns on a mismatch and for null.
		// Either case ends in ApiException rather than a ClassCastException at the caller's cast.
		if (!type.isInstance(result)) {
			throw new ApiException("数据解析失败，请稍后重试");
		}
		return result;
	}

	/**
	 * 当前时间（10位秒）.
	 */
	static String getTime() {
		// Integer division drops the milliseconds, so 1234567890123 ms becomes "1234567890", a
		// ten-digit count of seconds.
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * 按参数名排序（就地），拼 "k1=v1&k2=v2&...&key=KEY" 取 MD5.
	 */
	@SuppressWarnings("unchecked")
	public static String sign(List<NameValuePair> params, String key) {
		// Sorting is in place, so the caller's list ends up in ParamNameComparator's order. Each
		// pair adds "name=value&" and the key is joined last, so pairs b=2 and a=1 with key K give
		// "a=1&b=2&key=K" before MD5. StringBuilder appends a null value as the text "null".
		Collections.sort(params, new ParamNameComparator());
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
		}
		sb.append("key=").append(key);
		return Md5Utils.md5(sb.toString());
	}
}
