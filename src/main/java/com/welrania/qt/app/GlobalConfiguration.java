package com.welrania.qt.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.welrania.qt.mvp.model.api.Api;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's framework configuration: Retrofit on Api.APP_DOMAIN with Gson, the RxJava2 call
 * adapter and a converter for the image replies, and the handler that every request's errors reach.
 * The system property "parking.backend" (e.g. http://127.0.0.1:8765/), when set, sends every
 * request for the app's hosts to that server instead.
 */
public class GlobalConfiguration {

    public static AppComponent createAppComponent(Application application) {
        Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(url(request.url())).build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.APP_DOMAIN)
                .client(client)
                .addConverterFactory(new BitmapConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        RxErrorHandler errorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener((context, t) -> {
                    LogUtils.debugInfo("request failed: " + t);
                    if (t instanceof IOException) {
                        ToastUtils.show("网络不可用,请检查网络");
                    }
                })
                .build();
        return new AppComponent(application, retrofit, gson, errorHandler);
    }

    /**
     * Points a URL of the app's hosts (parking.example and its subdomains, files.example) at the
     * server that "parking.backend" names; other URLs, and all URLs without the setting, stay.
     */
    public static HttpUrl url(HttpUrl url) {
        String backend = System.getProperty("parking.backend");
        HttpUrl target = backend == null ? null : HttpUrl.parse(backend);
        if (target == null || !(url.host().endsWith("parking.example") || url.host().equals("files.example"))) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    public static String url(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : url(parsed).toString();
    }

    /** Decodes a reply body into a Bitmap for the services that declare Bitmap replies. */
    private static class BitmapConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != Bitmap.class) {
                return null;
            }
            return (Converter<ResponseBody, Bitmap>) body -> {
                try {
                    return BitmapFactory.decodeStream(body.byteStream());
                } finally {
                    body.close();
                }
            };
        }
    }
}
