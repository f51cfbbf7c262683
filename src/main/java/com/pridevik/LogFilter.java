package com.pridevik;

/**
 * Decides which log lines are written to android.util.Log.
 */
public interface LogFilter {
    boolean shouldLog(int priority, String tag);
}
