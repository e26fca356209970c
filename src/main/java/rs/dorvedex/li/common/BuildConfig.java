package rs.dorvedex.li.common;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "rs.dorvedex.li.common";
  public static final String BUILD_TYPE = "debug";
}
