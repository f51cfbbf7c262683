/*
 * Response body for the call-number query. It holds the current order's identifiers, bsIdForNow
 * and orderCodeForNow, plus two ItemBean lists: makeList and calledList.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

import cn.com.pelribex.xiaomancall.bean.ItemBean;

import java.util.List;

/**
 * Description : 查询叫号数据接口返回list
 */
public class CallInfoResponse {
    /**
     * Primitive long, so it reads 0 when the response never sets it.
     */
    private long bsIdForNow;
    private String orderCodeForNow;
    /**
     * Package-private, unlike the other fields. Both lists are null until set, because no empty
     * default is assigned.
     */
    List<ItemBean> makeList;
    List<ItemBean> calledList;

    public long getBsIdForNow() {
        return bsIdForNow;
    }

    public void setBsIdForNow(long bsIdForNow) {
        this.bsIdForNow = bsIdForNow;
    }

    public String getOrderCodeForNow() {
        return orderCodeForNow;
    }

    public void setOrderCodeForNow(String orderCodeForNow) {
        this.orderCodeForNow = orderCodeForNow;
    }

    public List<ItemBean> getMakeList() {
        return makeList;
    }

    public void setMakeList(List<ItemBean> makeList) {
        this.makeList = makeList;
    }

    public List<ItemBean> getCalledList() {
        return calledList;
    }

    public void setCalledList(List<ItemBean> calledList) {
        this.calledList = calledList;
    }
}
