/*
 * Reports whether a call comes within one second of the previous call, and every call resets the
 * timestamp.
 */
package cn.com.pelribex.xiaomancall.utils;

/**
 * 快速点击操作工具类
 */
public class FastClickUtils {

    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime <= 1 * 1000;
        lastClickTime = time;
        return flag;
    }

}
