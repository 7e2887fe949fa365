/*
 * Sends form-encoded POST requests to the SDK gateway and turns their JSON replies into objects.
 * postWithRetry calls post up to three times with a 15000 ms timeout. Each post builds the body,
 * logs a query-string rendering of the request, and runs it through a fresh client from
 * SystemTrustSocketFactory. It returns the body only on HTTP 200. Failures come back as exceptions
 * that carry a fixed user-facing network message, and parseJson maps a body to a class with Gson.
 */
package com.syvavel.supersdk.network;

import com.google.gson.Gson;
import com.syvavel.supersdk.api.KuLSuperException;
import com.syvavel.bridge196jh.deep.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpPoster {

    /**
     * A failed attempt is dropped and the next starts at once, with no delay; after the third
     * failure the caller gets one KuLSuperException carrying only the fixed message, not the
     * cause.
     */
    public static String postWithRetry(String url, List<NameValuePair> params) throws KuLSuperException {
        for (int i = 0; i < 3; i++) {
            try {
                return post(url, params, 15000);
            } catch (Exception e) {
                continue;
            }
        }
        throw new KuLSuperException("您的网络不稳定，请确认网络环境后再尝试");
    }

    public static String post(String url, List<NameValuePair> params, int timeout) throws Exception {
        HttpPost post = new HttpPost(url);
        try {
            if (params != null) {
                // Parameters travel in the body as UTF-8 form fields; the query string built below
                // is only written to the log and is never sent or URL-encoded.
                post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

                String postUrl = "" + url;
                for (int i = 0; i < params.size(); i++) {
                    if (i == 0) {
                        postUrl += "?" + params.get(i).getName() + "=" + params.get(i).getValue();
                    } else {
                        postUrl += "&" + params.get(i).getName() + "=" + params.get(i).getValue();
                    }
                }
                try {
                    LogUtil.i("  post请求拼接地址：   " + postUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    LogUtil.i("  post请求拼接地址：   " + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Each call builds a new client with its own connection manager; the same
                // millisecond value is used for both the connect timeout and the read timeout.
                HttpClient client = SystemTrustSocketFactory.createHttpClient();
                client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
                client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);
                HttpResponse response = client.execute(post);
                // Only exactly 200 succeeds; any other status, including other 2xx codes, leaves
                // the body unread and throws.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String resultStr = EntityUtils.toString(response.getEntity());
                    LogUtil.i("  post请求返回：   " + resultStr);
                    return resultStr;
                } else {
                    LogUtil.i("  post  httpCode：   " + response.getStatusLine().getStatusCode());
                    throw new Exception("您的网络异常，请确认网络环境后再尝试");
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
            } catch (IOException e) {
                e.printStackTrace();
                throw new IOException("您的网络不稳定，请确认网络环境后再尝试");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
        }
    }

    /**
     * 解析json数据
     *
     * @param json
     * @param clazz
     */
    public static Object parseJson(String json, Class<?> clazz) {

        // Starts as the raw string, so if Gson throws, the caller gets the String back rather than
        // an instance of clazz.
        Object object = json;
        try {
            Gson mGson = new Gson();
            object = mGson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
