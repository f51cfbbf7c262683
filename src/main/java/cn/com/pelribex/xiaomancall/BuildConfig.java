package cn.com.pelribex.xiaomancall;

/**
 * The build constants an Android build generates; this build is the "normal" flavor.
 */
public final class BuildConfig {
    public static final String FLAVOR = "normal";
}
