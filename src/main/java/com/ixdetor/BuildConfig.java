package com.ixdetor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "com.ixdetor.uic";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "UIC";
    public final static int VERSION_CODE = 2;
    public final static String VERSION_NAME = "1.1";
	
	public final static boolean isChineseStore = false;
	public final static boolean isDebuggMode = false;
}
