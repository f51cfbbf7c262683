/*
 * One snapshot of the call screen: the rows already called, the rows still waiting, and the bsId
 * being called now. It has only getters and setters with no checks, so either list may be null.
 */
package cn.com.pelribex.xiaomancall.bean;

import java.util.List;

public class CalledData {

    /**
     * 已叫列表
     */
    private List<ItemCalledDetail> calledDetailItems;

    /**
     * 待叫列表
     */
    private List<ItemBean> calledItems;

    /**
     * 当前叫到的bsId
     */
    private Long currentBsId;

    public List<ItemCalledDetail> getCalledDetailItems() {
        return calledDetailItems;
    }

    public void setCalledDetailItems(List<ItemCalledDetail> calledDetailItems) {
        this.calledDetailItems = calledDetailItems;
    }

    public List<ItemBean> getCalledItems() {
        return calledItems;
    }

    public void setCalledItems(List<ItemBean> calledItems) {
        this.calledItems = calledItems;
    }

    /**
     * Boxed Long, so it can be null. Unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long getCurrentBsId() {
        return currentBsId;
    }

    public void setCurrentBsId(Long currentBsId) {
        this.currentBsId = currentBsId;
    }

}
