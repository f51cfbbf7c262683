/*
 * Data holder for one queue row, identified by bsId. Its only logic is in getOrderCode, which
 * prefers callCode over orderCode.
 */
package cn.com.pelribex.xiaomancall.bean;

import android.text.TextUtils;

/**
 * 各个叫号详情中的列表项目
 */
public class ItemBean {
    private String modifyTime;
    private long bsId;
    private String orderCode;
    private String callCode;
    /**
     * Used whenever nothing sets this field. setSaleTypeId can still overwrite it, including with
     * null.
     */
    private String saleTypeId = "1";
    private String deFromName;
    private int deFrom;
    private String bsIdWithoutShopId;
    private String orderIdWithOutShopId;

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getBsId() {
        return bsId;
    }

    public void setBsId(long bsId) {
        this.bsId = bsId;
    }

    /**
     * Returns callCode when it is non-null and non-empty, otherwise orderCode. With callCode "A12"
     * and orderCode "20001" the result is "A12". With callCode "" the result is "20001". This
     * class has no setter for callCode.
     */
    public String getOrderCode() {
        if (!TextUtils.isEmpty(callCode)) {
            return callCode;
        } else {
            return orderCode;
        }
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSaleTypeId() {
        return saleTypeId;
    }

    public void setSaleTypeId(String saleTypeId) {
        this.saleTypeId = saleTypeId;
    }

    public String getDeFromName() {
        return deFromName;
    }

    public void setDeFromName(String deFromName) {
        this.deFromName = deFromName;
    }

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

    public String getOrderIdWithOutShopId() {
        return orderIdWithOutShopId;
    }

    public void setOrderIdWithOutShopId(String orderIdWithOutShopId) {
        this.orderIdWithOutShopId = orderIdWithOutShopId;
    }

}
