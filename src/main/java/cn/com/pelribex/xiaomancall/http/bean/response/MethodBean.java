/*
 * Holds one cooking method for an item: its name, the extra price it adds, and a quantity. The
 * quantity is a double, so fractional portions can be held. Both numbers read 0.0 when unset.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

/**
 * Description :做法数据
 */
public class MethodBean {
    /**
     * 做法名称
     */
    private String name;
    /**
     * 加价
     */
    private double raisePrice;

    /**
     * 份数
     */
    private double qty;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRaisePrice() {
        return raisePrice;
    }

    public void setRaisePrice(double raisePrice) {
        this.raisePrice = raisePrice;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }
}
