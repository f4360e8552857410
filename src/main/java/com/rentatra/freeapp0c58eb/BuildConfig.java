package com.rentatra.freeapp0c58eb;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
