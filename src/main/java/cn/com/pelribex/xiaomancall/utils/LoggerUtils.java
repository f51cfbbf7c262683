/*
 * Writes a debug message both to logcat under a fixed tag and to LogConfig's log.
 */
package cn.com.pelribex.xiaomancall.utils;

import android.util.Log;

import com.pelribex.logfeedback.LogConfig;

public class LoggerUtils {

    public static void logDebug(String msg){
        Log.d("TcslLoggerUtils",msg);
        LogConfig.log(msg);
    }
}
