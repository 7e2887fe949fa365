/*
 * Implemented by BaseRequest, whose cancel stops a request task that has not finished.
 */
package com.hx.layout.request;

/**
 * 可以取消的请求.
 */
public interface CancelableRequest {
    void cancel();
}
