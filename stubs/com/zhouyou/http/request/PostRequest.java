/* Stand-in for EasyHttp's PostRequest (com.zhouyou.http.request): POSTs a JSON body (or a multipart file) to the
   base URL, unwraps the {code, msg, data} answer and hands data, converted with Gson, to the caller on the main thread. */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private static final Gson GSON = new Gson();
    private static final Type ENVELOPE = new TypeToken<ApiResult<JsonElement>>() {
    }.getType();

    private final String url;
    private String json = "";
    private String fileKey;
    private File file;
    private String fileName;
    private ProgressResponseCallBack progress;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        this.fileKey = key;
        this.file = file;
        this.fileName = fileName;
        this.progress = callBack;
        return this;
    }

    public <T> void execute(final SimpleCallBack<T> callBack) {
        final Type type = dataType(callBack.getClass());
        final Handler main = new Handler(Looper.getMainLooper());
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ApiException error = ApiException.handleException(e);
                main.post(() -> callBack.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object value = null;
                ApiException error = null;
                try {
                    value = read(response, type);
                } catch (ApiException e) {
                    error = e;
                }
                // This stub reports progress only once, after an answer has arrived, with the
                // whole file length as both bytes written and content length; a failed connection
                // reports none. EasyHttp itself reports progress repeatedly while the multipart
                // body is being written.
                if (progress != null && file != null) {
                    main.post(() -> progress.onResponseProgress(file.length(), file.length(), true));
                }
                final Object data = value;
                final ApiException failure = error;
                main.post(() -> {
                    if (failure != null) {
                        callBack.onError(failure);
                    } else {
                        @SuppressWarnings("unchecked") T t = (T) data;
                        callBack.onSuccess(t);
                    }
                });
            }
        });
    }

    /** Emits data once on the main thread (nothing when data is null); a server error code fails with ApiException. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        final Type type = proxy.getCallType();
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            Object value;
            try {
                value = read(call.execute(), type);
            } catch (IOException e) {
                emitter.tryOnError(ApiException.handleException(e));
                return;
            } catch (ApiException e) {
                emitter.tryOnError(e);
                return;
            }
            if (value != null) {
                emitter.onNext((T) value);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Call newCall() {
        HttpUrl target = HttpUrl.get(EasyHttp.getBaseUrl()).resolve(url);
        RequestBody body;
        if (file != null) {
            String mime = URLConnection.guessContentTypeFromName(fileName);
            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(fileKey, fileName,
                            RequestBody.create(MediaType.parse(mime != null ? mime : "application/octet-stream"), file))
                    .build();
        } else {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json == null ? "" : json);
        }
        Request request = new Request.Builder().url(target).post(body).build();
        return EasyHttp.getOkHttpClient().newCall(request);
    }

    private static Object read(Response response, Type type) throws ApiException {
        try {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "服务器错误(" + response.code() + ")");
            }
            ApiResult<JsonElement> result = GSON.fromJson(response.body().string(), ENVELOPE);
            if (result == null) {
                throw new ApiException(1001, "数据解析错误");
            }
            if (result.getCode() != 0) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            JsonElement data = result.getData();
            if (data == null || data.isJsonNull()) {
                return isCollection(type) ? new ArrayList<>() : null;
            }
            return GSON.fromJson(data, type);
        } catch (ApiException e) {
            throw e;
        } catch (IOException e) {
            throw ApiException.handleException(e);
        } catch (RuntimeException e) {
            throw new ApiException(1001, "数据解析错误");
        } finally {
            response.close();
        }
    }

    private static boolean isCollection(Type type) {
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        return raw instanceof Class && Collection.class.isAssignableFrom((Class<?>) raw);
    }

    /** The T of the SimpleCallBack<T> the callback's class extends; Object when it can't be read. */
    private static Type dataType(Class<?> c) {
        while (c != null && c != SimpleCallBack.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == SimpleCallBack.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
