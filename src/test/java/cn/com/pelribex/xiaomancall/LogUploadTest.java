/*
 * Checks the feedback upload in settings. Without a prior connection test it only asks for one.
 * After connecting, today's log is zipped and posted, and the feedback server keeps the zip under
 * target/feedback. The local day file then no longer holds the logged registration. With the
 * feedback server stopped, the toast shows the connection exception.
 */
package cn.com.pelribex.xiaomancall;


import cn.com.pelribex.xiaomancall.ui.main.MainActivity;
import cn.com.pelribex.xiaomancall.ui.setting.SettingActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LogUploadTest extends AppTest {

    @Test
    public void logsAreZippedAndPostedThenCleared() throws Exception {
        MainActivity main = launch();
        SettingActivity settings = openSettings(main);

        settings.findViewById(R.id.ll_feedback).performClick();
        await("toast", () -> "当前组织信息为空，请先进行连接测试！！".equals(toast()));

        connect(settings, "127.0.0.1");
        await("connected", () -> "连接成功".equals(toast()));
        // Taken before the upload so the search below skips zips from earlier runs; the one-second
        // slack allows for coarse file timestamps.
        long before = System.currentTimeMillis();
        // the feedback stand-in takes the upload over HTTPS only
        settings.findViewById(R.id.ll_feedback).performClick();
        await("uploaded", () -> "上传成功".equals(toast()));

        File stored = Arrays.stream(new File("target/feedback").listFiles())
                .filter(f -> f.lastModified() >= before - 1000)
                .max(Comparator.comparingLong(File::lastModified)).orElse(null);
        assertNotNull(stored);
        // Logs are named by day as yyyyMMdd.txt, and the zip entry uses the same name.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".txt";
        try (ZipFile zip = new ZipFile(stored)) {
            String log = new String(zip.getInputStream(zip.getEntry(day)).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(log.contains("\"isXiaoMan\":1"));
        }
        File today = new File(StoragePaths.logDir, day);
        // Passes when the day file is gone or no longer holds the regdev line, so clearing may
        // either delete it or empty it.
        assertFalse(today.exists() && new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8).contains("\"isXiaoMan\":1"));

        host.feedback.stop();
        settings.findViewById(R.id.ll_feedback).performClick();
        await("failure message", () -> toast().startsWith("java.net.ConnectException"));
    }
}
