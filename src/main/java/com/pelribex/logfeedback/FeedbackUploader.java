/*
 * Uploads a zipped log file with feedback details to a fixed HTTPS endpoint and reports the
 * outcome through an `UploadCallback`. `upload` first validates the file on the caller's thread
 * and reports codes -1 to -3 on failure. A new thread then builds a `LogFeedBack` holding the file
 * bytes, serializes it into a form body and enqueues the request on the shared OkHttp client.
 * OkHttp then calls `onFailure` or `onResponse` on this singleton, and these read the callback
 * back from the request tag and report success, -4 for a timeout or -5 for other errors.
 */
package com.pelribex.logfeedback;

import android.text.TextUtils;

import cn.com.pelribex.dbi.model.LogFeedBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:日志反馈上传类
 */
public class FeedbackUploader implements Callback {


    /**
     * Shared by all uploads; each of its connect, write and read timeouts is 10 seconds, and a
     * timeout reaches `onFailure` as a `SocketTimeoutException`.
     */
    private OkHttpClient client;
    private static FeedbackUploader instance;
    /**
     * Used only for reporting validation failures; network results use the callback stored as the
     * request tag instead.
     */
    private UploadCallback callback;

    private FeedbackUploader() {
        initClient();
    }

    private void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);// 设置连接超时时间
        builder.writeTimeout(10, TimeUnit.SECONDS);// 设置写的超时时间
        builder.readTimeout(10, TimeUnit.SECONDS);//设置读取超时时间
        client = builder.build();
    }

    /**
     * Creates the instance on first use, checking again inside the class lock so that two threads
     * calling first at the same time still build one instance.
     */
    public static FeedbackUploader getInstance() {
        if (instance == null) {
            synchronized (FeedbackUploader.class) {
                if (instance == null) {
                    instance = new FeedbackUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 上传日志到服务器
     */
    public void upload(final FeedbackInfo info, UploadCallback callback) {
        this.callback = callback;
        // The checks run in this order, and the first one that fails reports its code and stops
        // the upload: -1 when the path is empty or doesn't end in `.zip`, -2 when it is not an
        // existing regular file, -3 when it has zero length.
        if (!isZip(info)) {
            if (this.callback != null)
                this.callback.onError(this.callback, -1, "日志必须为zip文件！");
            return;
        }
        if (!fileExists(info)) {
            if (this.callback != null)
                this.callback.onError(this.callback, -2, "日志文件不存在！");
            return;
        }
        if (!hasContent(info)) {
            if (this.callback != null)
                this.callback.onError(this.callback, -3, "日志文件为空");
            return;
        }
        // Reading the whole file and enqueueing happen off the caller's thread, and `upload`
        // returns before any result is known.
        new Thread() {
            @Override
            public void run() {
                LogFeedBack feedBack = buildFeedback(info, callback);
                // A null result means `buildFeedback` has already reported -5 for a read error.
                if (feedBack == null) {
                    return;
                }
                FormBody.Builder formBody = new FormBody.Builder();
                // The server receives the whole feedback, log bytes included, as one serialized
                // string in the form field `logFeedBack`.
                formBody.add("logFeedBack", FeedbackSerializer.serialize(feedBack));
                FormBody body = formBody.build();

                Request.Builder builder = new Request.Builder();
                builder.url("https://feedback.example:9002/cy7server/dbi/feedback/uploadlogfeedback");
                builder.post(body);
                // Each upload carries its own callback, so a later upload can't take its result.
                builder.tag(UploadCallback.class, callback);
                Request request = builder.build();

                client.newCall(request).enqueue(FeedbackUploader.this);
            }
        }.start();

    }

    private boolean hasContent(FeedbackInfo info) {
        File logFile = new File(info.getFilePath());
        // This check runs only after `fileExists` has passed, so a length of zero here means an
        // empty file.
        return logFile.length() != 0;
    }

    private boolean fileExists(FeedbackInfo info) {
        File logFile = new File(info.getFilePath());
        return logFile.exists() && logFile.isFile();
    }

    private boolean isZip(FeedbackInfo info) {
        String filePath = info.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // The suffix match is case-sensitive, so `LOG.ZIP` is rejected with -1.
        if (!filePath.endsWith(".zip")) {
            return false;
        }
        return true;
    }

    /**
     * 组建反馈LogFeedback对象
     */
    private LogFeedBack buildFeedback(FeedbackInfo info, UploadCallback callback) {
        // Most fields are fixed values and only the text fields come from `info`; the shop id 120
        // is also used to build the work code.
        LogFeedBack logFeedBack = new LogFeedBack();
        logFeedBack.setCode("1");
        logFeedBack.setContent(info.getContent());
        logFeedBack.setCreateTime(new Date());
        logFeedBack.setCreatorId(1);
        logFeedBack.setCreatorName(info.getCreatorName());
        logFeedBack.setDataBackup(null);
        logFeedBack.setEmailStatus(true);
        logFeedBack.setFileName(null);
        logFeedBack.setFilePath(null);
        logFeedBack.setScreenShot(null);
        logFeedBack.setId(1);
        logFeedBack.setLevel(1);
        logFeedBack.setModifyName(null);
        logFeedBack.setScreenShot(null);
        logFeedBack.setServerIp(null);
        logFeedBack.setShopId(120);
        logFeedBack.setShopName(info.getShopName());
        logFeedBack.setStatus(1);
        logFeedBack.setSubCode("1");
        logFeedBack.setSubVersion(info.getVersion());
        logFeedBack.setTel(info.getTel());
        logFeedBack.setTitle(info.getTitle());
        logFeedBack.setType(1);
        logFeedBack.setVersion(info.getVersion());
        logFeedBack.setWorkCode(createWorkCode(120));

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(info.getFilePath());
            // The buffer is sized from `available()` and filled by a single `read`.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            logFeedBack.setErrorLog(bytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file disappeared after validation, the feedback is still returned and sent
            // without error log bytes.
            return logFeedBack;
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(callback, -5, e.toString());
            }
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logFeedBack;
    }

    /**
     * For shop 120 this gives `120-`, then today's date as `yyMMdd`, then `-001`.
     */
    private String createWorkCode(int shopId) {
        return shopId + "-" + new SimpleDateFormat("yyMMdd").format(System.currentTimeMillis()) + "-001";
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The callback is taken from the request itself, so concurrent uploads each notify their
        // own caller.
        UploadCallback callback = call.request().tag(UploadCallback.class);
        if (callback != null) {
            if (e instanceof SocketTimeoutException) {
                callback.onError(callback, -4, "网络链接超时");
            } else {
                callback.onError(callback, -5, e.toString());
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        UploadCallback callback = call.request().tag(UploadCallback.class);
        // Only the status code is read, so the body is closed at once.
        response.close();
        if (callback != null) {
            // Only status 200 counts as success; any other code, such as 204, is reported as -5
            // with the code in the message.
            if (response.code() == 200) {
                callback.onSuccess(callback);
            } else {
                callback.onError(callback, -5, "网络错误码：" + response.code());
            }
        }
    }

    /**
     * Each method receives its own callback instance as an argument, so one listener object can
     * tell which registration fired.
     */
    public interface UploadCallback {
        void onSuccess(UploadCallback callback);

        void onError(UploadCallback callback, int errorCode, String message);
    }
}
