/*
 * A checked exception that carries a message and an integer error code, built from plain text, a
 * JSON reply or another exception. The code stays 0 when it is not supplied.
 */
package com.syvavel.supersdk.api;

import org.json.JSONException;
import org.json.JSONObject;

public class KuLSuperException extends Exception {

	public KuLSuperException(String detailMessage) {
		super(detailMessage);
	}

	public KuLSuperException(int errorCode, String detailMessage) {
		super(detailMessage);
		mErrorCode = errorCode;
	}
	
	/**
	 * Reads the message from "errMsg" and the code from "state". If either key is missing,
	 * optString and optInt fall back to "" and 0.
	 */
	public KuLSuperException(JSONObject json) {
		super(json.optString(JSON_ERROR_MESSAGE));
		mErrorCode = json.optInt(JSON_ERROR_CODE);
	}

    /**
     * A JSON parse failure gets a fixed message, any other exception keeps its own message, and
     * the error code stays 0.
     */
    public KuLSuperException(Exception e) {
        super(e instanceof JSONException ? "数据解析错误" : e.getMessage());
    }

	public static final String JSON_ERROR_CODE = "state";
	public static final String JSON_ERROR_MESSAGE = "errMsg";
	public static final String TIMEOUT_ERROR = "您的网络不稳定，请确认网络环境后再尝试";
	public static final String NET_CONNECT_ERROR = "您的网络未连接，请先连接网络";
	public static final String UNKNOW_ERROR = "您的网络异常，请确认网络环境后再尝试";

	public static final String JSON_ERROR_CONTENT = "errcMsg";

	private int mErrorCode = 0;

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getSimpleMsg() {
		return super.getMessage();
	}



}
