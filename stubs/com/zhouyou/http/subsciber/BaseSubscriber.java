/* Stand-in for EasyHttp's BaseSubscriber (com.zhouyou.http.subsciber): an Observer/Disposable whose failures
   arrive as ApiException. */
package com.zhouyou.http.subsciber;

import com.zhouyou.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    public abstract void onError(ApiException e);

    @Override
    public void onComplete() {
    }
}
