package com.welrovan.theme.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ThemeBitmapUtil {

    /**
     * Decodes the file, subsampled by sampleSize (at least 1). A null path, a missing or
     * undecodable file and any failure, including OutOfMemoryError, give null.
     */
    public static Bitmap decodeBitmap(Context context, String filePath, int sampleSize) {
        Bitmap b = null;
        if (filePath != null) {
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = Math.max(1, sampleSize);
                b = BitmapFactory.decodeFile(filePath, opts);
            } catch (Throwable t) {
            }
        }
        return b;
    }
}
