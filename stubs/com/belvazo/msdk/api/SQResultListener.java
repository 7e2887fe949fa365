/*
 * Stand-in for the host SDK com.belvazo.msdk (provided by the game at run time): the result listener
 * the game gives to each call.
 */
package com.belvazo.msdk.api;

import android.os.Bundle;

public interface SQResultListener {

    void onSuccess(Bundle bundle);

    void onFailture(int code, String msg);
}
