package cn.com.pelribex.xiaomancall.utils;

/**
 * Desc:ip地址校验工具类
 */
public class IpValidator {

    /**
     * True for a dotted IPv4 address: four decimal parts of 0 to 255, such as "127.0.0.1".
     */
    public static boolean isValidIp(String ip) {
        if (ip == null) {
            return false;
        }
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
