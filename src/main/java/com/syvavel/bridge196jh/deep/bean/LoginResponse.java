/*
 * Server reply for the deep login, adding username and token to ResultWrapper's fields;
 * BaseAsyncTask reads its errMsg as the message.
 */
package com.syvavel.bridge196jh.deep.bean;

import com.syvavel.supersdk.model.bean.ResultWrapper;

/**
 * 深度登录返回
 */
public class LoginResponse extends ResultWrapper {
	private String username;
	private String token;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
