/*
 * Subtype the DAOs raise when an argument they need is null, so callers can catch persistence
 * failures separately.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

public class PreconfiguredProductPersistenceException extends PreconfiguredProductException {
    public PreconfiguredProductPersistenceException(String s) {
        super(s);
    }

    public PreconfiguredProductPersistenceException(String s, Throwable t) {
        super(s, t);
    }
}
