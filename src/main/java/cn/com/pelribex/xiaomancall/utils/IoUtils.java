package cn.com.pelribex.xiaomancall.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Desc:流关闭工具类
 */
public class IoUtils {

    /**
     * Closes each stream that is not null and ignores what closing throws.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
