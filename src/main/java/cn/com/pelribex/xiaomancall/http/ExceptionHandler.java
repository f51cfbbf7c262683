/*
 * Turns a Throwable from a network call into a short message for the user, after printing its
 * stack trace and logging its message.
 */
package cn.com.pelribex.xiaomancall.http;

import android.util.Log;

import cn.com.pelribex.xiaomancall.utils.LoggerUtils;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {
    /**
     * 用来处理网络请求错误
     */
    public static String handleException(Throwable e) {
        // 打印异常堆栈
        e.printStackTrace();
        // 通过日志记录异常信息
        LoggerUtils.logDebug(e.getMessage());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Log.e("handleException: code", httpException.code() + "");
            // Codes 401, 403, 404 and 408 all give the fixed network-error text. Any other code,
            // such as 500, falls to the default branch, which appends the server's reason phrase.
            switch (httpException.code()) {
                case 401:
                case 408:
                case 403:
                case 404:
                    return "网络错误";
                default:
                    return "服务器异常" + httpException.message();
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return "解析错误:" + e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return "连接超时！";
        } else {
            // Any other type returns its own message, and that may be null. This includes the
            // RuntimeException thrown by ResponseHelper, whose message is the server's msg.
            return e.getMessage();
        }
    }
}
