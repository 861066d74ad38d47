package com.landetia.fire.server.annotation;

/**
 * Exception class for when loading HTTP JSON arguments fails.
 */
public final class RequestBodyParamException extends RuntimeException {
    /**
     * Default constructor.
     */
    public RequestBodyParamException() {
        // Unchecked because it extends RuntimeException, so methods that throw it need no throws
        // clause.
        super();
    }

    /**
     * Constructor.
     *
     * @param message The message.
     */
    public RequestBodyParamException(final String message) {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param message The message.
     * @param cause The cause of the exception.
     */
    public RequestBodyParamException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructor.
     *
     * @param cause The cause of the exception.
     */
    public RequestBodyParamException(final Throwable cause) {
        super(cause);
    }

    /**
     * Constructor.
     *
     * @param message The message.
     * @param cause The cause of the exception.
     * @param enableSuppression True to enable subpression.
     * @param writableStackTrace True to include the stack trace.
     */
    protected RequestBodyParamException(final String message, final Throwable cause, final boolean enableSuppression,
            final boolean writableStackTrace) {
        // The class is final, so this protected constructor can only be called from within this
        // package.
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
