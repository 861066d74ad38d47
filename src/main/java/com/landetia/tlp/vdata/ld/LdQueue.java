package com.landetia.tlp.vdata.ld;

import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageException;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessagePassing;
import com.landetia.message.ProcessInfo;
import com.landetia.tlp.vdata.Ld;

/**
 * Receives LD messages from a data queue URL and keeps them in a pair of
 * rotating data buffers.
 */
public class LdQueue {
	
    //  Data queue contents
    private final String                _Url;               // URL of the data queue
    private final MessageDispatcher     _LdDispatcher;      // Dispatcher that is handling the connection and message receiving
    private LdBuffer                    _Active;            // One of the 'active' data buffers
    /**
     * _Inactive is the buffer most recently rotated out of _Active. Clients whose buffer matches
     * it can still collect its tail before moving on.
     */
    private LdBuffer                    _Inactive;          // One of the 'active' data buffers
    
	/**
	 * Handlers are registered here, but nothing is received until start() connects the dispatcher
	 * to _Url.
	 */
	public LdQueue(final ProcessInfo pinfo, final String url) {
		
		_Url = url;
		//  Set up the data buffers
		_Active = new LdBuffer();
		_Inactive = new LdBuffer();
		
		//  Initialize the dispatcher and message listeners
		_LdDispatcher = new MessageDispatcher(pinfo);
		_LdDispatcher.setHandler(
                LdMutable.ID_BYTES,
                new MessageListenerAdapter() {
                    @Override
                    public void messageReceived(
                        byte[] serializedForm,
                        int ofs) {
                        
                        processLdMutable(serializedForm, ofs);
                    }
                });
		
        _LdDispatcher.setHandler(
                LdRlfx.ID_BYTES,
                new MessageListenerAdapter() {
                    @Override
                    public void messageReceived(
                        byte[] serializedForm,
                        int ofs) {
                        
                        processLdRlfx(serializedForm, ofs);
                    }
                });
	}
	

    /**
     * Handle an LdMutable message (add it to our data buffer)
     */
    private void processLdMutable(
        final byte[] serializedForm,
        final int    ofs) {

        //  Note how the message is deserialized.  The static
        //  LdMutable.deserialize() method creates a copy of the message.
        //  That is necessary since the byte array coming here is shared by all
        //	MessageListenerAdapter objects that are listening for other messages.
        final LdMutable ld =
            LdMutable.deserialize(serializedForm, ofs);

        // A message that does not decode comes back null and is dropped instead of buffered.
        if (ld != null)
        {
            addLd(ld);
        }
    }

    /**
     * Handle an LdRlfx message (add it to our data buffer)
     */
    private void processLdRlfx(
        final byte[] serializedForm,
        final int    ofs) {

        //  Note how the message is deserialized.  The static
        //  LdRlfx.deserialize() method creates a copy of the message.
        //  That is necessary since the byte array coming here is shared by all
        //	MessageListenerAdapter objects that are listening for other messages.
        final LdRlfx ld =
            LdRlfx.deserialize(serializedForm, ofs);

        if (ld != null)
        {
            addLd(ld);
        }
    }
	
	/**
	 * This tells the object to start processing the data in this queue.
	 * 
	 * @throws MessageException
	 */
	public void start() throws MessageException {
	    //  Stop anything that's already going on here
	    stop();
	    
        //  Now connect the LD (lightning data) dispatcher.  It routes the
        //  message types that implement Ld to the appropriate processing for
        //  that message.
        _LdDispatcher.connect(_Url);
	}
	
	/**
	 * This tells the object to stop processing the data in this queue.
	 */
	public void stop() {
	    //  Make sure the dispatcher has been disconnected
	    _LdDispatcher.disconnect();
	}
	
	/**
	 * Check if the underlying MessagePassing for this queue is currently connected.
	 */
	public final boolean isConnected() {
	    // With no MessagePassing, as before any connection, the queue reads as not connected.
	    MessagePassing mp = _LdDispatcher.getMessagePassing();
	    return (mp == null) ?
	        false : mp.isConnected();
	}
	
    /**
     * If you do a 'println' for a LdQueue object, you will get some useful
     * information about it. This is supplied mostly to assist the debugging
     * process.
     *
     * @return A string representation of this object
     */
    @Override
    public String toString() {
        return "LdQueue(url=\"" + _Url + "\", connected=" +
        isConnected() + ")";
    }
	
    /**
     * Get any new data that has been added to this queue since the start time
     * of the provided buffer.
     */
    public LdBuffer getNewData(final LdBuffer buffer) {
        // The start time of the caller's buffer tells which generation it last saw. The result is
        // either that same buffer with new entries appended or a different LdBuffer, so callers
        // must keep the one returned.
        LdBuffer result  = buffer;
        final int startSize = buffer.size();

        // Shares the lock with addLd, so a rotation cannot happen between reading the start times
        // and copying data.
        synchronized (this) {
            final long curStartMsec   = buffer.getStartTimeMillis();
            final long inactiveStart  = _Inactive.getStartTimeMillis();
            final long activeStart    = _Active.getStartTimeMillis();

            // Checked before _Active, so if both buffers report the same start time the inactive
            // branch wins.
            if (curStartMsec == inactiveStart) {
                //  Our client has seen the contents of our inactive arrray.
                //  We *might* have more data in _Active now...
                final int inactiveSize = _Inactive.size();

                // Appends only the entries from startSize up to inactiveSize, which the caller has
                // not seen. Once the caller holds all of _Inactive, the next call hands over
                // _Active instead.
                if (startSize < inactiveSize) {
                    //  We have some new data.  Add it to the
                    //  existing buffer...
                    result.add(_Inactive, startSize, inactiveSize);
                    result = buffer;
                }
                else {
                    //  Give them the data in our _Active buffer...
                    result = LdBuffer.clone(_Active);
                }
            }
            else if (curStartMsec == activeStart) {
                final int activeSize = _Active.size();

                //  The client has seen our _Active array.  We may or may not
                //  have new data there now...
                if (startSize < activeSize) {
                    //  We have some new data...
                    result.add(_Active, startSize, activeSize);
                }

                //  Note that result doesn't need to change here...
            }
            else {
                //  The client has not seen any of our data.  Make
                //  sure they get all of it...
                if (activeStart != 0) {
                    // A start time of 0 is taken to mean _Active is still empty. A client matching
                    // neither buffer restarts from _Active, and anything held only in _Inactive is
                    // not offered to it.
                    result = LdBuffer.clone(_Active);
                }
                else if (startSize > 0) {
                    // _Active is empty. A non-empty stale buffer is swapped for an empty one,
                    // while an empty one is returned as is.
                    result = new LdBuffer();
                }
            }
        }
        
        return result;    
    }
    
    /**
     * Add the LD to the appropriate LD subbuffer...
     */
    private void addLd(final Ld ldr) {
        synchronized (this) {
            LdBuffer buf = _Active;

            // The test runs before adding, so the LD that crosses the limit starts the new buffer.
            // Only two generations exist: the old _Inactive is dropped, and a client still on it
            // falls to the restart case in getNewData.
            if (buf.getDuration() > 10000L) {
                //  This means we have reached the end of our _Active buffer.
                //  We will eventually throw the current _Inactive buffer away
                //  since nobody has seen it...
                buf = new LdBuffer();
                _Inactive = _Active;
                _Active   = buf;
            }
            buf.add(ldr);
        }
    }    
	
}
