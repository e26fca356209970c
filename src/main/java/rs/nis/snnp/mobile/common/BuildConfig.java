package rs.nis.snnp.mobile.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "rs.nis.snnp.mobile.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final String TEST_PHONE_NUMBER = "";
  public static final String TEST_CARD = "";
  public static final String API_URL = "https://backend.example/api/rest/";
}
