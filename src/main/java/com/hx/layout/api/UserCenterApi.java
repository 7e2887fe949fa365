/*
 * Holds the reply beans for the pay-method list, vouchers and notices, and the requests that fetch
 * or change them. Each request builds a fresh ParamList and posts it through ApiRequests.platform.
 * It therefore shares the platform pid, key and signing, and the reply type check, so a reply of
 * the wrong shape surfaces as ApiException. The beans have only getters; their fields are filled
 * from the parsed reply.
 */
package com.hx.layout.api;

import com.hx.layout.base.ApiException;
import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.constant.UrlConstants;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The platform requests of the pay centre and the account-centre screens, signed like the others in
 * ApiRequests.
 */
public class UserCenterApi {

	/** One pay method the server offers: payMethod is PayControl's method number. */
	public static class PayWay {
		private int payMethod;
		private String name;

		public int getPayMethod() {
			return payMethod;
		}

		public String getName() {
			return name;
		}
	}

	public static class PayListResponse extends ResultWrapper {
		private List<PayWay> data;

		public List<PayWay> getData() {
			return data;
		}
	}

	public static class Voucher {
		private String name;
		/**
		 * amount and endTime stay as the text received; nothing here parses them as a number or a
		 * date.
		 */
		private String amount;
		private String endTime;

		public String getName() {
			return name;
		}

		public String getAmount() {
			return amount;
		}

		public String getEndTime() {
			return endTime;
		}
	}

	public static class VoucherListResponse extends ResultWrapper {
		private List<Voucher> data;

		public List<Voucher> getData() {
			return data;
		}
	}

	/** url is the notice page, empty when there is none. */
	public static class NoticeResponse extends ResultWrapper {
		/**
		 * Kept as text; callers must handle the empty case themselves before loading it.
		 */
		private String url;

		public String getUrl() {
			return url;
		}
	}

	/** The pay methods offered for an order of this amount. */
	public static PayListResponse payList(String userName, String order, float amount) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("order", order));
		// The float goes through String.valueOf, so 30 becomes "30.0", and that text is what flag
		// signs.
		params.addValid(new BasicNameValuePair("amount", String.valueOf(amount)));
		return (PayListResponse) ApiRequests.platform(UrlConstants.sdkPayListUrl, params, PayListResponse.class);
	}

	public static VoucherListResponse voucherList(String userName, String token) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("token", token));
		// Both voucher calls send the token with the user name, while payList and notice send no
		// token.
		return (VoucherListResponse) ApiRequests.platform(UrlConstants.userVoucherUrl, params, VoucherListResponse.class);
	}

	public static ResultWrapper exchangeVoucher(String userName, String token, String code) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("token", token));
		params.addValid(new BasicNameValuePair("code", code));
		return (ResultWrapper) ApiRequests.platform(UrlConstants.exchangeVoucherUrl, params, ResultWrapper.class);
	}

	/** Deletes the account for good. */
	public static ResultWrapper cancelAccount(String userName, String token) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("token", token));
		return (ResultWrapper) ApiRequests.platform(UrlConstants.cancellationUrl, params, ResultWrapper.class);
	}

	/** Saves the nickname, city and birthday; the server answers with the user's info as it now stands. */
	public static PersonalInfo updateUser(String userName, String token, String userIName, String city,
			String birthday) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		params.addValid(new BasicNameValuePair("token", token));
		params.addValid(new BasicNameValuePair("userIName", userIName));
		params.addValid(new BasicNameValuePair("city", city));
		params.addValid(new BasicNameValuePair("birthday", birthday));
		// The reply is parsed as PersonalInfo rather than a bare ResultWrapper, so the caller gets
		// the updated profile back from the same call.
		return (PersonalInfo) ApiRequests.platform(UrlConstants.updateUserMainUrl, params, PersonalInfo.class);
	}

	public static NoticeResponse notice(String userName) throws ApiException {
		ParamList<NameValuePair> params = new ParamList<NameValuePair>();
		params.addValid(new BasicNameValuePair("username", userName));
		// Only the user name is sent here; signing and the shared codes are added by platform.
		return (NoticeResponse) ApiRequests.platform(UrlConstants.noticeUrl, params, NoticeResponse.class);
	}
}
