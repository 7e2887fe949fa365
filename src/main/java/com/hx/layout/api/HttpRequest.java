/*
 * Sends form-encoded POST requests and decodes JSON replies. post builds a UTF-8 form body from
 * the name/value list and logs the URL with the parameters appended. It then runs the request on a
 * new client from HttpClientFactory, using the given connect and read timeout, and returns the
 * body only for HTTP 200. postWithRetry calls post up to three times with a 15000 ms timeout and
 * turns the final failure into an ApiException. parseJson decodes a reply with Gson and falls back
 * to the raw string.
 */
package com.hx.layout.api;

import com.google.gson.Gson;
import com.hx.layout.base.ApiException;
import com.hx.layout.util.LogUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	public HttpRequest() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Returns the decoded object, or the input string itself when Gson throws, so callers must
	 * check the runtime type of what comes back.
	 */
	public static Object parseJson(String json, Class<?> type) {
		Object object = json;
		try {
			object = new Gson().fromJson(json, type);
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			object = json;
		}
		return object;
	}

	public static String postWithRetry(String url, List<NameValuePair> params) throws ApiException {
		// Each of the three attempts gets 15 seconds to connect and to read. An exception from an
		// attempt is dropped, and the next attempt starts at once with no pause.
		for (int i = 0; i < 3; i++) {
			try {
				return post(url, params, 15000);
			} catch (Exception e) {
			}
		}
		// Reached only after all three attempts have failed; the cause of the last failure is not
		// kept.
		throw new ApiException("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u540e\u518d\u5c1d\u8bd5");
	}

	public static String post(String url, List<NameValuePair> params, int timeout) throws Exception {
		String text = null;
		String content = "";
		HttpPost httpPost = new HttpPost(url);
		try {
			if (params != null) {
				httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				// This text only goes to the log. Values are joined unencoded, so url "u" with a=1
				// and b=2 logs "u?a=1&b=2", while the sent body is the encoded form.
				content = content + url;
				for (int i = 0; i < params.size(); i++) {
					text = params.get(i).getName();
					String value = params.get(i).getValue();
					if (i == 0) {
						content = content + "?" + text + "=" + value;
					} else {
						content = content + "&" + text + "=" + value;
					}
				}
			} else {
				content = content + url;
			}
			try {
				LogUtil.i("  post\u8bf7\u6c42\u62fc\u63a5\u5730\u5740\uff1a   " + content);
			} catch (Exception exc) {
				exc.printStackTrace();
			}

			// A new client is made for each call, and the finally block shuts down its connection
			// manager, so no connection outlives the call.
			HttpClient client = HttpClientFactory.createClient();
			try {
				client.getParams().setParameter("http.connection.timeout", timeout);
				client.getParams().setParameter("http.socket.timeout", timeout);
				HttpResponse httpResponse = client.execute(httpPost);

				// Any other status, including other 2xx codes, counts as a failure and the body is
				// not read.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					text = EntityUtils.toString(httpResponse.getEntity());
					LogUtil.i("  post\u8bf7\u6c42\u8fd4\u56de\uff1a   " + text);
					return text;
				} else {
					LogUtil.i("  post  httpCode\uff1a   " + httpResponse.getStatusLine().getStatusCode());
					throw new Exception("\u60a8\u7684\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u540e\u518d\u5c1d\u8bd5");
				}
			} catch (UnknownHostException e) {
				e.printStackTrace();
				// UnknownHostException is a subclass of IOException, so its catch has to come
				// before the IOException one.
				throw new UnknownHostException("\u60a8\u7684\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u540e\u518d\u5c1d\u8bd5");
			} catch (IOException e) {
				e.printStackTrace();
				throw new IOException("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u540e\u518d\u5c1d\u8bd5");
			} finally {
				client.getConnectionManager().shutdown();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new UnsupportedEncodingException("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u540e\u518d\u5c1d\u8bd5");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new IllegalStateException("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u540e\u518d\u5c1d\u8bd5");
		} catch (Exception e) {
			// The exceptions rethrown by the inner catches, and the plain one thrown for a non-200
			// status, all land here. Callers therefore see a plain Exception with this message;
			// only UnsupportedEncodingException and IllegalStateException raised outside the inner
			// catches keep their type.
			e.printStackTrace();
			throw new Exception("\u60a8\u7684\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u786e\u8ba4\u7f51\u7edc\u73af\u5883\u540e\u518d\u5c1d\u8bd5");
		}
	}
}
