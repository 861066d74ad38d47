package com.landetia.tlp.corr;

/**
 * No-op base class, so a listener can override only the callbacks it needs.
 */
public class CorrectionMessageListenerAdapter
    implements CorrectionMessageListener
{

    /**
     * Update Start Response message received.
     *
     * @param msg The <code>CorrectionStartMessage</code> containing the response.
     */
    @Override
    public void startReceived(CorrectionStartMessage msg)
    {
        /* Presumed empty. */
    }

    /**
     * Received a request for my status.
     */
    @Override
    public void statusRequestReceived()
    {
        /* Presumed empty. */
    }

    /**
     * Received a new status for an external broker.
     *
     * @param msg The correction status encapsulated by the received message as the most
     * recent status posted by the external broker.
     */
    @Override
    public void statusReceived(CorrectionStatusMessage msg)
    {
        /* Presumed empty. */
    }

    /**
     * Updates Applied Notification message received.
     *
     * @param msg The <code>CorrectionUpdatesAppliedMessage</code> with correction
     * information.
     */
    @Override
    public void updatesApplied(CorrectionUpdatesAppliedMessage msg)
    {
        /* Presumed empty. */
    }

    /**
     * Unlike the other callbacks, this one throws. The queue calls it on every listener, so a
     * subclass that may receive acknowledgements must override it.
     */
    @Override
    public void updatesAppliedAck()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
