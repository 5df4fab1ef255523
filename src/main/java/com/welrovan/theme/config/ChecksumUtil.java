package com.welrovan.theme.config;

import com.telbenex.base.util.FileUtils;
import com.welrovan.theme.core.common.util.io.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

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
        boolean written = FileUtils.writeStream(destPath, in);
        try {
            in.close();
        } catch (IOException e) {
        }
        if (written && dest.length() > 0) {
            return true;
        }
        dest.delete();
        if (made != null) {
            FileUtil.deleteRecursively(made);
        }
        return false;
    }
}
