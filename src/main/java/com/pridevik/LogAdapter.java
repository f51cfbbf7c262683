package com.pridevik;

/**
 * Where log lines go; isLoggable decides for each priority and tag.
 */
public interface LogAdapter {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
