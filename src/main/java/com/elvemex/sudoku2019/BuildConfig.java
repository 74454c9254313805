package com.elvemex.sudoku2019;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elvemex.sudoku2019";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.0.9";
  public static final int VERSION_CODE = 1209;
}
