/*
 * Permission name constants, grouped in a nested permission class for lookup as
 * Manifest.permission.
 */
package com.dalbevex.esferp;

public final class Manifest { 
    public static final class permission { 
        public static final String JPUSH_MESSAGE="com.dalbevex.esferp.permission.JPUSH_MESSAGE";
        public static final String MAPS_RECEIVE=".permission.MAPS_RECEIVE";
    }
}
