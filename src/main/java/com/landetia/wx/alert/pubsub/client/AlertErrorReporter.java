package com.landetia.wx.alert.pubsub.client;

import com.google.gwt.core.client.GWT;
import com.landetia.wx.common.client.messages.MessageInfo;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.common.client.messages.StatusMessages;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class to determine what type of error has occurred and to report it.
 */
class AlertErrorReporter {

    private static final Logger logger = Logger.getLogger(AlertErrorReporter.class.getName());

    private static final StatusMessages statusMessages = (StatusMessages) GWT.create(StatusMessages.class);
    private static AlertErrorMessages alertErrorMessages = (AlertErrorMessages) GWT.create(AlertErrorMessages.class);

    /** Identifier of the messages resource for the alert service. */
    protected static final String ALERT_MESSAGE_RESOURCE = "AlertMessageResource";

    //Names of the server-side exception classes looked for in the error message.
    protected static final String ROOT_GROUP_NOT_CONFIGURED_EXCEPTION = "RootGroupNotConfiguredException";
    /**
     * Matched by substring, so any longer class name containing this text also matches.
     */
    protected static final String DATA_ACCESS_EXCEPTION = "DataAccessException";
    protected static final String INTERNAL_SERVER_EXCEPTION = "InternalServerErrorException";

    /**
     * Determine the message severity and update the alert header status with the message.
     * 
     * @param serverErrorMessage
     *            Given server error message.
     */
    public void determineAndUpdateStatus(String serverErrorMessage) {

        // Checks run in this order, so a message naming several of these exceptions gets the first
        // match. Unknown messages are shown raw with ERROR status. A null message throws
        // NullPointerException.
        if (serverErrorMessage.contains(ROOT_GROUP_NOT_CONFIGURED_EXCEPTION)) {
            //root group not found
            updateStatus(MessageStatus.WARNING, alertErrorMessages.noRootGroupConfigured());

        } else if (serverErrorMessage.contains(DATA_ACCESS_EXCEPTION)) {
            //no connection to database
            updateStatus(MessageStatus.NO_CONNECTION, alertErrorMessages.noConnection());

        } else if (serverErrorMessage.contains(INTERNAL_SERVER_EXCEPTION)) {
            //general server error 
            updateStatus(MessageStatus.ERROR, alertErrorMessages.serverError());

        } else {
            //message contains error not known by the client
            updateStatus(MessageStatus.ERROR, serverErrorMessage);
        }
    }

    /**
     * Update the alert header status to OK status.
     */
    public void updateStatusToOK() {
        // OK status carries no message text, only the null.
        updateStatus(MessageStatus.OK, null);
    }

    /**
     * Update the alert header status to 'no connection' status.
     */
    public void updateStatusToConnectionLost() {
        updateStatus(MessageStatus.NO_CONNECTION, alertErrorMessages.noConnection());
    }

    /**
     * Update the alert header status to the given status.
     * 
     * @param messageStatus
     *            Given message status.
     * @param message
     *            Given message.
     */
    private static void updateStatus(MessageStatus messageStatus, String message) {
        // Any level above zero is logged at INFO. Level zero or below is logged at FINEST and
        // always labelled OK.
        if (messageStatus.getLevel() > 0) {
            // The guard skips building the log string when INFO is off.
            if (logger.isLoggable(Level.INFO)) {
                logger.info("UPDATE ALERT HEADER STATUS: " + messageStatus);
            }

        } else {
            logger.finest("UPDATE ALERT HEADER STATUS: OK");
        }

        // Every status, OK included, is published under the one ALERT_MESSAGE_RESOURCE key with
        // the alertService title.
        Messages.getInstance().setStatusMessageAndTrigger(ALERT_MESSAGE_RESOURCE,
                new MessageInfo(statusMessages.alertService(), messageStatus, message));

    }

}
