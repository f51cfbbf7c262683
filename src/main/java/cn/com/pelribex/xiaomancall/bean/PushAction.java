package cn.com.pelribex.xiaomancall.bean;

/**
 * PUSH_REFRESH is the push action that tells the call screen to refresh.
 */
public class PushAction {
    /**
     * 刷新叫号屏幕信号
     */
    public static final String PUSH_REFRESH = "refresh";
}
