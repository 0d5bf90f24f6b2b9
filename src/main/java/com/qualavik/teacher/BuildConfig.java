package com.qualavik.teacher;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qualavik.teacher";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kaifa";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.06";
  public static final String School = "开发";
}
