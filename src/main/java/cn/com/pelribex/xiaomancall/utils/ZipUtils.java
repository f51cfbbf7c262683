/*
 * Extracts every entry of a zip file under a destination folder, creating folders as needed. An
 * entry whose resolved path would fall outside the destination stops the whole extraction with an
 * IOException. Files that already exist are left untouched.
 */
package cn.com.pelribex.xiaomancall.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Desc:zip解压缩工具类
 */

public class ZipUtils {

    /**
     * 解压缩zip方法
     * @param zipFile
     * @param dstPath
     * @throws ZipException
     * @throws IOException
     */
    public static void unzip(File zipFile, String dstPath)
            throws ZipException, IOException {
        File pathFile = new File(dstPath);
        if (!pathFile.exists())
            pathFile.mkdirs();
        // The canonical form resolves links and "..", so the check below compares real paths.
        String basePath = pathFile.getCanonicalPath();
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                // ZipFile has already decoded the name, so it is used as it is.
                String zipEntryName = entry.getName();
                InputStream in = zip.getInputStream(entry);

                String outPath = (dstPath + File.separator + zipEntryName);
                // 判断路径是否存在,不存在则创建文件路径
                File file = new File(outPath);
                String filePath = file.getCanonicalPath();
                // An entry named "a/b.txt" with destination "/data/x" resolves to
                // "/data/x/a/b.txt" and passes, while "../b.txt" resolves to "/data/b.txt" and is
                // refused. The separator suffix keeps "/data/xy" from passing as inside "/data/x".
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                    in.close();
                    throw new IOException("Entry is outside of the target dir: " + zipEntryName);
                }
                // A directory entry is made as a folder, for the entries under it.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    in.close();
                    continue;
                }
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                // Existing files are skipped rather than overwritten, so running again on the same
                // folder only adds the missing files.
                if (file.exists()) {
                    in.close();
                    continue;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // A 2 MB buffer is allocated for each extracted file.
                    byte[] buffer = new byte[1024 * 1024 * 2];
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
                in.close();
            }
        }

    }
}
