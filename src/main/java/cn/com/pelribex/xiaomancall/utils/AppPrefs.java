/*
 * Gives named, typed access to settings kept in one SharedPreferences file through SharedPrefs,
 * and each getter supplies its default when the key is absent. Some values are derived: the device
 * id falls back to DeviceIdUtils, the server URLs are built from the stored IP, and the display
 * time is turned into milliseconds. The KDS settings screen reads and writes the KDS id and the
 * enable flag.
 */
package cn.com.pelribex.xiaomancall.utils;

import android.text.TextUtils;

import cn.com.pelribex.xiaomancall.base.MyApplication;

/**
 * Desc:SharedPreferences数据存取工具类
 */

public class AppPrefs {
    /**
     * Created when the class is first used, so MyApplication.getInstance() must already return the
     * application by then.
     */
    private static SharedPrefs prefs = SharedPrefs.getInstance(MyApplication.getInstance(), "xiaoman");

    public static String getDevId() {
        String devId = prefs.getString("DevID");
        if (TextUtils.isEmpty(devId)) {
            // DeviceIdUtils also stores the new id through setDevId, so later calls read it back
            // from the preferences.
            devId = DeviceIdUtils.getDeviceId();
        }
        return devId;
    }

    /**
     * Setters that pass no isSync write asynchronously. Those that pass true commit
     * synchronously.
     */
    public static void setDevId(String value) {
        prefs.putString("DevID", value);
    }

    public static String getIp() {
        return prefs.getString("Ip", "192.168.0.1");
    }

    public static void setIp(String value) {
        prefs.putString("Ip", value);
    }

    //是否启动
    public static boolean isAvailable() {
        return prefs.getBoolean("isAvailable", true);
    }

    public static int getSizeModel() {
        return prefs.getInt("size_model", 2);
    }

    public static String getServerUrl() {
        return "http://" + getIp() + ":7001";
    }

    public static String getOrderUrl() {
        return "http://" + getIp() + ":7001/cy7/canyin/ordererreceive/";
    }

    public static void setProtocolVersion(String value) {
        prefs.putString("ProtocolVersion", value, true);
    }

    public static String getProtocolVersion() {
        return prefs.getString("ProtocolVersion");
    }

    /**
     * Compares the stored protocol version with the given one as compareTo does, part by part as
     * numbers, so 1.1.3.10 comes after 1.1.3.3. A missing part counts as 0, so a missing version
     * is older than any.
     */
    public static int compareProtocolVersion(String version) {
        // Both sides are padded to the longer length, so "1.2" and "1.2.0" compare as equal, while
        // "1.10" against "1.9" returns a positive value.
        String[] stored = getProtocolVersion().split("\\.");
        String[] given = version.split("\\.");
        for (int i = 0; i < Math.max(stored.length, given.length); i++) {
            int diff = Integer.compare(versionPart(stored, i), versionPart(given, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // At most nine digits are parsed, which always fits in an int. A part that is longer, or
        // that has any non-digit such as "3a", counts as 0.
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }

    public static void setShopName(String value) {
        prefs.putString("shopName", value, true);
    }

    public static String getShopName() {
        return prefs.getString("shopName", "");
    }

    public static void setOrderCode(String value) {
        prefs.putString("orderCode", value, true);
    }

    public static void setBsIdForNow(long value) {
        prefs.putLong("bsIdForNow", value, true);
    }

    public static long getBsIdForNow() {
        // Reads back -1 until a value has been stored.
        return prefs.getLong("bsIdForNow", -1);
    }

    public static void setAvailable(boolean value) {
        prefs.putBoolean("isAvailable", value);
    }

    public static int getVoiceVersion() {
        return prefs.getInt("voiceVersion", 0);
    }

    public static void setVoiceVersion(int value) {
        prefs.putInt("voiceVersion", value);
    }

    public static void setCalledData(String calledData) {
        prefs.putString("calledData", calledData, true);
    }

    public static String getCalledData() {
        return prefs.getString("calledData", null);
    }

    public static void setVoiceFileUrl(String voiceFileUrl) {
        prefs.putString("voiceFileUrl", voiceFileUrl, true);
    }

    public static String getVoiceFileUrl() {
        return prefs.getString("voiceFileUrl", null);
    }

    public static void setEatIn(Boolean eatInFlag) {
        prefs.putBoolean("eatIn", eatInFlag, true);
    }

    public static Boolean getEatIn() {
        // The eat-in, take-out, outgoing and take-their flags all default to true when never set.
        return prefs.getBoolean("eatIn", true);
    }

    public static void setTakeOut(Boolean takeOutFlag) {
        prefs.putBoolean("takeOut", takeOutFlag, true);
    }

    public static Boolean getTakeOut() {
        return prefs.getBoolean("takeOut", true);
    }

    public static void setOutGoing(Boolean outGoingFlag) {
        prefs.putBoolean("outGoing", outGoingFlag, true);
    }

    public static Boolean getOutGoing() {
        return prefs.getBoolean("outGoing", true);
    }

    public static void setTakeTheir(Boolean takeTheirFlag) {
        prefs.putBoolean("takeTheir", takeTheirFlag, true);
    }

    public static Boolean getTakeTheir() {
        return prefs.getBoolean("takeTheir", true);
    }

    public static int getCheckedStyle() {
        return prefs.getInt("checkedStyle", 1);
    }

    public static void setIsBGY(Boolean isBgy) {
        prefs.putBoolean("isBGY", isBgy, true);
    }

    public static String getKdsId() {
        // "-1" stands for no KDS chosen, and the KDS screen writes it when the feature is turned
        // off.
        return prefs.getString("kds_id", "-1");
    }

    public static void setKdsId(String kdsId) {
        prefs.putString("kds_id", kdsId, true);
    }

    public static void setEnableKds(Boolean kdsFlag) {
        prefs.putBoolean("enableKds", kdsFlag, true);
    }

    public static Boolean getEnableKds() {
        // KDS starts disabled until the settings screen turns it on.
        return prefs.getBoolean("enableKds", false);
    }

    public static Boolean isOpenVoice() {
        return prefs.getBoolean("isOpenVoice", false);
    }

    public static void setOpenVoice(Boolean isOpen) {
        prefs.putBoolean("isOpenVoice", isOpen);
    }

    public static int getShowTime() {
        return prefs.getInt("show_time", 5);
    }

    public static void setShowTime(int time) {
        prefs.putInt("show_time", time, true);
    }

    public static int getTimePosition() {
        return prefs.getInt("time_position", 5);
    }

    public static void setTimePosition(int position) {
        prefs.putInt("time_position", position, true);
    }

    public static long getShowTimeMillis() {
        // Show time is in minutes, so the default 5 gives 5 * 60 * 1000 = 300000 ms. The product
        // is computed in int before it is widened to long.
        return getShowTime() * 60 * 1000;
    }

}
