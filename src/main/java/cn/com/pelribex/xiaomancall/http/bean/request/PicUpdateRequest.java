/*
 * Request body for the picture update call. It carries the device ID plus two picture codes:
 * picCode and picCodeForXiaoMan. Both codes start as empty strings for the first call, and the
 * constructor fills devId from AppPrefs.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

import cn.com.pelribex.xiaomancall.utils.AppPrefs;

/**
 * Description : 图片更新请求
 */
public class PicUpdateRequest {
    // 第一次传空
    private String picCode = "";
    // 小满屏
    private String picCodeForXiaoMan = "";
    // 设备ID
    private String devId;

    /**
     * The device ID is read once here, so a later change in AppPrefs does not reach an instance
     * that already exists.
     */
    public PicUpdateRequest() {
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

    public String getPicCodeForXiaoMan() {
        return picCodeForXiaoMan;
    }

    public void setPicCodeForXiaoMan(String picCodeForXiaoMan) {
        this.picCodeForXiaoMan = picCodeForXiaoMan;
    }
}
