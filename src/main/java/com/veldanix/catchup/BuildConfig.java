package com.veldanix.catchup;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
