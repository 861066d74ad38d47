/*
 * Unchecked exception for alert-check failures, carrying a message and optionally the throwable
 * that caused it.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

public class AlertCheckException extends RuntimeException
{
	public AlertCheckException(String message)
	{
		super(message);
	}


	public AlertCheckException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}
