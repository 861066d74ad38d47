/*
 * Posts a request to begin corrections for the sensor ids given after -sids, then waits up to
 * about five seconds for a start message in a mode other than REQUEST_START. It prints the reply
 * as JSON with a reason. The exit code is 0 when the request was accepted, 2 for any other reply
 * mode and 1 when no reply arrives.
 */
package com.landetia.tlp.corr.cli;

import com.landetia.message.ProcessInfoAdapter;
import com.landetia.tlp.corr.CorrectionMessageListenerAdapter;
import com.landetia.tlp.corr.CorrectionQueue;
import com.landetia.tlp.corr.CorrectionStartMessage;

import java.util.Date;

public final class CorrectionStart extends CorrectionMessageListenerAdapter
{
    private CorrectionQueue cq;
    /**
     * Latest start message from the queue, volatile so that the polling loop in run sees a write
     * made on the callback's thread.
     */
    private volatile CorrectionStartMessage csm;

    @Override
    public void startReceived( CorrectionStartMessage msg )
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
        int dbgPos = getSwitchIndex( "debug", args );
        ProcessInfoAdapter myInfo = ProcessInfoAdapter.createSelf(getClass(), args);
        cq = new CorrectionQueue(myInfo);
        cq.addListener( this );
        cq.setDebugLogging( -1 != dbgPos );
        cq.connect( );
        // Stays null without a -sids value, and null is then what gets posted; "4,5" gives {4, 5}.
        int[] sids = null;
        int sidsPos = getSwitchIndex("sids", args);
        if (-1!=sidsPos && sidsPos+1<args.length)
        {
            String[] sidStrs = args[sidsPos+1].split("[\\s,]+");
            sids = new int[sidStrs.length];
            for ( int i = 0; i < sidStrs.length; i++ )
                sids[i] = Integer.parseInt(sidStrs[i]);
        }
        cq.postCorrectionsStartBegin( sids );
        // A message still in REQUEST_START mode does not end the wait; 1000 rounds of 5 ms limit
        // it to about five seconds.
        for (int i = 0; (null==csm || csm.getMode( )==CorrectionStartMessage.MODE.REQUEST_START ) && i<1000; i++)
        {
            try
            {
                Thread.sleep( 5 );
            }
            catch( InterruptedException e ){}
        }
        cq.disconnect( );
        if ( null == csm )
        {
            // Gives exit a message to format, since exit always reads csm; it carries the
            // requested ids in REJECT_START mode.
            csm = new CorrectionStartMessage(CorrectionStartMessage.MODE.REJECT_START, sids);
            exit(1, "Failed to get response from autositerr process");
        }
        else if (csm.getMode() == CorrectionStartMessage.MODE.START_ACCEPTED)
        {
            exit(0, "The autositerr process accepted our start request");
        }
        else
        {
            exit(2, "The autositerr process rejected our start request");
        }
    }
    public static void main(String[] args)
    {
        CorrectionStart cs = new CorrectionStart();
        cs.run(args);
    }
    private void exit(int exit_code, String reason)
    {
        String json = csm.toJsonStatus( new Date( ), reason );
        System.out.println(json);
        System.exit(exit_code);
    }
}
