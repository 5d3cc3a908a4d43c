/*
 * Exposes the package's custom permission name as a compile-time string constant.
 */
package com.tw.miviza.boh.android;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.tw.miviza.boh.android.permission.C2D_MESSAGE";
    }
}
