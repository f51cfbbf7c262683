/*
 * Request body for calling an order and finishing it. The constructor fills devId from AppPrefs,
 * the caller sets bsId, and kdsId stays null unless a caller sets it.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

import cn.com.pelribex.xiaomancall.utils.AppPrefs;

/**
 * Description : 叫号和完成点餐入参
 */
public class CallAndFinishRequest {
    //设备ID
    private String devId;
    /**
     * Declared as Object, so it accepts whatever value type the caller passes.
     */
    private Object bsId;
    private String kdsId = null;

    public CallAndFinishRequest() {
        devId = AppPrefs.getDevId();
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Object getBsId() {
        return bsId;
    }

    public void setBsId(Object bsId) {
        this.bsId = bsId;
    }

    public String getKdsId() {
        return kdsId;
    }

    public void setKdsId(String kdsId) {
        this.kdsId = kdsId;
    }
}
