/*
 * Unit-checks the HTTP response and error rules without launching the app. ResponseHelper turns a
 * parsed BaseResponse into an Observable. Result 1 with data emits the data, and any other result
 * fails with the server's msg. A missing data field fails, except in the string variant, which
 * emits an empty string. ExceptionHandler maps exceptions to short user messages, and unknown
 * exceptions keep their own message.
 */
package cn.com.pelribex.xiaomancall;

import cn.com.pelribex.xiaomancall.http.ExceptionHandler;
import cn.com.pelribex.xiaomancall.http.ResponseHelper;
import cn.com.pelribex.xiaomancall.http.bean.response.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    /**
     * Parses JSON with Gson and a TypeToken so the generic data field is typed as String.
     */
    private static BaseResponse<String> response(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
    }

    /**
     * Builds a retrofit HttpException with the given status code and a small plain-text body.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("text/plain"), "x")));
    }

    @Test
    public void onlyResultOneWithDataIsSuccess() {
        ResponseHelper.toObservable(response("{\"result\":1,\"msg\":\"ok\",\"data\":\"d\"}")).test().assertValue("d").assertComplete();
        ResponseHelper.toObservable(response("{\"result\":0,\"msg\":\"订单不存在\",\"data\":\"d\"}")).test().assertErrorMessage("订单不存在");
        ResponseHelper.toObservable(response("{\"result\":1,\"msg\":\"ok\"}")).test().assertErrorMessage("data is null!");
        ResponseHelper.toStringObservable(response("{\"result\":1}")).test().assertValue("");
        ResponseHelper.toStringObservable(response("{\"result\":2,\"msg\":\"失败\"}")).test().assertErrorMessage("失败");
    }

    @Test
    public void exceptionsBecomeShortMessages() {
        assertEquals("网络错误", ExceptionHandler.handleException(http(404)));
        assertEquals("网络错误", ExceptionHandler.handleException(http(401)));
        // Server errors get their own prefix followed by the HTTP message, which retrofit's
        // Response.error sets to Response.error().
        assertEquals("服务器异常Response.error()", ExceptionHandler.handleException(http(500)));
        assertEquals("解析错误:bad", ExceptionHandler.handleException(new JsonParseException("bad")));
        assertEquals("连接超时！", ExceptionHandler.handleException(new SocketTimeoutException("t")));
        assertEquals("other", ExceptionHandler.handleException(new IllegalStateException("other")));
    }
}
