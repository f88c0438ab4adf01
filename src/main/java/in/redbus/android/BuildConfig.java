package in.redbus.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.redbus.android";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "23.5.0";
  public static final int VERSION_CODE = 235000;
}
