package com.pridevik;

import java.util.ArrayList;
import java.util.List;

class LoggerImpl implements Logger {

    private final ThreadLocal<String> threadTag = new ThreadLocal<>();
    private final List<LogAdapter> adapters = new ArrayList<>();

    @Override
    public void log(Object msg) {
        logFormatted(3, null, LogUtils.toLogString(msg));
    }

    public synchronized void printLog(int priority, String tag, String message, Throwable throwable) {
        if (throwable != null && message != null) {
            message += " : " + LogUtils.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = LogUtils.getStackTraceString(throwable);
        }
        if (LogUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    @Override
    public void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    private synchronized void logFormatted(int priority, Throwable throwable, String msg, Object... args) {
        String tag = popTag();
        String message = format(msg, args);
        printLog(priority, tag, message, throwable);
    }

    private String popTag() {
        String tag = threadTag.get();
        if (tag != null) {
            threadTag.remove();
            return tag;
        }
        return null;
    }

    private String format(String msg, Object... args) {
        return (args == null || args.length == 0) ? msg : String.format(msg, args);
    }
}
