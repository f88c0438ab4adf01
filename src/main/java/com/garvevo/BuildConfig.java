package com.garvevo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.garvevo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "APP";
    public static final String VERSION = "2.6.11";
    public static final String BASE_URL = "https://adserver.example/ext";
}
