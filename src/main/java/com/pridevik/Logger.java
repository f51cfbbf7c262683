package com.pridevik;

/**
 * A logger that hands each message to the adapters added to it.
 */
public interface Logger {
    void log(Object msg);

    void addAdapter(LogAdapter adapter);
}
