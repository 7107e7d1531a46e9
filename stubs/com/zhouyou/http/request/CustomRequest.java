/* Stand-in for EasyHttp's CustomRequest (com.zhouyou.http.request): a Retrofit on the same OkHttp client and base URL
   (so absolute URLs in service annotations are sent to the base URL too), answers delivered on the main thread. */
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomRequest {
    private final HttpParams params = new HttpParams();
    private final List<Converter.Factory> converters = new ArrayList<>();
    private Retrofit retrofit;

    public CustomRequest addConverterFactory(Converter.Factory factory) {
        converters.add(factory);
        return this;
    }

    public CustomRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public CustomRequest build() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(EasyHttp.getBaseUrl())
                .client(EasyHttp.getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        for (Converter.Factory factory : converters) {
            builder.addConverterFactory(factory);
        }
        if (converters.isEmpty()) {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        retrofit = builder.build();
        return this;
    }

    public HttpParams getParams() {
        return params;
    }

    public <S> S create(Class<S> service) {
        if (retrofit == null) {
            build();
        }
        return retrofit.create(service);
    }

    public <T> Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
