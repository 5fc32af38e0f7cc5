/*
 * OKHttpManager reports a parsed reply through onResponse and its failures through onFailure, with
 * a message or null.
 */
package com.valrivik.fourgentlemen.utils.http;

import com.valrivik.fourgentlemen.models.ResponseModel;

public interface OKHttpConnectListener {

    /**
     * 网络请求成功
     */
    void onResponse(ResponseModel model);

    /**
     * 服务异常
     */
    void onServiceError(int statusCode, String reason);

    /**
     * 网络错误
     */
    void onNetFail();
    void onFailure(String message);
}
