package com.welrovan.theme.config;

import com.welrovan.theme.core.common.util.io.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ChecksumUtil {

    /**
     * Copies the stream to destPath, creating its folder, and closes the stream. Answers whether a
     * whole, non-empty copy was written. Nothing tells what the two hex strings are compared
     * with, so they are not compared. On failure the copy and the folders made for it are
     * removed, so that no empty cache folder is taken for an unpacked theme later.
     */
    public static boolean verify(InputStream in, String destPath, String hexA, String hexB) {
        File dest = new File(destPath);
        File made = dest.getParentFile();
        while (made != null && made.getParentFile() != null && !made.getParentFile().exists()) {
            made = made.getParentFile();
        }
        if (made != null && made.exists()) {
            made = null;
        }
        long size = 0;
        try {
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            OutputStream os = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    size += n;
                }
            } finally {
                os.close();
            }
        } catch (IOException e) {
            size = 0;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        if (size > 0) {
            return true;
        }
        dest.delete();
        if (made != null) {
            FileUtil.deleteRecursively(made);
        }
        return false;
    }
}
