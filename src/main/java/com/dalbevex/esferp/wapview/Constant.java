package com.dalbevex.esferp.wapview;

/**
 * The address the next WapMainActivity opens.
 */
public class Constant {

    private static String sUrlBase;

    public static void setUrlBase(String urlBase) {
        sUrlBase = urlBase;
    }

    public static String getUrlBase() {
        return sUrlBase;
    }
}
