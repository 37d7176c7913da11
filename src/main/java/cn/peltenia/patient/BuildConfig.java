package cn.peltenia.patient;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.peltenia.patient3ab";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pat3ab";
  public static final int VERSION_CODE = 30805;
  public static final String VERSION_NAME = "3.8.5";
}
