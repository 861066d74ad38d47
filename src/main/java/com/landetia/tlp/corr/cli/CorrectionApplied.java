/*
 * Sends one "correction updates applied" message for a list of sensor ids and a computation time,
 * then waits up to about five seconds for the acknowledgement callback. It prints the result as a
 * one-line JSON object holding the ack flag and the sent message. The process exits with 0 when
 * the acknowledgement arrived and 1 when it did not.
 */
package com.landetia.tlp.corr.cli;

import com.landetia.message.ProcessInfoAdapter;
import com.landetia.tlp.corr.CorrectionMessageListenerAdapter;
import com.landetia.tlp.corr.CorrectionQueue;
import com.landetia.tlp.corr.CorrectionUpdatesAppliedMessage;

import java.util.ArrayList;
import java.util.Date;

public final class CorrectionApplied extends CorrectionMessageListenerAdapter
{
    private CorrectionQueue cq;
    /**
     * Volatile so that a write made by whichever thread delivers the acknowledgement callback is
     * seen by the polling loop in run.
     */
    private volatile boolean ack = false;
    @Override
    public void updatesAppliedAck( )
    {
        ack = true;
    }
    /**
     * Returns the index of the first argument equal to "-key" or "--key", or -1 when there is
     * none; for key "sids", both "-sids" and "--sids" match.
     */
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
        ArrayList<Number> sids = new ArrayList<Number>();
        int sidsPos = getSwitchIndex("sids", args);
        if (-1!=sidsPos && sidsPos+1<args.length)
        {
            // Splits on runs of spaces and commas, so "3, 7,9" gives 3, 7 and 9; a token that is
            // not a number in short range throws NumberFormatException.
            String[] sidStrs = args[sidsPos+1].split("[\\s,]+");
            for ( String sidStr : sidStrs ) sids.add(Short.valueOf(sidStr));
        }
        long timeMillis = System.currentTimeMillis();
        int timeMillisPos = getSwitchIndex("timeMillis", args);
        if (-1!=timeMillisPos && timeMillisPos+1<args.length)
            timeMillis = Long.parseLong(args[timeMillisPos+1]);
        CorrectionUpdatesAppliedMessage cuam = new CorrectionUpdatesAppliedMessage( timeMillis, sids);
        cq.send(cuam);
        // Polls every 5 ms for at most 1000 rounds, about five seconds, and stops early once ack
        // is set.
        for (int i = 0; !ack && i<1000; i++)
        {
            try{ Thread.sleep( 5 ); }catch(InterruptedException ie){}
        }
        cq.disconnect( );
        String message = "The autositerr process received the updates applied message.";
        int exitCode = 0;
        if (!ack)
        {
            exitCode = 1;
            message = "The autositerr process never acknowledged that it received the updates applied message.";
        }
        StringBuilder json = new StringBuilder("{ \"ack\": ");
        json.append(ack);
        json.append(", \"sent\": ");
        json.append(cuam.toJson( new Date( ), message ) );
        json.append(" }");
        System.out.println(json);
        System.exit(exitCode);
    }
    public static void main(String[] args)
    {
        CorrectionApplied cs = new CorrectionApplied();
        cs.run(args);
    }
}
