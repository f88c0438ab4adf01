package com.lorralin.payment;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.redbus.android";
  public static final String BUILD_TYPE = "release";
}
