/*
 * Exposes one permission name as a compile-time string constant for other code.
 */
package com.gallazo.myinterface;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.tw.miviza.boh.android.permission.C2D_MESSAGE";
    }
}
