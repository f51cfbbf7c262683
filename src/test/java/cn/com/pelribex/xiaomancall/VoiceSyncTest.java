package cn.com.pelribex.xiaomancall;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertTrue;

public class VoiceSyncTest extends AppTest {
    /**
     * Keeps the last percentage seen. It starts empty, so the endsWith check fails if the dialog
     * never showed one.
     */
    private String progress = "";

    /** Watches the sync dialog's progress text while waiting for the toast. */
    private void awaitToast(SettingActivity settings, String text) {
        await(text, () -> {
            Fragment dialog = settings.getSupportFragmentManager().findFragmentByTag("DownLoadDialog");
            if (dialog != null && dialog.getView() != null) {
                // The dialog's second child is read as its progress text, and only values such as
                // 42% are kept.
                CharSequence shown = ((TextView) ((ViewGroup) dialog.getView()).getChildAt(1)).getText();
                if (shown != null && shown.toString().matches("\\d+%")) {
                    progress = shown.toString();
                }
            }
            return text.equals(toast());
        });
    }

    @Test
    public void syncDownloadsEveryPromptFileOrReportsAMissingOne() throws Exception {
        prefs().edit().putString("ProtocolVersion", "1.1.3.5").commit();
        MainActivity main = launch();
        SettingActivity settings = openSettings(main);

        settings.findViewById(R.id.ll_synvoice).performClick();
        await("toast", () -> "当前声音文件路径为空，请先进行连接测试！！".equals(toast()));

        connect(settings, "127.0.0.1");
        await("connected", () -> "连接成功".equals(toast()));
        File prompt = new File(StoragePaths.mobileCallPath, "qingqucan.mp3");
        // Delete must succeed, which proves the connection step put the file there.
        assertTrue(prompt.delete());

        settings.findViewById(R.id.ll_synvoice).performClick();
        awaitToast(settings, "同步成功");
        assertTrue(prompt.isFile());
        assertTrue(progress, progress.endsWith("%"));
        // The trailing space marks the end of the path, with an empty body after it, so
        // qingqucan.mp3 cannot match.
        assertTrue(heard("/cy7/voice/qing.mp3 "));

        // With the file gone from the folder the server reads from, the request for it fails and
        // the sync has to report the missing file.
        assertTrue(new File("target/voice/hao.mp3").delete());
        settings.findViewById(R.id.ll_synvoice).performClick();
        awaitToast(settings, "同步失败: 部分语音文件未找到或命名不正确");
    }
}
