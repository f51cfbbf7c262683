/*
 * Carries one dish read from order data and exposes it through getters only. A package dish nests
 * further ItemCallingBeans in pkgList, and the getters hand out the stored lists themselves, so
 * edits made through them change this bean.
 */
package cn.com.pelribex.xiaomancall.bean;

import cn.com.pelribex.xiaomancall.http.bean.response.MethodBean;

import java.util.ArrayList;

/**
 * One dish of a bill; a package dish lists its contents in pkgList.
 */
public class ItemCallingBean {
    private long scId;
    private String name;
    /**
     * A double, so non-whole amounts are kept as sent.
     */
    private double quantity;
    private ArrayList<MethodBean> methodList;
    private ArrayList<MethodBean> fastfoodMethodList;
    private ArrayList<ItemCallingBean> pkgList;

    public long getScId() {
        return scId;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }

    public ArrayList<MethodBean> getMethodList() {
        return methodList;
    }

    public ArrayList<MethodBean> getFastfoodMethodList() {
        return fastfoodMethodList;
    }

    public ArrayList<ItemCallingBean> getPkgList() {
        return pkgList;
    }
}
