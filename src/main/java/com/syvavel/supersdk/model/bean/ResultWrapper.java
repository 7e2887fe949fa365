package com.syvavel.supersdk.model.bean;

/**
 * Common part of the servers' JSON replies (read with Gson): state "1" means success, errMsg says
 * why not. Shared by the update check and the deep channel requests.
 */
public class ResultWrapper {
    private String state;
    private String errMsg;

    public String getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
