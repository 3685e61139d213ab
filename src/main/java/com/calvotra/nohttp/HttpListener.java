/*
 * Callback pair for a request's result; what is the caller's request number, so one listener can
 * tell several requests apart.
 */
package com.calvotra.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求结果回调 (BaseActivity.request)
 */
public interface HttpListener<T> {

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
}
