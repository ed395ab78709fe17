/*
 * Extracts every entry of a zip file under a destination folder, recreating its folders and
 * refusing any entry whose path would land outside that folder.
 */
package com.calravo.core.utils.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压 zip 包
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * 把 zipPath 解压到 destDir, 保持包内目录结构
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" resolves
                // outside dest and aborts the whole unzip with an IOException; entries written
                // before it stay on disk.
                String destPath = dest.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // The separator suffix stops a sibling such as "/data/out2" from passing as inside
                // "/data/out".
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created here because a zip need not list its folder entries
                // before the files in them.
                out.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                    in.close();
                }
            }
        } finally {
            // The zip file is closed even when an entry fails.
            zipFile.close();
        }
    }
}
