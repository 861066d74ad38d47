/*
 * Unchecked base exception for preconfigured product failures, carrying a message and optionally a
 * cause.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

public class PreconfiguredProductException extends RuntimeException {

    public PreconfiguredProductException(String s) {
        super(s);
    }

    public PreconfiguredProductException(String s, Throwable t) {
        super(s, t);
    }
}
