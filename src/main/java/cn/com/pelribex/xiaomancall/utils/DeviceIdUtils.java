/*
 * Returns a device id kept in a properties file, creating a random one when none can be read.
 * Every call writes the result both to that file and to AppPrefs.
 */
package cn.com.pelribex.xiaomancall.utils;

import android.text.TextUtils;

import cn.com.pelribex.xiaomancall.StoragePaths;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.UUID;

public class DeviceIdUtils {

    public static String getDeviceId() {
        String deviceId = readDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            // A UUID without hyphens is 32 hex digits, and the next step cuts it to the first 16
            // and uppercases them. An id of 16 characters or fewer is kept unchanged, case
            // included.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        if (deviceId.length() > 16) {
            deviceId = deviceId.substring(0, 16).toUpperCase();
        }
        AppPrefs.setDevId(deviceId);
        saveDeviceId(deviceId);
        return deviceId;
    }

    private static void saveDeviceId(String deviceId) {
        try {
            Properties pro = new Properties();
            pro.setProperty("device_id", deviceId);//key：属性  value：属性值
            //关闭流
            try (FileOutputStream fos = new FileOutputStream(StoragePaths.codePropertiesPath)) {
                pro.store(fos, "");//第二个参数为空字符串
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readDeviceId() {
        try {
            Properties pro = new Properties();
            FileInputStream fis = new FileInputStream(StoragePaths.codePropertiesPath);
            //加载输入流
            pro.load(fis);
            fis.close();
            return pro.getProperty("device_id");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
