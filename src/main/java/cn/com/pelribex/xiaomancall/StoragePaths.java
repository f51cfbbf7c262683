/*
 * Builds fixed paths under the external storage root for the app's folder, its export, log and apk
 * subfolders, a properties file and a phone-call folder, and createDirs makes any of the four
 * folders that are absent.
 */
package cn.com.pelribex.xiaomancall;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/tcsl_xiaoman_call";
    public static final String exportDir = rootDir + "/export";
    public static final String logDir = rootDir + "/log";  // 日志
    public static final String apkDir = rootDir + "/apk";
    private static final String[] dirs = new String[] { rootDir, exportDir, logDir, apkDir };
    public static final String mobileCallPath = Environment.getExternalStorageDirectory().getPath() + getMobileCallSuffix();
    public static final String codePropertiesPath = rootDir + "/code.properties";

    public static void createDirs() {
        // File.mkdir creates only one level, so rootDir must stay first in dirs for the subfolders
        // to be made; a failed mkdir is ignored.
        for (String path : dirs) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
        }
    }

    public static String getMobileCallSuffix() {
        return "/mobilecall/";
    }
}
