/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.lordarel;

public final class Manifest$permission {
    public final static String JPUSH_MESSAGE = "com.lordarel.permission.JPUSH_MESSAGE";
}
