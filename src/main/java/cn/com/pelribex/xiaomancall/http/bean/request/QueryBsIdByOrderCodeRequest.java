/*
 * Request body with one lookup key, holding either an order number or a pickup code, used to
 * resolve bsIds.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

/**
 * Description : 通过订单号获取bsIds
 */
public class QueryBsIdByOrderCodeRequest {
    /**
     * 订单号或取餐码
     */
    private String orderCodeOrCallCode;

    public String getOrderCodeOrCallCode() {
        return orderCodeOrCallCode;
    }

    public void setOrderCodeOrCallCode(String orderCodeOrCallCode) {
        this.orderCodeOrCallCode = orderCodeOrCallCode;
    }
}
