/*
 * Request body for querying a day's order record. It carries bsId and orderCode as lookup keys.
 * devId is filled from AppPrefs in the constructor, and kdsId is null until set.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

import cn.com.pelribex.xiaomancall.utils.AppPrefs;

/**
 * Description : 查询日流水订单入参
 */
public class QueryBillRequest {
    //设备ID
    private String devId;
    /**
     * 流水ID
     */
    private Long bsId;
    /**
     * 订单流水号
     */
    private String orderCode;
    private String kdsId = null;

    public QueryBillRequest() {
        devId = AppPrefs.getDevId();
    }
    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Returns null when no bsId was set, because the field is a boxed Long rather than a primitive
     * defaulting to 0; unboxing that into a long throws.
     */
    public Long getBsId() {
        return bsId;
    }

    public void setBsId(Long bsId) {
        this.bsId = bsId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getKdsId() {
        return kdsId;
    }

    public void setKdsId(String kdsId) {
        this.kdsId = kdsId;
    }
}
