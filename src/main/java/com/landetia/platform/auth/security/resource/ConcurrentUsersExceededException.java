package com.landetia.platform.auth.security.resource;

/**
 * Login or session refused: the number of concurrent users allowed is reached.
 */
public class ConcurrentUsersExceededException extends AbstractAuthzException {

    private static final long serialVersionUID = 1L;

    public ConcurrentUsersExceededException(String message) {
        this(null, null, message);
    }

    public ConcurrentUsersExceededException(String username, String application, String message) {
        super(username, application, message);
    }
}
