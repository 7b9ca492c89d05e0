/*
 * Builds Retrofit ApiService clients for the account and app servers. Each takes its base URL from
 * a system property, with a default used when that property is unset. Each call creates a new
 * OkHttpClient and Retrofit, so nothing is cached between calls. Every request gets token and
 * clientId headers added by an interceptor.
 */
package com.veltavan.ddf.network;

import android.text.TextUtils;

import com.veltavan.ddf.BuildConfig;
import com.veltavan.ddf.app.BaseApplication;
import com.veltavan.ddf.store.UserStore;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    //获取账户服务器接口
    public static ApiService getAccountService() {
        return createService(System.getProperty("ddf.accountBaseUrl", "https://account.dev.service.example/"));
    }

    //获取应用服务器接口
    public static ApiService getAppService() {
        return createService(System.getProperty("ddf.appBaseUrl", "https://app.dev.service.example/"));
    }

    private static ApiService createService(String baseUrl) {

        //log拦截器，仅在调试时输出请求内容
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The logger is added to the client ahead of the header interceptor, so the requests it
        // prints do not yet carry the token and clientId headers.
        loggingInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        //获取设备唯一标识
        String clientid = PushManager.getInstance().getClientid(BaseApplication.getAppContext());
        // OkHttp rejects a null header value, so a missing push client id becomes an empty string.
        if (TextUtils.isEmpty(clientid)) {
            clientid = "";
        }
        // The client id is read once per service creation, while the token is read again on every
        // request.
        final String finalClientid = clientid;

        //header拦截器
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header replaces any value a call already set under these names.
                Request request = chain.request().newBuilder()
                        .header("token", UserStore.getToken())
                        .header("clientId", finalClientid)
                        .build();
                return chain.proceed(request);
            }
        };

        //okHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(8000L, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(headerInterceptor)
                .build();

        //retrofit
        Retrofit retrofit=new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Retrofit turns ApiService's annotations into calls that return RxJava Observables
        // through the registered call adapter, with Gson converting the bodies.
        return retrofit.create(ApiService.class);
    }
}
