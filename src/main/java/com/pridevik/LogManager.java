package com.pridevik;

import android.util.Log;

/**
 * The logger facade of the app: LogManager.log writes through every filter added.
 */
public final class LogManager {
    private static final Logger logger = new LoggerImpl();
    private static final String TAG = "Pridevik";

    private LogManager() {
    }

    /**
     * Adds an adapter that writes to android.util.Log the lines the filter lets through.
     */
    public static void addFilter(final LogFilter filter) {
        logger.addAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return filter.shouldLog(priority, tag);
            }

            @Override
            public void log(int priority, String tag, String message) {
                Log.println(priority, tag == null ? TAG : tag, message);
            }
        });
    }

    public static void log(Object msg) {
        logger.log(msg);
    }
}
