/*
 * The base every response type in this document extends. It only exposes parsed fields, so callers
 * judge success themselves.
 */
package com.hx.layout.bean.response;

/**
 * 服务器返回的公共部分：state 为 "1" 表示成功；error_code 不为空表示失败；errcMsg 为错误提示.
 */
public class ResultWrapper {
    private String state;
    private String error_code;
    private String errcMsg;

    public String getState() {
        return state;
    }

    public String getError_code() {
        return error_code;
    }

    public String getErrcMsg() {
        return errcMsg;
    }
}
