package com.calvotra;

/**
 * What the Android build generates for the app module: only the field the code reads.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
