package com.lorralin.mapsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  // This field is deprecated.
  @Deprecated
  public static final String APPLICATION_ID = "com.lorralin.mapsdk";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.9";
  public static final String gmapDistanceUrl = "https://maps.googleapis.com/maps/api/distancematrix/json";
  public static final String gmapAdressUrl = "https://maps.googleapis.com/maps/api/geocode/json";
  public static final String gmapAutoUrl = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
  public static final String rMapsDistanceUrl = "https://maps-api.example/maps/api/distancematrix";
  public static final String rMapsDirectionUrl = "https://maps-api.example/maps/api/directions";
  public static final String rMapsGeoApi = "https://maps-api.example/maps/api/reversegeocode";
  public static final String rMapAutoUrl = "https://maps-api.example/maps/api/place/autocomplete";
  public static final String gmapDirectionUrl = "https://maps.googleapis.com/maps/api/directions/json";
  public static final String rMapAddressUrl = "https://maps-api.example/maps/api/geocode/address";
  public static final String LIBRARY_PACKAGE_NAME = "com.lorralin.mapsdk";
  public static final String FLAVOR = "";
}
