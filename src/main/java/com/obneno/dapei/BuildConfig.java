package com.obneno.dapei;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
