package rs.dorvedex.li.event.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "rs.dorvedex.li.event.sdk";
  public static final String BUILD_TYPE = "debug";
}
