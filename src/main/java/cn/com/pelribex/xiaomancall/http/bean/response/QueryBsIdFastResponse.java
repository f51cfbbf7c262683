/*
 * Holds a result code and a plain string as data, without the msg that BaseResponse carries.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

/**
 * Description : 通过订单号获取bsId返回数据
 */
public class QueryBsIdFastResponse {
    private int result;
    private String data;

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
