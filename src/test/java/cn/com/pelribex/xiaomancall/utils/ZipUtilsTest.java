/*
 * Checks ZipUtils.unzip on archives built for each run. Plain and nested entries land under the
 * target, and a directory entry placed before its files and non-ASCII names both work. An entry
 * whose name climbs out with ../ makes it throw IOException, and the file is not written.
 */
package cn.com.pelribex.xiaomancall.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ZipUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each file entry holds its own name as bytes; names ending in / are directory entries and get
     * no data.
     */
    private File zip(String... names) throws IOException {
        File zip = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) {
                    out.write(name.getBytes());
                }
                out.closeEntry();
            }
        }
        return zip;
    }

    @Test
    public void unpacksInsideTheTargetAndRefusesAnEntryOutsideIt() throws Exception {
        File target = new File(folder.getRoot(), "out");
        // The out folder does not exist yet, so unzip has to create it and the sub folder.
        ZipUtils.unzip(zip("qing.mp3", "sub/hao.mp3"), target.getPath());
        assertTrue(new File(target, "qing.mp3").isFile());
        assertTrue(new File(target, "sub/hao.mp3").isFile());

        // a folder's own entry before its files, and names in Chinese
        ZipUtils.unzip(zip("语音/", "语音/请.mp3"), target.getPath());
        assertTrue(new File(target, "语音").isDirectory());
        assertTrue(new File(target, "语音/请.mp3").isFile());

        // fail throws AssertionError, not IOException, so a written entry is not swallowed by the
        // catch.
        try {
            ZipUtils.unzip(zip("../evil.mp3"), target.getPath());
            fail("an entry outside the target was written");
        } catch (IOException expected) {
            // ../evil.mp3 resolved against out would land in the temporary root, one level above
            // the target.
            assertFalse(new File(folder.getRoot(), "evil.mp3").exists());
        }
    }
}
