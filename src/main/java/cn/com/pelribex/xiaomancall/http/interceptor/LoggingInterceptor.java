/*
 * OkHttp interceptor that logs the request URL, the body of POST requests, and up to 1 MiB of the
 * response body through LoggerUtils.logDebug, then returns the response unchanged.
 */
package cn.com.pelribex.xiaomancall.http.interceptor;

import cn.com.pelribex.xiaomancall.utils.LoggerUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Description : 使用OkHttp，自定义处理拦截器中的接收结果
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LoggerUtils.logDebug(request.url().toString());  //打印请求连接
        if (request.method().equals("POST")) {  //POST请求 打印请求参数
            // Writes the body into a separate buffer read as UTF-8 for the log; the request passed
            // on still carries its own body.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            LoggerUtils.logDebug(buffer.readUtf8());
        }

        // Request logging happens before proceed, so the request is recorded even if the call then
        // throws.
        Response response = chain.proceed(request);
        // peekBody 不会消耗响应体，后续仍可读取
        LoggerUtils.logDebug(response.peekBody(1024 * 1024).string());
        return response;
    }
}
