/*
 * Deletes old daily log files from the configured log directory each time the service handles an
 * intent. It builds the set of `yyyyMMdd.txt` names for today and for each of the
 * `LogConfig.getKeepDays()` days before it. It then removes every entry in the directory whose
 * name is not in that set. Nothing is touched when external storage is not mounted.
 */
package com.pelribex.logfeedback;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

public class DelLogIntentService extends IntentService {

    public DelLogIntentService() {
        super("DelLogIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.w("DelLogIntentService", "sdcard unmounted,skip dump exception");
            return;
        }
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd");
        Set<String> needtimeset = new HashSet<String>();
        // The loop includes both ends, so it keeps `keepDays + 1` names; with `keepDays` of 2 it
        // keeps today, yesterday and the day before.
        for (int i = 0; i <= LogConfig.getKeepDays(); i++) {
            // Because the last multiplier is a long literal, the step from days to milliseconds
            // ends in long arithmetic before it is subtracted from the current time.
            needtimeset.add(fileNameFormat.format(currentTime - i * 24 * 60 * 60 * 1000l) + ".txt");
        }
        File file = new File(LogConfig.getLogDir());
        if (file.exists()) {
            File[] tempList = file.listFiles();
            if (tempList != null && tempList.length > 0) {
                for (int i = 0; i < tempList.length; i++) {
                    String name = tempList[i].getName();
                    if (name == null) {
                        continue;
                    } else {
                        Log.d("DelLogIntentService", name + "存在");
                    }
                    // Any entry whose name does not match a kept name is deleted, including files
                    // that are not logs.
                    if (!needtimeset.contains(name)) {
                        tempList[i].delete();//删除旧日志
                    }
                }
            }
        }
    }
}
