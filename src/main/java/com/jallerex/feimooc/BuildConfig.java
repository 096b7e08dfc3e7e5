package com.jallerex.feimooc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jallerex.feimooc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "3.5.1";
}
