package cn.com.pelribex.xiaomancall.http.bean.response;

/**
 * Envelope of every order-server reply: result 1 is success, else msg says what failed.
 */
public class BaseResponse<T> {
    private int result;
    private String msg;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
