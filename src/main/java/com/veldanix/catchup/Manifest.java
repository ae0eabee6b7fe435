/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.veldanix.catchup;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String C2D_MESSAGE = "com.veldanix.catchup.permission.C2D_MESSAGE";
    }
}
