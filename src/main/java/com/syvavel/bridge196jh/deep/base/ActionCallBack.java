package com.syvavel.bridge196jh.deep.base;

public interface ActionCallBack {
	void onActionResult(int actionCode, Object data);//1 成功，data 为结果；其他为失败，data 为错误信息
}
