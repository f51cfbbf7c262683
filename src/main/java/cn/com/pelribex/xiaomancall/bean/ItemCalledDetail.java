/*
 * Data holder for one order that has already been called: its bsId, an outTime held as a long, its
 * order code and its list of ItemCallingBean lines. orderCode and itemList are protected, so
 * subclasses reach them directly. getItemList returns the stored list itself.
 */
package cn.com.pelribex.xiaomancall.bean;

import java.util.ArrayList;

public class ItemCalledDetail {

    private long bsId;
    private long outTime;
    protected String orderCode;
    protected ArrayList<ItemCallingBean> itemList;

    public long getBsId() {
        return bsId;
    }

    public void setBsId(long bsId) {
        this.bsId = bsId;
    }

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public ArrayList<ItemCallingBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ItemCallingBean> itemList) {
        this.itemList = itemList;
    }

}
