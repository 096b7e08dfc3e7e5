package com.jallerex.feimooc.bean;

/**
 *description：一块存储的空间，单位字节
 */

public class SDCardInfo {
    public long total;
    public long used;
    public long free;
}
