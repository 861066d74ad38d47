/*
 * Turns any exception that reaches GWT's global handler into a single severe log record. The
 * record holds the stack trace of the exception and of every cause beneath it. onUncaughtException
 * builds the text from the protected constants and hands it to logError, which a subclass can
 * override to send it elsewhere.
 */
package com.landetia.wx.client;

import com.google.gwt.core.client.GWT;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Uncaught exception handler for this module.
 */
public class UncaughtExceptionHandler implements GWT.UncaughtExceptionHandler
{
    private static final Logger log = Logger.getLogger(UncaughtExceptionHandler.class.getName());

    protected static final String UNCAUGHT_EXCEPTION = "Uncaught exception: ";
    protected static final String AT = "    at ";
    protected static final String CAUSED_BY = "Caused by: ";
    protected static final String CR = "\n";

    /**
     * Default constructor
     */
    public UncaughtExceptionHandler()
    {
        // Nothing needed
    }

    /**
     * @see com.google.gwt.core.client.GWT.UncaughtExceptionHandler#onUncaughtException(java.lang.Throwable)
     */
    @Override
    public void onUncaughtException(Throwable aThrowable)
    {
        StringBuilder tempText = new StringBuilder(UNCAUGHT_EXCEPTION);

        // Walks the cause chain. Each pass appends one throwable's toString and its frames, then
        // moves on to its cause. A null argument therefore logs only the prefix.
        while (aThrowable != null)
        {
            StackTraceElement[] tempStackTraceElements = aThrowable.getStackTrace();
            tempText.append(aThrowable.toString());
            tempText.append(CR);
            for (StackTraceElement tempStackTraceElement : tempStackTraceElements)
            {
                tempText.append(AT);
                tempText.append(tempStackTraceElement);
                tempText.append(CR);

            }

            aThrowable = aThrowable.getCause();
            // The Caused by: marker is added only when another cause follows. For example, one
            // exception wrapping one cause gives the prefix, the outer line and frames, then
            // Caused by: with the inner line and frames.
            if (aThrowable != null)
            {
                tempText.append(CAUSED_BY);
            }
        }

        logError(tempText.toString());
    }

    /**
     * Log given text at severe level.
     * 
     * @param aTextValue Text to log.
     */
    protected void logError(String aTextValue)
    {
        log.log(Level.SEVERE, aTextValue);
    }
}
