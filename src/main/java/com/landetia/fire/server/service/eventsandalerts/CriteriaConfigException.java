/*
 * Unchecked error for invalid warning configuration, optionally wrapping a cause; thrown by
 * PrioritizedWarningDaoImpl.
 */
package com.landetia.fire.server.service.eventsandalerts;

public class CriteriaConfigException extends RuntimeException
{

    public CriteriaConfigException(String msg)
    {
        super(msg);
    }

    public CriteriaConfigException(String msg, Throwable t)
    {
        super(msg, t);
    }

}
