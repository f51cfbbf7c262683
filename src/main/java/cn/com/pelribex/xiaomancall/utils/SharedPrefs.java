package cn.com.pelribex.xiaomancall.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.SimpleArrayMap;

/**
 *  SharedPreferences读写工具类
 */
public class SharedPrefs {

        /**
         * One wrapper per preferences file name. Later getInstance calls return the cached wrapper
         * and ignore the context passed in.
         */
        private static SimpleArrayMap<String, SharedPrefs> instances = new SimpleArrayMap<>();

        private SharedPreferences preferences;

        /**
         * Throws to block the no-arg constructor, even when called through reflection.
         */
        private SharedPrefs() {
            throw new RuntimeException("u cannot init me...");
        }

        private SharedPrefs(Context context, String spName) {
            preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }

        /**
         * Return the single {@link SharedPrefs} instance
         *
         * @return the single {@link SharedPrefs} instance
         */
        public static SharedPrefs getInstance(Context context, String spName) {
            // A null, empty or all-whitespace name falls back to the "spUtils" file.
            if (isBlank(spName)) {
                spName = "spUtils";
            }
            SharedPrefs sp = instances.get(spName);
            if (sp == null) {
                sp = new SharedPrefs(context, spName);
                instances.put(spName, sp);
            }
            return sp;
        }

        /**
         * Put string value into preferences.
         *
         * @param key   The key of preference.
         * @param value The value of preference.
         * @param isSync true 同步  false 异步(推荐使用)
         */
        public void putString(String key, String value,boolean isSync) {
            // commit writes to disk before returning, and its boolean result is ignored here.
            // apply returns at once and writes later.
            if(isSync){
                preferences.edit().putString(key, value).commit();
            }else{
                preferences.edit().putString(key, value).apply();
            }
        }

        public void putString(String key, String value) {
            putString(key,value,false);
        }

        /**
         * 获取string类型的值
         * @param key
         * @return
         */
        public String getString(String key) {
            // Returns "" rather than null for a missing key, so callers test with isEmpty.
            return getString(key, "");
        }

        /**
         * 获取string类型的值
         * @param key
         * @param defaultValue
         * @return
         */
        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        /**
         *
         * @param key    The key of preference.
         * @param value  The value of preference.
         * @param isSync true 同步  false 异步(推荐使用)
         */
        public void putInt(String key, int value,boolean isSync) {
            // Same sync/async rule as putString.
            if(isSync){
                preferences.edit().putInt(key, value).commit();
            }else{
                preferences.edit().putInt(key, value).apply();
            }
        }

        public void putInt(String key, int value){
            putInt(key,value,false);
        }

        /**
         * Return the int value of preference
         *
         * @param key          The key of preference.
         * @param defaultValue The default value if the preference doesn't exist.
         * @return the int value of preference
         */
        public int getInt(String key, int defaultValue) {
            return preferences.getInt(key, defaultValue);
        }


        /**
         * There is no async shortcut for longs; callers always choose isSync.
         */
        public void putLong(String key, long value,boolean isSync) {
            if(isSync){
                preferences.edit().putLong(key, value).commit();
            }else {
                preferences.edit().putLong(key, value).apply();
            }
        }

        public long getLong(String key, long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }

        /**
         * Put boolean value into preferences.
         *
         * @param key   The key of preference.
         * @param value The value of preference.
         * @param isSync true 同步  false 异步(推荐使用)
         */
        public void putBoolean(String key, boolean value,boolean isSync) {
            if(isSync){
                preferences.edit().putBoolean(key, value).commit();
            }else{
                preferences.edit().putBoolean(key, value).apply();
            }
        }

        /**
         * Put boolean value into preferences.
         *
         * @param key   The key of preference.
         * @param value The value of preference.
         */
        public void putBoolean(String key, boolean value) {
            putBoolean(key,value,false);
        }

        /**
         * Return the boolean value of preference
         *
         * @param key          The key of preference.
         * @param defaultValue The default value if the preference doesn't exist.
         * @return the boolean value of preference
         */
        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }


        /**
         * 判断字符串是否空值
         * @param str
         * @return
         */
        private static boolean isBlank(final String str) {

            // null, "" and strings made only of whitespace all count as blank.
            if (str == null) return true;
            int strLen = str.length();
            for (int i = 0; i < strLen; ++i) {
                if (!Character.isWhitespace(str.charAt(i)))
                    return false;
            }
            return true;
        }
}
