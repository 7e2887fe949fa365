/*
 * Stand-in for the host SDK com.belvazo.msdk (provided by the game at run time): the answer of a
 * host request.
 */
package com.belvazo.msdk.api;

public interface MRequestCallBack {

    void onRequestSuccess(String result);

    void onRequestError(String result);
}
