/*
 * Device registration response. It holds protocol and current version strings, the shop name, a
 * voice file URL, and a boxed Boolean isBGY flag.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

/**
 * Description : 设备注册接口数据
 */
public class RegResponse {
    // 协议版本号
    private String protocolVersion;
    //  当前版本号
    private String cyVersion;
    //店铺名称
    private String shopName;
    /**
     * Boxed Boolean that starts as false, but setBGY can store null. Unboxing a null in a
     * condition throws.
     */
    private Boolean isBGY = false;
    // 播放文件
    private String  voiceFileUrl;

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getCyVersion() {
        return cyVersion;
    }

    public void setCyVersion(String cyVersion) {
        this.cyVersion = cyVersion;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getVoiceFileUrl() {
        return voiceFileUrl;
    }

    public void setVoiceFileUrl(String voiceFileUrl) {
        this.voiceFileUrl = voiceFileUrl;
    }

    /**
     * The accessor pair is named getBGY/setBGY rather than after the field, and the getter returns
     * the boxed value as stored.
     */
    public Boolean getBGY() {
        return isBGY;
    }

    public void setBGY(Boolean BGY) {
        isBGY = BGY;
    }
}
