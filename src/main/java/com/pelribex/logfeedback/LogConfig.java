/*
 * Keeps the folder and retention days that init stores, appends log lines to per-day files, and
 * zips and sends the folder. log, clearLogs and zipLogs are synchronized on the class, so a zip
 * never holds a half-written line and clearing never runs in the middle of either.
 */
package com.pelribex.logfeedback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.Observable;

/**
 * The log folder and its day files: lines are appended to yyyyMMdd.txt, and upload sends the
 * folder zipped to the feedback server.
 */
public class LogConfig {
    private static String logDir;
    private static int keepDays;

    static void init(String dir, int days) {
        logDir = dir;
        keepDays = days;
    }

    public static String getLogDir() {
        return logDir;
    }

    public static int getKeepDays() {
        return keepDays;
    }

    /**
     * Appends one time-stamped line to today's file; does nothing before init.
     */
    public static synchronized void log(String msg) {
        if (logDir == null) {
            return;
        }
        File dir = new File(logDir);
        dir.mkdirs();
        Date now = new Date();
        // One Date serves both the file name and the line's stamp, so the file and the stamp never
        // disagree around midnight.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt");
        // Opens in append mode and closes after each line; a write error is only printed, and that
        // line is lost.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void clearLogs() {
        File[] files = new File(logDir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Zips the log files beside the folder and posts them with the info. Emits the info and
     * completes on success; fails with a FeedbackException that carries the server's message.
     */
    public static Observable<Object> upload(final FeedbackInfo info) {
        // Nothing runs until subscription, and then it runs on the subscriber's thread; an
        // IOException from zipLogs reaches the subscriber as an error, since create passes on what
        // its body throws.
        return Observable.create(emitter -> {
            // Written beside the folder, so logs becomes logs.zip and the archive is never zipped
            // into itself.
            File zip = new File(logDir + ".zip");
            zipLogs(zip);
            info.setFilePath(zip.getAbsolutePath());
            FeedbackUploader.getInstance().upload(info, new FeedbackUploader.UploadCallback() {
                @Override
                public void onSuccess(FeedbackUploader.UploadCallback callback) {
                    emitter.onNext(info);
                    emitter.onComplete();
                }

                @Override
                public void onError(FeedbackUploader.UploadCallback callback, int errorCode, String message) {
                    // tryOnError drops the error instead of raising it as undeliverable if the
                    // subscriber has already disposed; errorCode is not passed on.
                    emitter.tryOnError(new FeedbackException(message));
                }
            });
        });
    }

    private static synchronized void zipLogs(File zip) throws IOException {
        File[] files = new File(logDir).listFiles();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // When the folder cannot be listed, the zip is closed with no entries.
            if (files == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Entries are named by file name alone, so the archive is flat.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
