/*
 * Device registration request body. The instance initializer fills devId from AppPrefs, and
 * isXiaoMan is an int flag that reads 0 until a caller sets it.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

import cn.com.pelribex.xiaomancall.utils.AppPrefs;

/**
 * Description : 设备注册入参
 */
public class RegDevRequest {

    //设备ID
    private String devId;

    //是否是小满屏
    private int isXiaoMan;

    {
        devId = AppPrefs.getDevId();
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getIsXiaoMan() {
        return isXiaoMan;
    }

    public void setIsXiaoMan(int isXiaoMan) {
        this.isXiaoMan = isXiaoMan;
    }
}
