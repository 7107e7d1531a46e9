/* Stand-in for EasyHttp's ApiException (com.zhouyou.http.exception): a server error code and message,
   or a network/parse failure with a readable message. */
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Turns any failure of a request into an ApiException with a message fit for the user. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException(code, "服务器错误(" + code + ")");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(1003, "网络连接超时");
        }
        if (e instanceof IOException) {
            return new ApiException(1002, "网络连接失败，请检查网络");
        }
        if (e instanceof JsonParseException) {
            return new ApiException(1001, "数据解析错误");
        }
        return new ApiException(1000, "未知错误");
    }
}
