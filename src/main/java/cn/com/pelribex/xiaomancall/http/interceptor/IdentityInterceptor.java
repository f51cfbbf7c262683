/*
 * OkHttp interceptor that passes each request on unchanged and returns the chain's response as is.
 */
package cn.com.pelribex.xiaomancall.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description : 不需要修改请求信息的拦截器
 */
public class IdentityInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
