package com.ralsatra.inspection;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String INSPECTION_VERSION = "4.4.641";
    public static final String LIBRARY_PACKAGE_NAME = "com.ralsatra.inspection";
}
