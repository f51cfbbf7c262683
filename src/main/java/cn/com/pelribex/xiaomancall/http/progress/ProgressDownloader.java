/*
 * Builds an OkHttp client and a Retrofit instance for file downloads. The progress interceptor is
 * built from the listener given to the constructor. getService returns the DownloadService bound
 * to that client.
 */
package cn.com.pelribex.xiaomancall.http.progress;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 带进度条的下载
 */

public class ProgressDownloader {
    /**
     * 进度条拦截器
     */
    private final ProgressInterceptor progressInterceptor;
    /**
     * Static, so these fields are shared by all instances. Each new ProgressDownloader overwrites
     * both with its own client and Retrofit.
     */
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private DownloadService service;

    /**
     * 连接超时时间（15秒）
     */
    private int timeout = 15;

    public ProgressDownloader(ProgressListener progressListener) {
        progressInterceptor = new ProgressInterceptor(progressListener);
        /* 日志拦截器 */
        // Headers only: logging the body would read all of it before the download streams it.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    JsonParser parser = new JsonParser();
                    parser.parse(message);
                } catch (JsonSyntaxException e) {
                }
            }
        }).setLevel(HttpLoggingInterceptor.Level.HEADERS);
        /* okhttp拦截器 */
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(progressInterceptor)
                .build();
        /* 网络请求配置 */
        // Retrofit requires a base URL, but an absolute URL passed through @Url replaces it.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://www.baidu.com/")
                .client(okHttpClient)
                .build();
        // Every call made through this service runs through the client above. Logging and progress
        // interceptors therefore apply to each download, along with the 15-second connect timeout.
        // Read and write timeouts keep OkHttp's defaults.
        service = retrofit.create(DownloadService.class);
    }

    public DownloadService getService() {
        return service;
    }

}
