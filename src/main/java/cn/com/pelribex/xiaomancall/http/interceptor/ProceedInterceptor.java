/*
 * OkHttp interceptor that forwards the incoming request unmodified through chain.proceed and
 * returns whatever response comes back.
 */
package cn.com.pelribex.xiaomancall.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description : 直接放行请求的拦截器
 */
public class ProceedInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
