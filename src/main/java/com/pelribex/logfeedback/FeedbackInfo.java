/*
 * Carries the sender's details for one upload. Every field except filePath is fixed by the
 * constructor, and filePath stays null until LogConfig.upload sets it to the zip it has just
 * written.
 */
package com.pelribex.logfeedback;

/**
 * What a log upload says about its sender; filePath is the zip of the logs.
 */
public class FeedbackInfo {
    private final String tel;
    private final String version;
    private final String shopName;
    private final String title;
    private final String creatorName;
    private final String content;
    /**
     * Not final, because the zip exists only after upload writes it, which is after the info was
     * built.
     */
    private String filePath;

    public FeedbackInfo(String tel, String version, String shopName, String title, String creatorName, String content) {
        this.tel = tel;
        this.version = version;
        this.shopName = shopName;
        this.title = title;
        this.creatorName = creatorName;
        this.content = content;
    }

    public String getTel() {
        return tel;
    }

    public String getVersion() {
        return version;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
