/*
 * Unchecked exception for lightning alert failures, built from a message and, optionally, the
 * causing throwable.
 */
package com.landetia.fire.server.service.eventsandalerts.lightning;

public class LightningAlertException extends RuntimeException
{
    public LightningAlertException(final String message)
    {
        super(message);
    }

    public LightningAlertException(final String message, final Throwable throwable)
    {
        super(message, throwable);
    }
}
