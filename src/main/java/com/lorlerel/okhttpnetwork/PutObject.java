package com.lorlerel.okhttpnetwork;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Holds a URL and a list of name-value pairs in static fields shared across the whole process.
 */
public class PutObject {
    public static String url;
    public static List<NameValuePair> pairs;
}
