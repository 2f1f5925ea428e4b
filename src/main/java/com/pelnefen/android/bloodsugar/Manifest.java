/*
 * Holds custom permission names as string constants, grouped in a nested permission class so code
 * can refer to each name through a constant instead of repeating the string.
 */
package com.pelnefen.android.bloodsugar;

public final class Manifest {

    public static final class permission {
        /**
         * Each value is the app package, then ".permission.", then the constant's own name; new
         * constants should follow that pattern.
         */
        public static final String JPUSH_MESSAGE = "com.pelnefen.android.bloodsugar.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.pelnefen.android.bloodsugar.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.pelnefen.android.bloodsugar.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.pelnefen.android.bloodsugar.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.pelnefen.android.bloodsugar.permission.PUSH_WRITE_PROVIDER";
    }

}
