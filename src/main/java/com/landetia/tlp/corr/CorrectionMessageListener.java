package com.landetia.tlp.corr;

/**
 * Callbacks run on the thread that dispatches incoming messages. Every registered listener gets
 * every message, in registration order.
 */
public interface CorrectionMessageListener
{
    /**
     * Update Start Response message received.
     * @param msg The <code>CorrectionStartMessage</code> containing the response.
     */
    void startReceived( CorrectionStartMessage msg );

    /**
     * Received a request for my status.
     */
    void statusRequestReceived();

    /**
     * Received a new status for an external broker.
     *
     * @param msg The correction status encapsulated by the received message as the most
     * recent status posted by the external broker.
     */
    void statusReceived( CorrectionStatusMessage msg );

    /**
     * Updates Applied Notification message received.
     *
     * @param msg The <code>CorrectionUpdatesAppliedMessage</code> with correction information.
     */
    void updatesApplied( CorrectionUpdatesAppliedMessage msg );

    /**
     * Called with no argument. The queue's handler reads no bytes from an acknowledgement message.
     */
    void updatesAppliedAck();

}
