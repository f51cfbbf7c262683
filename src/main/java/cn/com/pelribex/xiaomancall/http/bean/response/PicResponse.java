/*
 * Response of the picture update call, describing what the screen shows. It holds picture codes
 * and URLs, a list of BannerBean carousel entries, the carousel interval, a video URL, a show
 * type, and XiaoMan, logo, QR-code and master image fields. Defaults keep an unfilled response
 * usable: picUrls starts as an empty list, picLoopInterval as 2 seconds, and showType as 3. The
 * other fields are null until set.
 */
package cn.com.pelribex.xiaomancall.http.bean.response;

import cn.com.pelribex.xiaomancall.http.bean.request.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 图片更新接口返回
 */
public class PicResponse {
    /**
     * 图片编号
     */
    private String picCode;
    /**
     * 图片地址
     */
    private String picUrl;
    /**
     * Starts as an empty list, so a read before any set yields no entries rather than null.
     * setPicUrls can still replace it with null.
     */
    private List<BannerBean> picUrls = new ArrayList<>();
    /**
     * 轮播图片间隔（单位（秒））
     */
    private int picLoopInterval = 2;
    /**
     * 视频地址
     */
    private String videoUrl;
    //左图  1 图 2 视频 3 全是图 4全是视频
    private int showType = 3;
    /**
     * 右侧图-小满屏
     */
    private String picCodeForXiaoMan;
    /**
     * 右侧图-小满屏-轮播小图标
     */
    private String picUrlForXiaoMan;
    /**
     * logo图  - 0:无该门店logo图
     */
    private String urlForLogo;
    //右下角二维码   -  0:该门店无二维码 :http地址 - 否则
    private String urlQRCode;
    //右侧master码  - 0:无该门店master码 :http地址 - 否则
    private String urlMaster;
    //最新的左侧图(多图)编号,指定为每日的图
    private String picLoopCode;

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the list itself, not a copy, so a caller that modifies it changes this response.
     */
    public List<BannerBean> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<BannerBean> picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * Returns 2 when the response never sets the interval.
     */
    public int getPicLoopInterval() {
        return picLoopInterval;
    }

    public void setPicLoopInterval(int picLoopInterval) {
        this.picLoopInterval = picLoopInterval;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns 3 unless set. The setter stores any int as given, so values outside 1–4 pass through
     * unchecked.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getPicLoopCode() {
        return picLoopCode;
    }

    public void setPicLoopCode(String picLoopCode) {
        this.picLoopCode = picLoopCode;
    }

    public String getPicCodeForXiaoMan() {
        return picCodeForXiaoMan;
    }

    public void setPicCodeForXiaoMan(String picCodeForXiaoMan) {
        this.picCodeForXiaoMan = picCodeForXiaoMan;
    }

    public String getPicUrlForXiaoMan() {
        return picUrlForXiaoMan;
    }

    public void setPicUrlForXiaoMan(String picUrlForXiaoMan) {
        this.picUrlForXiaoMan = picUrlForXiaoMan;
    }

    /**
     * The field notes use the string "0" to mean the shop has no such image. A null or empty check
     * alone therefore does not detect absence; this applies to urlQRCode and urlMaster too.
     */
    public String getUrlForLogo() {
        return urlForLogo;
    }

    public void setUrlForLogo(String urlForLogo) {
        this.urlForLogo = urlForLogo;
    }

    public String getUrlQRCode() {
        return urlQRCode;
    }

    public void setUrlQRCode(String urlQRCode) {
        this.urlQRCode = urlQRCode;
    }

    public String getUrlMaster() {
        return urlMaster;
    }

    public void setUrlMaster(String urlMaster) {
        this.urlMaster = urlMaster;
    }
}
