/*
 * Lists this app's external files directories, one per storage volume, and reports each volume's
 * total, free and used bytes through StatFs. getStorages builds the list, getSdCardInfo or
 * toSdCardInfos measure it, and the get* variants are aliases.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;

import com.jallerex.feimooc.bean.SDCardInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:本应用可用的存储空间：第一个是手机存储，其后是 SD 卡
 */
public class StorageProvider {
    /** 本应用在这个存储上的文件目录 */
    public final String path;

    public StorageProvider(String path) {
        this.path = path;
    }

    public static List<StorageProvider> getStorages(Context context) {
        List<StorageProvider> storages = new ArrayList<>();
        // getExternalFilesDirs can hold null for a volume that is not currently available; those
        // entries are dropped, so list positions need not match the array's.
        for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
            if (dir != null) {
                storages.add(new StorageProvider(dir.getAbsolutePath()));
            }
        }
        return storages;
    }

    public static List<StorageProvider> getStorageList(Context context) {
        return getStorages(context);
    }

    public SDCardInfo getSdCardInfo() {
        return sdCardInfo(new File(path));
    }

    /** 目录所在存储的容量 */
    public static SDCardInfo sdCardInfo(File dir) {
        // StatFs measures the whole volume holding dir, not the directory's contents. used is
        // total minus the bytes available to apps, e.g. 32 GB total with 10 GB available gives 22
        // GB, which includes any space reserved for the system.
        StatFs statFs = new StatFs(dir.getAbsolutePath());
        SDCardInfo info = new SDCardInfo();
        info.total = statFs.getTotalBytes();
        info.free = statFs.getAvailableBytes();
        info.used = info.total - info.free;
        return info;
    }

    public static List<SDCardInfo> toSdCardInfos(List<StorageProvider> storages) {
        List<SDCardInfo> infos = new ArrayList<>();
        // Measured in list order, so infos line up index for index with storages.
        for (StorageProvider storage : storages) {
            infos.add(storage.getSdCardInfo());
        }
        return infos;
    }

    public static List<SDCardInfo> getSdCardInfos(List<StorageProvider> storages) {
        return toSdCardInfos(storages);
    }
}
