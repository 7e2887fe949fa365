/*
 * Reports the chosen photo source; true means the camera.
 */
package com.hx.layout.callback.function;

public interface ChoosePhotoFromCallBack {
    void onChooseResult(boolean isFromCamera);//回调接口
}
