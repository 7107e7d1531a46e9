/* Stand-in for EasyHttp's SimpleCallBack (com.zhouyou.http.callback): one answer per request, on the main thread;
   the payload type is read from the subclass's type argument. */
package com.zhouyou.http.callback;

import android.util.Log;

import com.zhouyou.http.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T t);

    /** Default for callers that only handle success: logs the failure. */
    public void onError(ApiException e) {
        // In EasyHttp, subclasses must implement onError; this stub gives a default that only
        // logs.
        Log.e("EasyHttp", "request failed: " + e.getCode() + " " + e.getMessage());
    }
}
