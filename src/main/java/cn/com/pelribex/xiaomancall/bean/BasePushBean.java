package cn.com.pelribex.xiaomancall.bean;

/**
 * One message of the push channel: the action (see PushAction) and its data.
 */
public class BasePushBean<T> {
    private String pushAction;
    private T data;

    public String getPushAction() {
        return pushAction;
    }

    public T getData() {
        return data;
    }
}
