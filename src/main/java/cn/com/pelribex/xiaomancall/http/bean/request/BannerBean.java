/*
 * Holds one carousel entry for the picture list: a single image URL, read and written through a
 * plain accessor pair.
 */
package cn.com.pelribex.xiaomancall.http.bean.request;

/**
 * Description : 展示的列表类
 */
public class BannerBean {
    private String picLoopUrl;

    public String getPicLoopUrl() {
        return picLoopUrl;
    }

    public void setPicLoopUrl(String picLoopUrl) {
        this.picLoopUrl = picLoopUrl;
    }
}
