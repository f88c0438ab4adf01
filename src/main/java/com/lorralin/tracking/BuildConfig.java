package com.lorralin.tracking;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.lorralin.tracking";
  public static final String pushLogsToKibana = "https://logs.tracking-service.example/v1/YOUR_LOG_INGEST_KEY";
  public static final String fetchFirebaseToken = "https://capi.tracking-service.example/tracker/client/api/auth/fb_refresh_token";
  public static final String fetchPushNode = "https://capi.tracking-service.example/tracker/client/api/trip/get_trip_device_node";
  public static final String fetchPullNode = "https://capi.tracking-service.example/tracker/client/api/trip/get_subscr_node";
}
