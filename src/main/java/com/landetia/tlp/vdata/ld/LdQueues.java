package com.landetia.tlp.vdata.ld;

import com.landetia.message.MessageException;
import com.landetia.message.ProcessInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  Tracks a set of LdQueue objects...
 */
public final class LdQueues {

    //  Static data...
    private static final LdQueues                           _Instance = new LdQueues();
    
    //  Data that's important for this object...
    private final HashMap<String, LdQueue>                  _Queues;
    /**
     * For each normalized URL, the connection IDs holding that queue open. Only key presence
     * matters; the value is always TRUE. Keys match _Queues: both are added in enable and removed
     * together in shutdownQueue.
     */
    private final HashMap<String, HashMap<String, Boolean>> _QueueEnablers;
    private ProcessInfo                                     _ProcessInfo;
    
    /**
     * Returns the one instance that we uphold for this class...
     * 
     */
    public static LdQueues getInstance() {
        return _Instance;
    }

    /*==== Methods ====*/
    /**
     * This allows the client to provide some information about the current
     * client process -- something that is needed since the LdQueue objects
     * create MessagePassing objects (and these objects rely on knowing the
     * process information.
     */
    public void setProcessInfo(final ProcessInfo pinfo) {
        // A null is ignored, so once set the process information is never cleared.
        if (pinfo != null) {
            _ProcessInfo = pinfo;
        }
    }
        
    /**
     * Private constructor
     */
    private LdQueues() {
        //  Initialize the data...
        _Queues         = new HashMap<String, LdQueue>();
        _QueueEnablers  = new HashMap<String, HashMap<String, Boolean>>();
        _ProcessInfo    = null;
    }
    
    /**
     *  This enables reception of data for a queue, using the given connection
     *  ID to 'lock' the queue so that it won't be deleted by someone else's
     *  disable call.  As soon as the last connection is disabled, the LdQueue
     *  will be shut down.
     * @param connId The ID of the connection wanting to enable
     * @param url The URL of the queue from which to receive data
     * @return 'true' if everything appears good; 'false' if there is a bad URL or
     * if the queue could not be created.
     */
    public boolean enable(final String connId, final String url) {
        // setProcessInfo must come first, since each new LdQueue builds its dispatcher from it.
        if (_ProcessInfo == null) {
            throw new IllegalStateException("Process information was not set prior " +
                "to attempt to enable");
        }
        
        if (connId == null) {
            throw new NullPointerException("Connection ID can not be null");
        }
        
        //  Determine the URL to use, and see if this queue has
        //  already been created...
        String fixUrl = LdTools.getDataQueueUrl(url);

        //  If the URL has errors, end now...
        if (fixUrl == null) {
            // Every map key is the normalized URL, so different spellings of one queue's URL share
            // an entry.
            return false;
        }
        
        boolean ok = true;
        
        //  Updating things needs to be synchronized...
        synchronized (this) {
            LdQueue q = _Queues.get(fixUrl);
            if (q != null) {
                //  Don't have to create a new queue -- just put
                //  the enable away in our table...
                HashMap<String, Boolean> enablers = _QueueEnablers.get(fixUrl);
                // Relies on the enablers entry existing whenever the queue does. Enabling the same
                // connId twice just overwrites TRUE, so one disable releases it.
                enablers.put(connId, Boolean.TRUE);
            }
            else {
                //  Create a new queue...
                q = new LdQueue(_ProcessInfo, fixUrl);
                // Both maps are filled before start() so that shutdownQueue can find and remove
                // both if connecting fails.
                _Queues.put(fixUrl, q);
                
                //  Create the hash map for the enablers, adding in
                //  the current connection...
                HashMap<String, Boolean> enablers = new HashMap<String, Boolean>();
                enablers.put(connId, Boolean.TRUE);
                
                //  Add this to our map...
                _QueueEnablers.put(fixUrl, enablers);
                
                //  Start the queue and get it going...
                try
                {
                    // The connect runs while holding this object's lock, so other enable, disable
                    // and getNewData calls wait for it.
                    q.start();
                }
                catch (MessageException ex)
                {
                    //  !! Failed...
                    //  Just unconditionally stop the queue -- we don't
                    //  want to leave random queues laying around...
                    shutdownQueue(fixUrl);
                    // The failed queue and its enablers are already removed, so the caller need
                    // not call disable.
                    ok = false;
                }
            }
        }
        
        // Also true when the queue already existed, whatever its current connection state.
        return ok;
    }
    
    /**
     *  We should only disable the queue if the connection ID is already in
     *  our table...
     */
    public void disable(final String connId, final String url) {
        if (connId == null) {
            throw new NullPointerException("Connection ID can not be null");
        }
        
        //  Determine the URL to use, and see if this queue has
        //  already been created...
        String fixUrl = LdTools.getDataQueueUrl(url);

        //  If the URL has errors, end now...
        if (fixUrl == null) {
            return;
        }
        
        //  We should only run if the queue is in our map..
        synchronized (this) {
            // Unknown URLs or connection IDs are ignored. The queue stops only when its last
            // enabler leaves.
            HashMap<String, Boolean> enablers = _QueueEnablers.get(fixUrl);
            if ((enablers != null) &&
                (enablers.get(connId) != null)) {
                //  This removes the enabling from our table...
                enablers.remove(connId);
                
                //  If the enablers table is empty, go ahead and shut the
                //  queue down...
                if (enablers.isEmpty()) {
                    shutdownQueue(fixUrl);
                }
            }
        }
    }
    
    /**
     * Releases connId from every queue. The nested synchronized in disable re-enters the same
     * monitor, which Java allows.
     */
    public void disableClient(final String connId) {
        synchronized (this) {
            //  Iterate over a copy, since disabling may remove queues
            for (final String url : new ArrayList<String>(_Queues.keySet())) {
                //  Now, we can just call 'disable' here...
                disable(connId, url);
            }
        }
    }
    
    /**
     * This shuts down everything at one time. It's used at the end of
     * the client's time, to make sure all receivers have gone away...
     */
    public void disableAll() {
        // Stops every queue regardless of who still has it enabled.
        synchronized (this) {
            //  Iterate over a copy, since shutting down removes queues
            for (final String url : new ArrayList<String>(_Queues.keySet())) {
                shutdownQueue(url);
            }
        }
    }
    
    /**
     * This just shuts down the actual queue and removes its enablers.
     */
    private void shutdownQueue(final String url) {
        //  We really should have this fixed at this point, but...
        String fixUrl = LdTools.getDataQueueUrl(url);

        //  If the URL has errors, end now...
        if (fixUrl == null) {
            return;
        }
        
        //  We should only run if the queue is in our map..
        LdQueue q = _Queues.remove(fixUrl);
        // Callers already hold this object's lock; this method does not take it itself.
        if (q != null) {
            //  !! Remove the enablers object, too...
            _QueueEnablers.remove(fixUrl);
            
            //  Stop this queue...
            q.stop();
        }
    }
    
    public LdBuffer getNewData(final String url, final LdBuffer buffer) {
        LdBuffer result = buffer;
        
        //  Determine the URL to use, and see if we even have that queue...
        String fixUrl = LdTools.getDataQueueUrl(url);

        if (fixUrl == null) {
            // An invalid URL, or a queue that is not open, returns the caller's buffer untouched.
            return result;
        }
        
        //  See if we have that queue...
        //  !! Access to this table needs to be naturally synchronized.
        synchronized (this) {
            LdQueue ldq = _Queues.get(fixUrl);
            if (ldq != null) {
                result = ldq.getNewData(buffer);
            }
        }
            
        return result;
    }
    
}
