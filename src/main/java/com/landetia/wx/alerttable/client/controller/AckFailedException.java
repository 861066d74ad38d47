/*
 * Unchecked exception for a failed acknowledgement; its constructors pass nothing, a cause or a
 * message to RuntimeException.
 */
package com.landetia.wx.alerttable.client.controller;

/**
 * Thrown if acknowledge failed.
 */
public class AckFailedException extends RuntimeException
{
    public AckFailedException()
    {
        super();
    }
    
    public AckFailedException(final Throwable cause)
    {
        super(cause);
    }
    
    public AckFailedException(final String message)
    {
        super(message);
    }
}
