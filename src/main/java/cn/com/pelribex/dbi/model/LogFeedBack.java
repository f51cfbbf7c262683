/*
 * Holds one feedback record in fields that are written only through setters. FeedbackSerializer
 * turns it into JSON with Gson, which reads the fields directly, so each field name is its JSON
 * key and renaming one changes what the server receives. Primitive fields are always written, as 0
 * or false when never set, while object fields left null are omitted under Gson's default.
 */
package cn.com.pelribex.dbi.model;

import java.util.Date;

/**
 * A log feedback record as the feedback server stores it; errorLog holds the zipped logs.
 */
public class LogFeedBack {
    private String code;
    private String content;
    /**
     * Written in Gson's default date format, since FeedbackSerializer registers no adapter.
     */
    private Date createTime;
    private long creatorId;
    private String creatorName;
    private String dataBackup;
    private boolean emailStatus;
    private String fileName;
    private String filePath;
    private String screenShot;
    /**
     * A primitive long, so an id that was never set goes out as 0 rather than being left out.
     */
    private long id;
    private int level;
    private String modifyName;
    private String serverIp;
    private long shopId;
    private String shopName;
    private int status;
    private String subCode;
    private String subVersion;
    private String tel;
    private String title;
    private int type;
    private String version;
    private String workCode;
    /**
     * Gson writes a byte array as a JSON array of numbers, so a zip of n bytes becomes a list of n
     * numbers in the payload.
     */
    private byte[] errorLog;

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDataBackup(String dataBackup) {
        this.dataBackup = dataBackup;
    }

    public void setEmailStatus(boolean emailStatus) {
        this.emailStatus = emailStatus;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setScreenShot(String screenShot) {
        this.screenShot = screenShot;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setSubVersion(String subVersion) {
        this.subVersion = subVersion;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    /**
     * Stores the array itself, not a copy, so changes made to it before serialization show up in
     * the JSON.
     */
    public void setErrorLog(byte[] errorLog) {
        this.errorLog = errorLog;
    }
}
