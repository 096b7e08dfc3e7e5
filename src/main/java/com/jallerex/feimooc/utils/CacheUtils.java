/*
 * Measures and clears the app's internal cache folder and, when external storage is mounted, its
 * external cache folder. getTotalCacheSize adds up both trees with the recursive getFolderSize and
 * turns the byte count into a KB/MB/GB/TB string through formatFileSize. clearAllCache deletes
 * both trees depth first through deleteDir.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 获取系统总缓存
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is only counted when the storage state is exactly MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为B
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a path that is not a directory or can't be read; the
            // exception that follows is caught, and the size summed up to that point is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                    // 如果下面还有文件
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 清除本应用所有的缓存
     *
     * @return 是否清除成功（挂载了外部存储时为外部缓存的结果）
     */
    public static boolean clearAllCache(Context context) {
        boolean deleted = deleteDir(context.getCacheDir());
        // The internal cache is always deleted first; its result is only returned when external
        // storage isn't mounted, otherwise the external result takes its place.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return deleteDir(context.getExternalCacheDir());
        }
        return deleted;
    }

    /**
     * 删除文件夹
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // Stops at the first child that fails to delete, so the rest of the tree is left
                // in place and false is returned.
                if (!success) return false;
            }
        }
        // Children go first because a directory can only be deleted once empty; a plain file skips
        // the loop and is deleted here, and null gives false.
        return dir != null && dir.delete();
    }

    /**
     * 转换文件大小
     */
    public static String formatFileSize(double fileSize) {
        double KB = fileSize / 1024;
        // Anything under 1024 bytes, including zero, is shown as "0K".
        if (KB < 1) return "0K";

        double MB = KB / 1024;
        if (MB < 1) {
            // Double.toString keeps the short decimal form, so 1536 bytes gives 1.5 KB and
            // "1.50KB"; 5,242,880 bytes gives "5.00MB".
            BigDecimal bigDecimal = new BigDecimal(Double.toString(KB));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double GB = MB / 1024;
        if (GB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(MB));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double TB = GB / 1024;
        if (TB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(GB));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Here the double goes to BigDecimal directly, not through Double.toString, but it is
        // still rounded half up to two places.
        BigDecimal bigDecimal = new BigDecimal(TB);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
