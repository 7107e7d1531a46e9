/* Stand-in for EasyHttp's ApiResult (com.zhouyou.http.model): the answer envelope {code, msg, data}; code 0 = ok. */
package com.zhouyou.http.model;

public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
