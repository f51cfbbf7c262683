/*
 * Wraps each response body in a ProgressResponseBody so that the one listener hears progress as
 * the body is read.
 */
package cn.com.pelribex.xiaomancall.http.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 进度拦截器：用ProgressResponseBody包装响应体，读取时回调下载进度
 */
public class ProgressInterceptor implements Interceptor {
    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes out unchanged and only the body is swapped, so progress is reported
        // while the caller reads the body, not during this call.
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), listener))
                .build();
    }
}
