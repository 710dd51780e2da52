package com.application.continuex;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.application.continue.beta";
    // the backend; the system property continuex.baseUrl points it elsewhere (README: the stand-in backend)
    public static final String BASE_URL = System.getProperty("continuex.baseUrl", "https://api.prod.example/");
    public static final String BUILD_TYPE = "beta";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
    public static final int VERSION_CODE = 1064;
    public static final String VERSION_NAME = "0.1.64";
}
