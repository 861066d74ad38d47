package com.landetia.fire.server.service.composite;

/**
 * Indicates that something went wrong within the composite persistence framework
 */
public class CompositePersistenceException extends RuntimeException {

    /**
     * Unchecked, so it passes through transactional service methods without throws clauses.
     */
    public CompositePersistenceException(String message) {
        super(message);
    }

    public CompositePersistenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
