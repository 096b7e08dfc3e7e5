/*
 * Keeps the lesson cache folder path in one static field, replaced on every init.
 */
package com.jallerex.feimooc.utils;

/**
 * 记录课时缓存目录。VideoContentFragment 在加载课程时以下载目录调用 init。
 */
public final class CacheHelper {

    private static String folder;

    private CacheHelper() {
    }

    public static void init(String cacheFolder) {
        folder = cacheFolder;
    }
}
