package com.application.continuex;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.application.continue.beta";
    public static final String BASE_URL = "https://api.prod.example/";
    public static final String BUILD_TYPE = "beta";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
    public static final int VERSION_CODE = 1064;
    public static final String VERSION_NAME = "0.1.64";
}
