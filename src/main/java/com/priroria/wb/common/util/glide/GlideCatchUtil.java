/*
 * Reports the size of Glide's image caches for the application context and clears them.
 * getCacheSize walks the photo cache directory recursively and formats the byte total in
 * 1024-based units. clearImageAllCache splits its work by thread, because Glide clears memory only
 * on the main thread and disk only off it.
 */
package com.priroria.wb.common.util.glide;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.priroria.wb.common.CommonAppContext;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCatchUtil {

    private static GlideCatchUtil sInstance;

    private GlideCatchUtil() {
    }

    public static synchronized GlideCatchUtil getInstance() {
        if (sInstance == null) {
            sInstance = new GlideCatchUtil();
        }
        return sInstance;
    }

    /**
     * Size of Glide's disk cache, e.g. "0B", "12.5KB", "3.2MB".
     */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(getContext());
        // A missing directory counts as 0 bytes.
        return formatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * Clears the memory cache (on the main thread) and the disk cache (on a background thread, as
     * Glide requires).
     */
    public void clearImageAllCache() {
        final Context context = getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            // Off the main thread only the disk cache is cleared, and the memory cache is left as
            // it is.
            Glide.get(context).clearDiskCache();
        }
    }

    private Context getContext() {
        return CommonAppContext.commonAppContext;
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles is null for a plain file or an unreadable directory. A file counts its
            // length and anything else counts 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Below 1024 bytes the whole number of bytes is shown. Higher units get two decimals,
            // rounded half up with trailing zeros dropped. For example, 12800 bytes is 12.5 KB and
            // shows as "12.5KB", and 1536000 bytes is 1.46484375 MB and shows as "1.46MB".
            return (long) size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
