/*
 * File helpers: a cache subfolder for avatar images, a byte-for-byte copy and a recursive wipe of
 * a directory's contents.
 */
package com.dalbevex.esferp.util;

import com.dalbevex.esferp.BrokerApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 头像上传前的临时目录
     */
    public static String getIconImagePath() {
        File dir = new File(BrokerApplication.gApplication.getCacheDir(), "icon");
        // The mkdirs result is ignored; it returns false when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean copy(String src, String dest) {
        // Both streams close on every path, and an existing dest is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);
            // On false, dest may be partly written.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除目录中的所有文件（目录本身保留）
     */
    public static void deleteDirectoryFile(String path) {
        File[] files = new File(path).listFiles();
        // listFiles returns null when path is not a directory or cannot be read.
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                deleteDirectoryFile(f.getAbsolutePath());
            f.delete();
        }
    }
}
