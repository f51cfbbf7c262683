/*
 * Builds one row of the current bill detail through setters alone; nothing here reads the fields
 * back, and each list setter keeps the caller's list instead of copying it.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

import java.util.List;

/**
 * Description : 当前订单明细的一行，itemType 1 = 品项，2 = 套餐内品项
 */
public class BillDetailBean {
    private String name;
    private double quantity;
    private List<MethodBean> methodList;
    private List<MethodBean> fastfoodMethodList;
    /**
     * Stays 0 until setItemType is called, which is neither of the two types listed above.
     */
    private int itemType;

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setMethodList(List<MethodBean> methodList) {
        this.methodList = methodList;
    }

    public void setFastfoodMethodList(List<MethodBean> fastfoodMethodList) {
        this.fastfoodMethodList = fastfoodMethodList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
