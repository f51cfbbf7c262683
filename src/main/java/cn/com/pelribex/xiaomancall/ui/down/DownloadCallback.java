/*
 * Receives a download dialog's outcome: the saved file, or an error message.
 */
package cn.com.pelribex.xiaomancall.ui.down;

import java.io.File;

public interface DownloadCallback{
    void onDownloaded(File file);
    void onFailed(String error);
}
