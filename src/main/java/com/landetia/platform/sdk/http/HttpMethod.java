package com.landetia.platform.sdk.http;

/**
 * HTTP request methods, named as in the request line.
 */
public enum HttpMethod {
    OPTIONS
}
