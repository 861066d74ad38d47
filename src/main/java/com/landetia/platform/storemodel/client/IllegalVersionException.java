package com.landetia.platform.storemodel.client;

/**
 * A reference to a list item was used after the list changed under it.
 */
public class IllegalVersionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public IllegalVersionException(String message) {
        super(message);
    }
}
