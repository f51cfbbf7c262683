/*
 * Response for a day's order record query. It holds the source channel, order number, pickup code,
 * sale type and ordered items. getOrderCode prefers the pickup code over the order number, so
 * callers get one identifier to display.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

import android.text.TextUtils;

import cn.com.pelribex.xiaomancall.bean.ItemCallingBean;

import java.util.ArrayList;

/**
 * Description : 查询日流水订单返回数据
 */
public class QueryBillResponse {
    /**
     * 当前流水没有shopId的流水id
     */
    private String bsIdWithoutShopId;
    /**
     * 来自那里。1=甜果点餐，2=美团，3=百度，4=小程序，5 自助叫号，6收银
     */
    private int deFrom;
    /**
     * 订单流水号
     */
    protected String orderCode;
    /**
     * 取餐码
     */
    private String callCode;
    /**
     * 下单方式
     * 1=堂食
     * 2=外卖
     * 3=自取
     * 4=零售
     */
    protected String saleTypeId;
    protected ArrayList<ItemCallingBean> itemList;


    /**
     * Returns callCode when it is non-null and non-empty, otherwise orderCode. For example,
     * callCode "A12" with orderCode "8801" yields "A12", while callCode "" or null yields "8801".
     */
    public String getOrderCode() {
        if (!TextUtils.isEmpty(callCode)) {
            return callCode;
        }
        return orderCode;
    }

    /**
     * Writes orderCode only. If callCode is non-empty, getOrderCode keeps returning callCode after
     * this call.
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public ArrayList<ItemCallingBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ItemCallingBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * A String, not an int, so the sale type values 1–4 are compared as text.
     */
    public String getSaleTypeId() {
        return saleTypeId;
    }

    public void setSaleTypeId(String saleTypeId) {
        this.saleTypeId = saleTypeId;
    }

    /**
     * Primitive int, so it reads 0 when the response omits it, a value outside the listed channels
     * 1–6.
     */
    public int getDeFrom() {
        return deFrom;
    }

    public void setDeFrom(int deFrom) {
        this.deFrom = deFrom;
    }

    public String getBsIdWithoutShopId() {
        return bsIdWithoutShopId;
    }

    public void setBsIdWithoutShopId(String bsIdWithoutShopId) {
        this.bsIdWithoutShopId = bsIdWithoutShopId;
    }
}
