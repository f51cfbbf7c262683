package com.pelribex.logfeedback;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the log feedback library: keeps the settings and deletes old log files.
 */
public class LogFeedbackManager {

    /**
     * @param logDir   the folder of the day files (yyyyMMdd.txt)
     * @param keepDays how many days before today keep their file
     */
    public static void init(Context context, String logDir, int keepDays) {
        LogConfig.init(logDir, keepDays);
        context.startService(new Intent(context, DelLogIntentService.class));
    }
}
