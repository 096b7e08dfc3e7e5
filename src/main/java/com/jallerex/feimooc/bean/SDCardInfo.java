/*
 * Three public byte counts for one storage space, with no accessors or checks.
 */
package com.jallerex.feimooc.bean;

/**
 *description：一个存储空间的容量（字节）
 */

public class SDCardInfo {
    public long total;
    public long used;
    public long free;
}
