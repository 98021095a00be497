package com.evvitia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvitia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fleetProd";
  public static final int VERSION_CODE = 1927;
  public static final String VERSION_NAME = "7.0.5 production, build 1927";
  public static final String APP_CENTER_SECRET = "APP_CENTER_SECRET_PLACEHOLDER";
  public static final String FLAVOR_app = "fleet";
  public static final String FLAVOR_env = "prod";
  public static final String SERVER_TYPE = "prod";
}
