/*
 * Holds a second process-wide Retrofit setup, this one serving BsIdService from the server URL in
 * AppPrefs rather than the order URL. Its OkHttp client has the same 15-second timeouts but puts
 * ProceedInterceptor ahead of LoggingInterceptor. getInstance creates it lazily, and setBaseUrl
 * replaces both the Retrofit and the service when given a different URL.
 */
package cn.com.pelribex.xiaomancall.http.api;

import cn.com.pelribex.xiaomancall.http.interceptor.LoggingInterceptor;
import cn.com.pelribex.xiaomancall.http.interceptor.ProceedInterceptor;
import cn.com.pelribex.xiaomancall.utils.AppPrefs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SecondaryRetrofitClient {
    private static SecondaryRetrofitClient instance;
    /**
     * Kept separate from RetrofitClient's field, so changing one client's URL leaves the other's
     * untouched.
     */
    private static String baseUrl = AppPrefs.getServerUrl();
    Retrofit retrofit;
    private BsIdService service;
    /**
     * Applied alike to the connect, read and write timeouts in createClientBuilder.
     */
    int timeoutSeconds=15;

    private SecondaryRetrofitClient() {
        OkHttpClient.Builder builder = createClientBuilder();
        baseUrl=AppPrefs.getServerUrl();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        service = retrofit.create(BsIdService.class);
    }

    private OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.addInterceptor(new ProceedInterceptor());
        builder.addInterceptor(new LoggingInterceptor());
        return builder;
    }
    /**
     * Records url only after the new service is built, so an exception while building leaves the
     * old URL and service in place.
     */
    public void setBaseUrl(String url){
        if(!baseUrl.equals(url)){
            OkHttpClient.Builder builder = createClientBuilder();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build();

            service = retrofit.create(BsIdService.class);
            baseUrl = url;
        }
    }

    public static SecondaryRetrofitClient getInstance() {
        if (instance == null) {
            synchronized (SecondaryRetrofitClient.class) {
                if (instance == null) {
                    instance = new SecondaryRetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Fetch the service again after setBaseUrl, because an old reference keeps the previous base
     * URL.
     */
    public BsIdService getService() {
        return service;
    }
}
