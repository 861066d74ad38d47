package com.landetia.platform.cacheutils;

/**
 * A cache loader failed; the cause is what it threw.
 */
public class CacheLoaderException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CacheLoaderException(String message, Throwable cause) {
        super(message, cause);
    }
}
