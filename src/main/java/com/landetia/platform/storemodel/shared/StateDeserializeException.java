package com.landetia.platform.storemodel.shared;

/**
 * Serialized state (from the URL or from stored preferences) could not be read back.
 */
public class StateDeserializeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public StateDeserializeException() {
    }

    public StateDeserializeException(String message) {
        super(message);
    }
}
