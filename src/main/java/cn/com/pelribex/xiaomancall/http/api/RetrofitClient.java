/*
 * Holds one process-wide Retrofit setup for CallOrderService on an OkHttp client with 15-second
 * timeouts and identity and logging interceptors. getInstance creates it lazily from the order URL
 * in AppPrefs. setBaseUrl later swaps the Retrofit and service objects when the URL changes, and
 * getService returns whichever service is current.
 */
package cn.com.pelribex.xiaomancall.http.api;

import cn.com.pelribex.xiaomancall.http.interceptor.IdentityInterceptor;
import cn.com.pelribex.xiaomancall.http.interceptor.LoggingInterceptor;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static RetrofitClient instance;
    /**
     * Static and used by setBaseUrl's comparison; it is read when the class loads and read again
     * in the constructor, so the first instance uses the value stored at that moment.
     */
    private static String baseUrl = AppPrefs.getOrderUrl();
    Retrofit retrofit;
    private CallOrderService service;
    int timeoutSeconds=15;

    private RetrofitClient() {
        OkHttpClient.Builder builder = createClientBuilder();
        baseUrl  = AppPrefs.getOrderUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        service = retrofit.create(CallOrderService.class);
    }

    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        // OkHttp application interceptors run in the order they are added, so IdentityInterceptor
        // handles each request before LoggingInterceptor does.
        builder.addInterceptor(new IdentityInterceptor());
        builder.addInterceptor(new LoggingInterceptor());
        return builder;
    }
    /**
     * Rebuilds only when url differs from the stored one, so repeat calls with the same URL keep
     * the existing client; a service fetched earlier through getService still targets the old URL.
     */
    public void setBaseUrl(String url){
        if(!RetrofitClient.baseUrl.equals(url)){
            OkHttpClient.Builder builder = createClientBuilder();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build();

            service = retrofit.create(CallOrderService.class);
            RetrofitClient.baseUrl = url;
        }
    }

    /**
     * The second null test inside the lock stops two threads that both passed the first test from
     * each constructing a client.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public CallOrderService getService() {
        return service;
    }
}
