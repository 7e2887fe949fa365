/*
 * Builds signed form posts for the login, order-creation and role-submission calls and parses each
 * JSON reply. Each call method collects its fields as NameValuePairs with a seconds timestamp from
 * getTime. getSign then sorts the list by name and hashes it with the key from
 * KuLSuperSDK.getPKey. The hash is appended afterwards as "flag", so it is not itself signed. The
 * list is posted with a 30-second timeout, and HttpPoster.parseJson turns the reply into the
 * requested class.
 */
package com.syvavel.bridge196jh.deep.http;

import com.syvavel.bridge196jh.deep.base.DKPContants;
import com.syvavel.supersdk.model.bean.ResultWrapper;
import com.syvavel.bridge196jh.deep.util.LogUtil;
import com.syvavel.supersdk.utils.Md5Util;
import com.syvavel.supersdk.api.KuLSuperSDK;
import com.syvavel.supersdk.network.HttpPoster;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestApi {
	/***
     * 获取当前系统时间(10位)
     */
	public static String getTime(){
		//获取当前系统时间(取10位)
		String requestTime = System.currentTimeMillis() + "";
		// currentTimeMillis gives milliseconds, 13 digits for current times, so keeping the first
		// 10 digits drops the last three and yields whole seconds; for example "1234567890123"
		// becomes "1234567890". The length guard only keeps substring from failing on a shorter
		// string.
		if (requestTime.length() >= 10) {
			requestTime = requestTime.substring(0, 10);
		}
		return requestTime;
	}
	
    /***
     * 签名 
     */
  	public static String getSign(ArrayList<NameValuePair> data, String key){
  		  // Sorts the caller's list in place by parameter name in case-sensitive String order, so
  		  // the signed text does not depend on the order fields were added. Callers append "flag"
  		  // after this sort, which leaves it last and outside the signature.
  		  Collections.sort(data, new Comparator<NameValuePair>() {
  	            @Override
  	            public int compare(NameValuePair lhs, NameValuePair rhs) {
  	                return lhs.getName().compareTo(rhs.getName());
  	            }
  	        });

  	        StringBuilder sb = new StringBuilder();
  	        for (int i = 0; i < data.size(); i++) {
  	            // Values are used exactly as stored, so fields that callers URL-encoded are signed
  	            // in encoded form. For pid=7, order=A and time=9 the loop builds
  	            // "order=A&pid=7&time=9&".
  	            sb.append(data.get(i).getName() + "=" + data.get(i).getValue() + "&");
  	        }
  	        // The key goes last, after the trailing "&", giving for example
  	        // "order=A&pid=7&time=9&key=K", which is the text Md5Util.MD5 hashes.
  	        String mySign = sb.toString() + "key=" + key;

  	        // This debug line shows the string before the key part is added.
  	        LogUtil.debugOut("签名之前:" + sb.toString());
  	        mySign = Md5Util.MD5(mySign);
  	        LogUtil.debugOut("签名之后:" + mySign);
  	        return mySign;
  	}
  	
  	/**
  	 * 平台登录
  	 * 
  	 * @param classes
  	 * @param openid
  	 * @param token
  	 * @param imei
  	 * @return
  	 * @throws Exception
  	 */
  	public static Object deepLogin (Class<?> classes , String openid , String token , String imei) throws Exception {
  		// One timestamp string feeds both the "time" field and, through the list, the signature.
  		String currentTime = getTime();
  		String httpurl = DKPContants.DEEP_LOGIN_URL;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("openid", openid));
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("imei", imei));
        params.add(new BasicNameValuePair("channel", KuLSuperSDK.getDeepChannel()));
        params.add(new BasicNameValuePair("pid", KuLSuperSDK.getPId()));
        params.add(new BasicNameValuePair("time", currentTime+""));

        // The signature covers openid, token, imei, channel, pid and time only.
        String sign = getSign(params,KuLSuperSDK.getPKey());

        params.add(new BasicNameValuePair("flag", sign));
        // 30000 ms timeout. The cast throws ClassCastException if parseJson returns anything
        // other than a ResultWrapper.
        String result = HttpPoster.post(httpurl, params, 30000);
        return (ResultWrapper) HttpPoster.parseJson(result, classes);
	}
  	
  	/**
     * 创建平台订单
     * @param classes
     * @param order
     * @param username
     * @param amount
     * @param extra
     * @param serverNum
     * @param serverName
     * @param role
     * @return
     * @throws Exception
     */
  	public static Object deepCreateOrder (Class<?> classes , String order , String username , String amount , String extra , String serverNum , String serverName , String role) throws Exception{
  		String httpurl = DKPContants.DEEP_CREATE_ORDER_URL;
  		String currentTime = getTime();
  		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
  		params.add(new BasicNameValuePair("pid", KuLSuperSDK.getPId()));
        params.add(new BasicNameValuePair("time", currentTime + ""));
        params.add(new BasicNameValuePair("order", order));
        params.add(new BasicNameValuePair("username", username));
        // role and serverName are URL-encoded before being added, so both the posted value and the
        // signature use the encoded text.
        params.add(new BasicNameValuePair("role", URLEncoder.encode(role)));
        params.add(new BasicNameValuePair("serverNum", serverNum));
        params.add(new BasicNameValuePair("serverName", URLEncoder.encode(serverName)));
        params.add(new BasicNameValuePair("extra", extra));
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("channel", KuLSuperSDK.getDeepChannel()));
        String sign = getSign(params,KuLSuperSDK.getPKey());
        params.add(new BasicNameValuePair("flag", sign));

        String result = HttpPoster.post(httpurl, params, 30000);
        return (ResultWrapper) HttpPoster.parseJson(result, classes);
    }
  	
  	/***
     * 提交角色数据库
     *
     * @param classes
     * @return
     * @throws Exception
     */
    public static ResultWrapper deepSubmitGameData(Class<?> classes, String userName,String level,String roleName,String serverNum,String serverName) throws Exception {
        String currentTime = getTime();
        String httpurl = DKPContants.DEEP_SUBMITROLE_URL;
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("pid",KuLSuperSDK.getPId()));
        params.add(new BasicNameValuePair("username",userName));
        params.add(new BasicNameValuePair("time",currentTime + ""));
        params.add(new BasicNameValuePair("role",URLEncoder.encode(roleName)));
        params.add(new BasicNameValuePair("level", level));
        // The server number is sent under the name "server" here, not "serverNum" as in
        // deepCreateOrder.
        params.add(new BasicNameValuePair("server", serverNum));
        params.add(new BasicNameValuePair("serverName",URLEncoder.encode(serverName)));
        params.add(new BasicNameValuePair("channel", KuLSuperSDK.getDeepChannel()));
        String sign = getSign(params,KuLSuperSDK.getPKey());
        params.add(new BasicNameValuePair("flag", sign));
        String result = HttpPoster.post(httpurl, params, 30000);
        return (ResultWrapper) HttpPoster.parseJson(result, classes);
    }
}
