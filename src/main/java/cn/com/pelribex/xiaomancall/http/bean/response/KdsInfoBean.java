/*
 * Describes one selectable KDS scheme; every field except alreadySelected has only a getter.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

/**
 * Description : 一个KDS方案
 */
public class KdsInfoBean {
    /**
     * Boxed, so getId can return null, and unboxing it without a check throws.
     */
    private Long id;
    private String code;
    private String name;
    private String brandName;
    private boolean alreadySelected;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isAlreadySelected() {
        return alreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        this.alreadySelected = alreadySelected;
    }
}
