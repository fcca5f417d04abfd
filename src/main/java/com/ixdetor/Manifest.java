package com.ixdetor;

public final class Manifest {
    public static final class permission {
        /**
         * Built from the application id, giving "com.ixdetor.uic.permission.C2D_MESSAGE".
         */
        public static final String C2D_MESSAGE = BuildConfig.APPLICATION_ID+".permission.C2D_MESSAGE";
    }
}
