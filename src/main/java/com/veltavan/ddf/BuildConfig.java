package com.veltavan.ddf;

/**
 * Build constants (the Maven build has no generated BuildConfig).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.veltavan.ddf";
}
