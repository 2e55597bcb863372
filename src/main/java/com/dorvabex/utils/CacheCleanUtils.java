/*
 * Both walkers recurse through File.listFiles: one sums file lengths, the other deletes bottom-up.
 * formatSize turns a byte count into a label.
 */
package com.dorvabex.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Sizes and clears a cache folder.
 */
public class CacheCleanUtils {

    /**
     * Total bytes of the files under file (or of the file itself).
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] files = file.listFiles();
        // listFiles gives null for a folder it can't read, which then adds 0 rather than failing.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes everything under file, and file itself.
     */
    public static void deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Children go first because File.delete removes a folder only when it is
                    // empty; failed deletes are ignored and leave those entries in place.
                    deleteFolder(f);
                }
            }
        }
        file.delete();
    }

    /**
     * Bytes as B, KB, MB, GB or TB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the double prints as it is, so 512 gives "512.0B".
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Example: 5,242,880 bytes is 5120 KB, i.e. 5 MB, giving "5.00MB" with half-up
            // rounding.
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
