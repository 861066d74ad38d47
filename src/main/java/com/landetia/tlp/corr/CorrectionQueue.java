package com.landetia.tlp.corr;

import com.landetia.message.Message;
import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageException;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessageListenerLogger;
import com.landetia.message.MessagePassing;
import com.landetia.message.MessageUtil;
import com.landetia.message.ProcessInfo;

import java.util.ArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * API Class for the Message Queue between an external correction broker and
 * cleanflow. This class simplifies the exchange of serialized messages related
 * to the correction processing by encapsulating the work of converting various
 * constituent parameter values into and out of the corresponding message
 * content. See the <code>CorrectionMessageListener</code> interface for further
 * details.
 *
 * <h4>Usage</h4>
 * No handle to the underlying IPC mechanism used to move messages
 * between processes is required externally.
 *
 * <h4>Posting Messages</h4>
 * This class provided respective "post" methods for directly posting messages
 * to the correction messaging channel; see: {@link #postStatus(com.landetia.tlp.corr.CorrectionStatusMessage.STATE, java.lang.String)
 * }, {@link #postStatusRequest() },
 * {@link #postCorrectionsStartBegin(int[]) },
 * {@link #postCorrectionsStartAccepted(int[]) },
 * {@link #postCorrectionsUpdatesApplied(long, java.util.ArrayList) } . Sending
 * messages may involve connecting to the underlying IPC facility if not already
 * done.
 *
 * <h4>Message Handling</h4>
 * Incoming correction messages are deserialized and passed on to every
 * registered <code>CorrectionMessageListener</code> while the queue is
 * connected.
 */

public final class CorrectionQueue
{

    /**
     * IPC channel prefix of URL used for communications.
     */
    private final static String CHANNEL_PREFIX = "smq://";
    /**
     * Default channel name (suffix of URL) used for IPC when one is not
     * specified.
     */
    private final static String DEF_CHANNEL_NAME = "ProcessCommunications";
    /**
     * Default channel URL (prefix followed by suffix) used when none is specified.
     */
    private final static String DFLT_CHANNEL_URL = CHANNEL_PREFIX + DEF_CHANNEL_NAME;

    /**
     * Cached instance to a status request message.
     */
    public static final Message STATUS_REQ_MESSAGE =
            new MessageAdapter( MessageUtil.CORRECTION_STATUS_REQUEST_ID );

    /**
     * Cached instance to a message used to acknowledge receipt of an
     * updates-applied notification.
     */
    public static final Message UPDATE_ACK_MESSAGE =
            new MessageAdapter( MessageUtil.CORRECTION_UPDATES_APPLIED_ACK_ID );

    /**
     * Group of listeners potentially interested in receipt of messages sent
     * from an external correction broker.
     */
    private final ArrayList<CorrectionMessageListener> myNotifier;

    /**
     * URL of the IPC channel and the dispatcher handling incoming messages.
     */
    private String myUrl;
    /**
     * The handlers are registered on this dispatcher once, in the constructor. Connecting and
     * disconnecting reuse the same dispatcher.
     */
    private MessageDispatcher myDispatcher;

    /**
     * Local logger utility.
     */
    private static Logger myLogger = LogManager.getLogger( CorrectionQueue.class );

    /**
     * Optional listener for logging the message traffic.
     */
    private MessageListenerLogger myLoggingListener;

    private Logger getLogger()
    {
        return myLogger;
    }

    /**
     * Provides access to the object providing the means for sending and
     * receiving messages via IPC. If a request is made for the MessagePassing
     * mechanism without it having been connected, a connection using the
     * current URL is established.
     *
     * @return The internal in-process object providing message sending access
     * to the specified IPC method with the internal MessageDispatcher in place.
     * @throws com.landetia.message.MessageException on error connecting.
     */
    private synchronized MessagePassing getMessagePassing()
        throws MessageException
    {
        // A null MessagePassing means not connected. The connection is made lazily with the
        // current myUrl.
        MessagePassing mp = myDispatcher.getMessagePassing();
        if( mp == null )
        {
            myDispatcher.connect( myUrl );

            mp = myDispatcher.getMessagePassing();
            // The logging listener is attached only when a new connection is made here. On an
            // existing connection, setDebugLogging does the attaching.
            if( myLoggingListener != null )
            {
                mp.addListener( myLoggingListener );
            }
        }
        return mp;
    }

    /**
     * Create a message queue facility ready for connection through the default
     * channel URL <code>DFLT_CHANNEL_URL</code>.
     * <p>
     * Note: This constructor does not connect; a connection is made by
     * <code>connect()</code> or when a message is sent.
     *
     * @param pi The Process Info crafted from the process's ProcessInfo.json
     * file.
     */
    public CorrectionQueue(ProcessInfo pi)
    {
        // Does not connect. The first send or connect() opens the channel.
        this( pi, DFLT_CHANNEL_URL );
    }

    /**
     * Create a message queue facility ready for connection through the specified URL.
     * @param pi The Process Info crafted from the process's ProcessInfo.json file.
     * @param url The URL of the single channel this object can connect to.
     */
    public CorrectionQueue(ProcessInfo pi, String url)
    {
        // Only the URL is stored here. Nothing is connected until connect() or a send.
        myUrl = url;
        myNotifier = new ArrayList<>();
        myDispatcher = new MessageDispatcher( pi );
        myLoggingListener = null;

        // One handler per correction message ID. An ID without a handler here never reaches the
        // listeners.
        myDispatcher.setHandler( MessageUtil.CORRECTION_START_ID,
                                 new StartHandler() );
        myDispatcher.setHandler( MessageUtil.CORRECTION_STATUS_ID,
                                 new StatusHandler() );
        myDispatcher.setHandler( MessageUtil.CORRECTION_STATUS_REQUEST_ID,
                                 new StatusRequestHandler() );
        myDispatcher.setHandler( MessageUtil.CORRECTION_UPDATES_APPLIED_ID,
                                 new UpdatesAppliedHandler() );
        myDispatcher.setHandler( MessageUtil.CORRECTION_UPDATES_APPLIED_ACK_ID,
                                 new UpdatesAppliedAckHandler() );
    }

    /**
     * Attempt connection to remote associated channel.
     * <p>If the live IPC channel is not already connected, a connection via the
     * last specified URL is attempted. If all goes well, this object is
     * associated with a specific IPC channel that it can now use to receive and
     * send messages.
     *
     * @return <code>true</code> if the IPC channel was connected, otherwise
     * <code>false</code> if the given IPC route could not be
     * connected to. Failed connections may be the result of misspecified address
     * information or the remote IPC method not yet being available. Try again in a
     * short while or check the status of the remote entity.
     */
    public boolean connect()
    {
        try
        {
            // If already connected, this returns the existing channel and does not reconnect. In
            // that case a true result says nothing about a new connection.
            getMessagePassing();
            return true;
        }
        catch( MessageException me )
        {
            Logger logger = getLogger();
            logger.log( Level.ERROR, "Failed to connect to IPC method (" + me.getLocalizedMessage() + ')' );
            return false;
        }
    }

    /**
     * Disassociate this object from the current IPC method if connected and
     * establish a connection to the remote IPC channel matching the given URL.
     *
     * @param url The URL of the channel.
     * @return <code>true</code> IPC channel was connected through the given URL.
     * <code>false</code> Connection failed.
     * @throws NullPointerException If <code>url</code> is <code>null</code> - Otherwise, see <code>connect()</code>.
     */
    public boolean connect(String url)
    {
        if( url == null )
        {
            throw new NullPointerException();
        }
        // Disconnect before replacing the URL. getMessagePassing reconnects only when no channel
        // is present, so without this the old channel would stay in use.
        disconnect();
        myUrl = url;
        return connect();
    }

    /**
     * Disconnect from IPC method.
     * <p>Release any resources associated with the connection and
     * disassociate this object from the channel it was previously
     * attached to.
     */
    public void disconnect()
    {
        // Detach the logging listener before the dispatcher drops the channel. Otherwise it would
        // stay on the old MessagePassing, and the next connection would add it again to a fresh
        // one.
        if( myLoggingListener != null )
        {
            MessagePassing mp = myDispatcher.getMessagePassing();
            if( mp != null )
            {
                mp.removeListener( myLoggingListener );
            }
        }
        myDispatcher.disconnect();
    }

    /**
     * Add a message listener to be notified of correction messages received
     * by this queue. Adding the same listener more than once results in
     * repeated notifications.
     *
     * @param cml The listener for which notification based on actions involving
     * this queue are to be provided.
     * @return <code>true</code> - The listener was added as expected;
     * <code>false</code> - Otherwise.
     * @throws NullPointerException If <code>cml</code> is <code>null</code>.
     */
    public boolean addListener
        (
            CorrectionMessageListener cml
        )
    {
        // Duplicates are allowed; a listener added twice is notified twice per message.
        if( cml == null )
        {
            throw new NullPointerException();
        }
        synchronized( myNotifier )
        {
            return myNotifier.add( cml );
        }
    }

    /**
     * If this instance of the queue has a listener previously registered by way
     * of <code>addListener</code>, detach it.
     *
     * @param cml <code>CorrectionMessageListener</code> (previously provided to
     * <code>addListener()</code>) that is to be removed.
     * @return <code>true</code> if the listener was registered and removed.
     */
    public boolean removeListener(CorrectionMessageListener cml)
    {
        // Removes a single registration, so a listener added twice stays registered once.
        synchronized( myNotifier )
        {
            return myNotifier.remove( cml );
        }
    }

    /**
     * Send an arbitrary <code>Message</code> subclass according to the
     * last-determined or default IPC method using the facility established using
     * the associated URL. The message is sent through IPC channel ready for
     * input using the current internal IPC attributes set prior to establishing
     * the connection to it.
     *
     * @param msg The message to be sent to whatever has been connected to the
     * designated IPC Method. Only non-null messages are sent.
     * @return <code>true</code> on success.
     * @throws java.lang.NullPointerException If <code>msg</code> is
     * <code>null</code>.
     */
    public boolean send
        (
            Message msg
        )
    {
        boolean sent = false;
        if( msg == null )
        {
            throw new NullPointerException();
        }
        try
        {
            // May connect if no channel exists yet. A connect failure throws MessageException, so
            // the result is false and the error is logged, not thrown.
            MessagePassing ipc = getMessagePassing();
            // A MessagePassing can exist while its link is down. Reconnect to the same URL before
            // sending.
            if( !ipc.isConnected() )
            {
                ipc.connect( myUrl );
            }
            ipc.send( msg );
            sent = true;
        }
        catch( MessageException me )
        {
            Logger logger = getLogger();
            logger.error( me.getLocalizedMessage() );
        }

        return sent;
    }

    /**
     * Post a status message to an external correction broker.
     *
     * @param state correction status (waiting, calculating, reprocessing, etc.)
     * @param description an arbitrary state description that human readers
     * can comprehend.
     * @return <code>true</code> The status message was sent.
     * @throws NullPointerException If description is <code>null</code>.
     */
    public boolean postStatus
        (
            CorrectionStatusMessage.STATE state,
            String description
        )
    {
        // A null description throws NullPointerException here, before anything is sent.
        CorrectionStatusMessage msg = new CorrectionStatusMessage( state, description );
        return send( msg );
    }

    /**
     * Send a request for the correction status of an external correction
     * broker. The absence of a response to this message may indicate the lack
     * of an active correction broker. Timeouts of a
     * <code>CorrectionStatusMessage</code> may indicate a broker crash, stall,
     * etc.
     *
     * @return <code>true</code> The correction status request was sent.
     */
    public boolean postStatusRequest()
    {
        // The same immutable instance is reused for every request, because the message has no
        // payload.
        return send( STATUS_REQ_MESSAGE );
    }

    /**
     * Post a request to an external broker to begin a correction calculation
     * for the given set of StormIDs.
     *
     * @param sids The set of stormIDs to be corrected.
     * @return <code>true</code> request posted to correction broker.
     */
    public boolean postCorrectionsStartBegin(int[] sids)
    {
        // The sids are copied by the message, so later changes to the caller's array are not sent.
        // Each sid must fit 0..65535.
        CorrectionStartMessage msg = new CorrectionStartMessage(
            CorrectionStartMessage.MODE.REQUEST_START, sids );
        return send( msg );
    }

    /**
     * Post acknowledgement to external correction broker that a proposed set of
     * storm corrections can be performed.
     *
     * @param sids The set of stormIDs to be corrected as expected from a
     * correction broker's request.
     * @return <code>true</code> request posted.
     */
    public boolean postCorrectionsStartAccepted(int[] sids)
    {
        CorrectionStartMessage msg = new CorrectionStartMessage(
            CorrectionStartMessage.MODE.START_ACCEPTED, sids );
        return send( msg );
    }

    /**
     * Post a message alerting the correction broker that the requested
     * corrections for a given set of StormIDs could not be fulfilled.
     *
     * @param sids The set of stormIDs as expected from a correction broker's
     * request.
     * @return <code>true</code> request posted.
     */
    public boolean postCorrectionsStartRejected(int[] sids)
    {
        CorrectionStartMessage msg = new CorrectionStartMessage(
            CorrectionStartMessage.MODE.REJECT_START, sids );
        return send( msg );
    }

    /**
     * Post a message with details on the new storm corrections made available
     * for a given set of StormIDs.
     *
     * @param timeMillis The time (in Milliseconds) of the update.
     * @param sids The set of stormIDs as expected from a correction broker's
     * request on which this message indirectly acknowledge success.
     * @return <code>true</code> request posted.
     */
    public boolean postCorrectionsUpdatesApplied(long timeMillis, ArrayList<Number> sids)
    {
        // A null list throws NullPointerException in the message constructor. Values outside
        // 0..65535 keep only their low 16 bits when sent.
        CorrectionUpdatesAppliedMessage msg =
                new CorrectionUpdatesAppliedMessage( timeMillis, sids );
        return send( msg );
    }

    /**
     * Post an acknowledgement of a received updates-applied notification.
     *
     * @return <code>true</code> request posted.
     */
    public boolean postCorrectionsUpdatesAppliedAck()
    {
        // The shared no-payload acknowledgement instance is reused, like STATUS_REQ_MESSAGE.
        return send( UPDATE_ACK_MESSAGE );
    }

    /**
     * Enable/disable logging of messages exchanged through the correction
     * messaging queue. Details are written to the global <code>myLogger</code>.
     * @param enable If <code>true</code>, enable all log levels for
     * configuration-dependent maximum verbosity.
     */
    public void setDebugLogging(boolean enable)
    {
        // No change is needed when the requested state matches the current one. The logging
        // listener being non-null is the only record of whether logging is enabled.
        if( (myLoggingListener != null) == enable )
        {
            return;
        }
        MessagePassing ipc = myDispatcher.getMessagePassing();

        if( enable )
        {
            // The level is raised only here. Disabling later leaves the logger at ALL.
            Configurator.setLevel( getLogger().getName(), Level.ALL );
        }
        if( ipc != null )
        {
            // Clear any current registration first, so enabling never attaches the logger twice.
            ipc.removeListener( myLoggingListener );

            if( enable )
            {
                if( myLoggingListener == null )
                {
                    myLoggingListener =
                        new MessageListenerLogger( getLogger() );
                }
                ipc.addListener( myLoggingListener );
            }
            else
            {
                myLoggingListener = null;
            }
        }
        else
        {
            // Not connected yet, so only remember the listener. getMessagePassing attaches it on
            // the next connection.
            myLoggingListener = enable ?
                new MessageListenerLogger( getLogger() ) : null;
        }
    }

    /*
        Handler for incoming CorrectionStartMessage messages.
     */
    private class StartHandler
        extends MessageListenerAdapter
    {
        /**
         * Notification of a serialized message received via IPC method.
         * @param serializedForm The binary (<code>byte</code>[])
         * representing the message.
         * @param ofs Offset into <code>serializedForm</code> of value to be used.
         */
        @Override
        public void messageReceived
            (
                byte[] serializedForm,
                int ofs
            )
        {
            // A null result means the payload was too short. It is reported only when debug
            // logging is on; otherwise the message is dropped silently.
            CorrectionStartMessage msg =
                CorrectionStartMessage.deserialize( serializedForm, ofs );
            if( msg != null )
            {
                // An empty array is passed, so toArray returns one sized to the list under the
                // lock, and no listener is lost.
                CorrectionMessageListener[] list =
                    new CorrectionMessageListener[0];
                // The snapshot lets listeners add or remove listeners during the callbacks without
                // disturbing this loop.
                synchronized( myNotifier )
                {
                    list = myNotifier.toArray( list );
                }
                for( CorrectionMessageListener listener : list )
                {
                    listener.startReceived( msg );
                }
            }
            else if( myLoggingListener != null )
            {
                MessageException me =
                    new MessageException( "Failed to deserialize CorrectionStartMessage from message" );
                me.setBytes( serializedForm );
                myLoggingListener.receiveError( me );
            }
        }
    }

    /**
     * Container for private class implementing MessageListener to handle
     * incoming {@link CorrectionStatusMessage messages} indicating that a status
     * update has been sent from an external broker.
     */
    private class StatusHandler
        extends MessageListenerAdapter
    {

        @Override
        public void messageReceived
            (
                byte[] serializedForm,
                int ofs
            )
        {
            CorrectionStatusMessage msg =
                CorrectionStatusMessage.deserialize( serializedForm, ofs );
            if( msg != null )
            {
                CorrectionMessageListener[] list =
                    new CorrectionMessageListener[0];
                synchronized( myNotifier )
                {
                    list = myNotifier.toArray( list );
                }
                for( CorrectionMessageListener listener : list )
                {
                    listener.statusReceived( msg );
                }
            }
            else if( myLoggingListener != null )
            {
                MessageException me =
                    new MessageException( "Failed to deserialize CorrectionStatusMessage from message" );
                me.setBytes( serializedForm );
                myLoggingListener.receiveError( me );
            }
        }
    }

    private class StatusRequestHandler
        extends MessageListenerAdapter
    {

        @Override
        public void messageReceived
            (
                byte[] serializedForm,
                int ofs
            )
        {
            // A status request has no payload, so every listener is notified without
            // deserializing.
            CorrectionMessageListener[] list =
                new CorrectionMessageListener[0];
            synchronized( myNotifier )
            {
                list = myNotifier.toArray( list );
            }
            for( CorrectionMessageListener listener : list )
            {
                listener.statusRequestReceived();
            }
        }
    }

    private class UpdatesAppliedHandler
        extends MessageListenerAdapter
    {

        @Override
        public void messageReceived
            (
                byte[] serializedForm,
                int ofs
            )
        {
            CorrectionUpdatesAppliedMessage msg =
                CorrectionUpdatesAppliedMessage.deserialize( serializedForm, ofs );
            if( msg != null )
            {
                CorrectionMessageListener[] list =
                    new CorrectionMessageListener[0];
                synchronized( myNotifier )
                {
                    list = myNotifier.toArray( list );
                }
                for( CorrectionMessageListener listener : list )
                {
                    listener.updatesApplied( msg );
                }
            }
            else if( myLoggingListener != null )
            {
                MessageException me =
                    new MessageException( "Failed to deserialize CorrectionUpdatesAppliedMessage from message" );
                me.setBytes( serializedForm );
                myLoggingListener.receiveError( me );
            }
        }
    }

    private class UpdatesAppliedAckHandler
        extends MessageListenerAdapter
    {

        @Override
        public void messageReceived
            (
                byte[] serializedForm,
                int ofs
            )
        {
            // The acknowledgement has no payload. Every listener is called, including adapters
            // that throw from updatesAppliedAck.
            CorrectionMessageListener[] list =
                new CorrectionMessageListener[0];
            synchronized( myNotifier )
            {
                list = myNotifier.toArray( list );
            }
            for( CorrectionMessageListener listener : list )
            {
                listener.updatesAppliedAck();
            }
        }
    }
}
