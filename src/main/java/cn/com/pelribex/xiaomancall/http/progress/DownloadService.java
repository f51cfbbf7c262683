/*
 * Retrofit API with one GET that streams the body from any absolute URL. @Streaming keeps the file
 * from being read fully into memory first.
 */
package cn.com.pelribex.xiaomancall.http.progress;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    // 以流的方式下载指定地址的文件
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String fileUrl);
}
