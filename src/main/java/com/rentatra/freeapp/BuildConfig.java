package com.rentatra.freeapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
