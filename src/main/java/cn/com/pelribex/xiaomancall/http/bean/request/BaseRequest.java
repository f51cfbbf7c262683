/*
 * Request body carrying a picture code and the device ID. The picture code starts empty for the
 * first call, and devId is filled from AppPrefs when the object is built.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

import cn.com.pelribex.xiaomancall.utils.AppPrefs;

/**
 * Description : 手动请求入参
 */
public class BaseRequest {
    // 第一次传空
    private String picCode = "";
    // 设备ID
    private String devId;

    {
        // Instance initializers run before any constructor body, so every instance starts with the
        // stored device ID.
        devId = AppPrefs.getDevId();
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }
}
