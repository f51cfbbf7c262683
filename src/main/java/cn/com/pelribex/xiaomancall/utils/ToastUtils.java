/*
 * Shows short messages through one reused Toast per style, so a new message replaces the text of
 * the shown one instead of queueing another toast. When the checked style setting is 3, messages
 * go to a separate toast that is rotated 90 degrees and placed at the left edge, centred
 * vertically.
 */
package cn.com.pelribex.xiaomancall.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import cn.com.pelribex.xiaomancall.base.MyApplication;

/**
 * Desc:系统提示工具类
 */

public class ToastUtils {

    private static Toast toast;
    private static Toast rotatedToast;
    private static boolean enabled = true;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext = MyApplication.getInstance();

    /**
     * 显示提示信息
     *
     * @param srcText
     */
    public static void showToast(CharSequence srcText) {
        if (AppPrefs.getCheckedStyle() == 3) {
            if (enabled) {
                if (rotatedToast == null) {
                    rotatedToast = Toast.makeText(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
                }
                if (AppPrefs.getCheckedStyle() == 3) {
                    rotatedToast.getView().setRotation(90);
                    rotatedToast.getView().setElevation(100f);
                    rotatedToast.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0);
                }
                rotatedToast.setText(srcText);
                rotatedToast.show();
            }
        } else {
            if (enabled) {
                if (toast == null) {
                    toast = Toast.makeText(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
                }
                toast.setText(srcText);
                toast.show();
            }
        }
    }

    /**
     * 显示提示信息
     */
    public static void showToast(Context context, CharSequence srcText) {
        // This overload shares the toast field with the other one, so the duration is set by
        // whichever call creates it first. Later calls only change the text.
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            }
            toast.setText(srcText);
            toast.show();
        }
    }

}
