/*
 * Checks the day-file log: at launch a file dated six days back is deleted, while one dated five
 * days back stays. Logged requests such as getcallorderinfo end up in today's file.
 */
package cn.com.pelribex.xiaomancall;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoggingTest extends AppTest {

    @Test
    public void linesLandInTheDayFileAndOldFilesAreDeletedAtStart() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        File dir = new File(StoragePaths.logDir);
        dir.mkdirs();
        // 86400000 ms is one day, so the two files sit on either side of the age at which old logs
        // are removed.
        File old = new File(dir, day.format(new Date(System.currentTimeMillis() - 6 * 86400000L)) + ".txt");
        File kept = new File(dir, day.format(new Date(System.currentTimeMillis() - 5 * 86400000L)) + ".txt");
        assertTrue(old.createNewFile());
        assertTrue(kept.createNewFile());

        launch();
        assertFalse(old.exists());
        assertTrue(kept.exists());

        File today = new File(dir, day.format(new Date()) + ".txt");
        await("logged request", () -> today.exists() && read(today).contains("getcallorderinfo"));
    }

    /**
     * Returns an empty string on any read failure, so the polling await simply tries again.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
