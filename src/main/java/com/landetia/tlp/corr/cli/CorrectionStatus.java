/*
 * Asks the correction queue for its current status and waits up to about half a second for a
 * status message to arrive through the listener callback. It prints the received status as JSON
 * and exits with 0, or prints an ERROR status and exits with 1 when none came. The -debug switch
 * adds elapsed-millisecond timing lines on standard error.
 */
package com.landetia.tlp.corr.cli;

import com.landetia.message.ProcessInfoAdapter;
import com.landetia.tlp.corr.CorrectionMessageListenerAdapter;
import com.landetia.tlp.corr.CorrectionQueue;
import com.landetia.tlp.corr.CorrectionStatusMessage;

import java.util.Date;

public final class CorrectionStatus extends CorrectionMessageListenerAdapter
{
    private CorrectionQueue cq;
    /**
     * Volatile so that the polling loop sees the status set by statusReceived on the callback's
     * thread.
     */
    private volatile CorrectionStatusMessage csm;

    @Override
    public void statusReceived( CorrectionStatusMessage msg )
    {
        csm = msg;
    }

    private int getSwitchIndex(String key, String[] args)
    {
        String m1 = "-"+key;
        String m2 = "-"+m1;
        for ( int i = 0; i < args.length; i++ )
        {
            String arg = args[i];
            if ( m1.equals( arg ) || m2.equals( arg ) ) return i;
        }
        return -1;
    }

    private void run(String[] args)
    {
        long start = System.currentTimeMillis();
        boolean DEBUG = -1 != getSwitchIndex( "debug", args );
        ProcessInfoAdapter myInfo = ProcessInfoAdapter.createSelf(getClass(), args);
        cq = new CorrectionQueue(myInfo);
        cq.setDebugLogging( DEBUG );
        cq.addListener( this );
        if (DEBUG) System.err.println("Connecting at: "+(System.currentTimeMillis( )-start));
        cq.connect( );
        if (DEBUG) System.err.println("Posting Request at: "+(System.currentTimeMillis( )-start));
        cq.postStatusRequest( );
        if (DEBUG) System.err.println("Waiting for response at: "+(System.currentTimeMillis( )-start));
        // Runs at most 100 rounds of 5 ms, about 500 ms, and stops as soon as any status message
        // has been received.
        for (int i = 0; null==csm && i<100; i++)
        {
            try
            {
                Thread.sleep( 5 );
            }
            catch( InterruptedException e ){}
        }
        if (DEBUG) System.err.println("Disconnecting at: "+(System.currentTimeMillis( )-start));
        cq.disconnect( );
        if (DEBUG) System.err.println("Exiting "+(null!=csm?"ok at:":"FAIL at:")+(System.currentTimeMillis( )-start));
        if ( null == csm )
        {
            // Created so that exit, which always formats csm, has a message to print when no reply
            // came.
            csm = new CorrectionStatusMessage(CorrectionStatusMessage.STATE.ERROR, "Failed to retrieve status from autositerr process");
            exit(1);
        }
        else
        {
            exit(0);
        }
    }
    public static void main(String[] args)
    {
        CorrectionStatus cs = new CorrectionStatus();
        cs.run(args);
    }
    /**
     * Prints csm as JSON stamped with the current time, then ends the JVM with the given code.
     */
    private void exit(int exit_code)
    {
        String json = csm.toJsonStatus( new Date( ) );
        System.out.println(json);
        System.exit(exit_code);
    }
}
