/*
 * Request body for fetching call-number data. The constructor reads the device ID from AppPrefs,
 * and kdsId stays null until a caller sets it.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

import cn.com.pelribex.xiaomancall.utils.AppPrefs;

/**
 * Description : 叫号数据
 */
public class GetCallOrderInfoRequest {
    //设备ID
    private String devId;
    private String kdsId = null;

    public GetCallOrderInfoRequest() {
        devId = AppPrefs.getDevId();
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getKdsId() {
        return kdsId;
    }

    public void setKdsId(String kdsId) {
        this.kdsId = kdsId;
    }
}
