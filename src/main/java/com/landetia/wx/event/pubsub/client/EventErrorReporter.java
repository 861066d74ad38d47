package com.landetia.wx.event.pubsub.client;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.common.client.messages.MessageInfo;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.common.client.messages.StatusMessages;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class responsible for analyzing server error messages and updating the
 * Event Service header line status accordingly.
 */
class EventErrorReporter
{
    private static final Logger logger = Logger.getLogger(EventErrorReporter.class.getName());

    /**
     * Created once through GWT deferred binding and shared by every EventErrorReporter instance.
     */
    private static StatusMessages statusMessages = GWT.create(StatusMessages.class);
    private static EventErrorMessages eventErrorMessages = GWT.create(EventErrorMessages.class);

    /**
     * The error identifier that's used with the messages.
     */
    protected static final String EVENT_MESSAGE_RESOURCE = "EventMessageResource";

    /**
     * The server's RootGroupNotConfiguredException exception name
     */
    protected static final String ROOT_GROUP_NOT_CONFIGURED_EXCEPTION = "RootGroupNotConfiguredException";

    /**
     * The server's DataAccessException exception name
     */
    protected static final String DATA_ACCESS_EXCEPTION = "DataAccessException";

    /**
     * The server's InternalServerErrorException exception name
     */
    protected static final String INTERNAL_SERVER_EXCEPTION = "InternalServerErrorException";

    /**
     * This method is responsible for analyzing the server status message and
     * updating the Event Service status accordingly.
     * 
     * If the message names a RootGroupNotConfiguredException, a warning will be
     * displayed. If it names a DataAccessException, a no connection status will
     * be displayed. If it names an InternalServerErrorException, a general
     * server error message will be displayed. Otherwise the message itself is
     * displayed as an error.
     * 
     */
    public void determineAndUpdateStatus(String serverErrorMessage)
    {
        // RootGroupNotConfiguredException
        if (serverErrorMessage.contains(ROOT_GROUP_NOT_CONFIGURED_EXCEPTION))
        {
            // The checks run in this order and the first substring match wins, so a message naming
            // both RootGroupNotConfiguredException and DataAccessException shows only the warning.
            // A null message throws NullPointerException at the first contains call.
            updateStatus(MessageStatus.WARNING, eventErrorMessages.noRootGroupConfigured());
        }
        // DataAccessException
        else if (serverErrorMessage.contains(DATA_ACCESS_EXCEPTION))
        {
            updateStatus(MessageStatus.NO_CONNECTION, eventErrorMessages.noConnection());
        }
        // InternalServerErrorException
        else if (serverErrorMessage.contains(INTERNAL_SERVER_EXCEPTION))
        {
            updateStatus(MessageStatus.ERROR, eventErrorMessages.serverError());
        }
        // Otherwise - an unaccounted for error
        else
        {
            // A message matching none of the known exception names is shown as the error text
            // exactly as the server sent it.
            updateStatus(MessageStatus.ERROR, serverErrorMessage);
        }
    }

    /**
     * Updates the status of the Inspector - Event Service tab in the status
     * line to OK.
     */
    public void updateStatusToOK()
    {
        updateStatus(MessageStatus.OK, null);
    }

    /**
     * Updates the status of the Inspector - Event Service tab in the status
     * line to no connection.
     */
    public void updateStatusToConnectionLost()
    {
        updateStatus(MessageStatus.NO_CONNECTION, eventErrorMessages.noConnection());
    }

    /**
     * Updates the Event Service status in the event header status line with the
     * given message status and message.
     */
    private static void updateStatus(MessageStatus messageStatus, String message)
    {
        // Any status with a level above zero is logged at INFO. Every other status is logged at
        // FINEST with the text "OK".
        if (messageStatus.getLevel() > 0)
        {
            // The guard skips building the concatenated log string when INFO is disabled.
            if (logger.isLoggable(Level.INFO))
            {
                logger.info("UPDATE EVENT HEADER STATUS: " + messageStatus);
            }
        }
        else
        {
            logger.finest("UPDATE EVENT HEADER STATUS: OK");
        }

        // update header line status
        Messages.getInstance().setStatusMessageAndTrigger(EVENT_MESSAGE_RESOURCE,
                new MessageInfo(statusMessages.eventService(), messageStatus, message));
    }
}
