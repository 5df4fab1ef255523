package com.welrovan.theme.core.common.util.io;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file, or the folder with everything below it. Answers whether it is gone.
     */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
