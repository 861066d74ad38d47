/*
 * Answers start requests, status requests and updates-applied messages from the queue, and also
 * posts a status every second without being asked. The reported state follows a 100-second cycle
 * measured from startup: waiting, then calculating, then reprocessing, then update-available. If
 * setting up the queue throws an Error, it rebuilds the process info with unknown address and
 * process id and connects with "null:" instead. A reload request toggles debug logging, and the
 * loop ends on a shutdown request or an interrupt.
 */
package com.landetia.tlp.corr.cli;

import com.landetia.message.ProcessInfo;
import com.landetia.message.ProcessInfoAdapter;
import com.landetia.tlp.corr.CorrectionMessageListener;
import com.landetia.tlp.corr.CorrectionQueue;
import com.landetia.tlp.corr.CorrectionStartMessage;
import com.landetia.tlp.corr.CorrectionStatusMessage;
import com.landetia.tlp.corr.CorrectionUpdatesAppliedMessage;

import java.util.Date;

/**
 * Simulates the autositerr side of the correction queue.
 */
public final class CorrectionSimu {
    public static void main( String[] args )
    {
        // The debug switch is read before the TLP queue is set up.
        ProcessInfoAdapter myInfo;
        // Only the exact "--debug" form is recognised here, unlike the "-debug" or "--debug" match
        // used in the other tools.
        boolean debugIsOn = false ;
        for ( String arg : args )
            if ( "--debug".equals(arg) )
            {
                debugIsOn = true;
                break;
            }
        CorrectionQueue fallbackQ;
        try
        {
            myInfo = ProcessInfoAdapter.createSelf(CorrectionQueue.class, args);
            fallbackQ = new CorrectionQueue(myInfo);
            fallbackQ.setDebugLogging( debugIsOn );
            fallbackQ.connect( );
        }
        catch(Error e)
        {
            // Reached on any Error thrown while creating or connecting the queue; exceptions are
            // not caught by this block.
            System.err.println( "Failed to connect to TLP queue, falling back to \"null\"" );
            myInfo = new ProcessInfoAdapter(ProcessInfo.IP_UNKNOWN,
                                      ProcessInfo.PID_UNKNOWN,
                                      "java",
                                      "SNAPSHOT",
                                      "corr-test",
                                      ProcessInfoAdapter.createJavaArgs(CorrectionQueue.class, args) );
            fallbackQ = new CorrectionQueue(myInfo);
            fallbackQ.setDebugLogging( debugIsOn );
            fallbackQ.connect( "null:" );
        }
        // A single-assignment copy is needed because fallbackQ is assigned in both the try and the
        // catch, so the anonymous listener cannot capture it; the main loop below still uses
        // fallbackQ, which refers to the same queue.
        final CorrectionQueue cq = fallbackQ;
        System.out.println( myInfo );
        final long start = System.currentTimeMillis( );
        cq.addListener( new CorrectionMessageListener( )
        {
            @Override
            public void startReceived( CorrectionStartMessage msg )
            {
                // Every REQUEST_START is accepted with the same sensor list; a message in any
                // other mode is answered with a rejection.
                if (msg.getMode( ) == CorrectionStartMessage.MODE.REQUEST_START )
                    cq.postCorrectionsStartAccepted(msg.getSidList( ));
                else
                    cq.postCorrectionsStartRejected(msg.getSidList( ));
            }
            @Override
            public void statusReceived( CorrectionStatusMessage msg )
            {
                System.out.println(msg);
            }
            @Override
            public void statusRequestReceived( )
            {
                Date now = new Date();
                // Seconds since startup modulo 100, so the simulated run repeats every 100 s;
                // after 137 s the window is 37, which gives CALCULATING with about 13 seconds
                // left.
                int secWindow = (int)(((now.getTime()-start)/1000) % 100);
                // Same bands as the main loop, with "(response)" appended so that replies to a
                // request can be told apart from the periodic posts.
                if ( 10 > secWindow )
                    cq.postStatus( CorrectionStatusMessage.STATE.WAITING, "Still waiting for data to accumulate "+now+" (response)" );
                else if ( 50 > secWindow )
                    cq.postStatus( CorrectionStatusMessage.STATE.CALCULATING, "Calculating about "+(50-secWindow)+" seconds left (response)" );
                else if ( 95 > secWindow )
                    cq.postStatus( CorrectionStatusMessage.STATE.REPROCESSING, "Reprocessing about "+(95-secWindow)+" seconds left (response)" );
                else
                    cq.postStatus( CorrectionStatusMessage.STATE.UPDATE_AVAILABLE, "Complete - site error corrections are available (response)" );
            }
            @Override
            public void updatesApplied( CorrectionUpdatesAppliedMessage msg )
            {
                Date updatesFrom = new Date(msg.getUdateTimeMillis( ) );
                System.out.println("Updates computed on: " + updatesFrom + " applied to sensor(s):\n  "+msg.getSidList( ) );
                // Acknowledges every updates-applied message it receives.
                cq.postCorrectionsUpdatesAppliedAck();
            }
            @Override
            public void updatesAppliedAck( )
            {
                System.out.println("The autositerr process acknowledged that it received a \"correction updates applied\" message");
            }
        } );
        while (!myInfo.needsShutdown(  ))
        {
            if ( myInfo.needsReload() )
            {
                // Each reload request flips debug logging once; clearing the flag below stops it
                // from flipping again on the next pass.
                debugIsOn = !debugIsOn;
                fallbackQ.setDebugLogging( debugIsOn );
                System.err.println("Received message indicating we need to reload config");
                System.err.println("Message logging now turned: "+(debugIsOn?"on":"off") );
                myInfo.setNeedsReload( false );
            }
            Date now = new Date();
            int secWindow = (int)(((now.getTime()-start)/1000) % 100);
            // Bands of the window: 0–9 WAITING, 10–49 CALCULATING, 50–94 REPROCESSING, 95–99
            // UPDATE_AVAILABLE.
            if ( 10 > secWindow )
                cq.postStatus( CorrectionStatusMessage.STATE.WAITING, "Still waiting for data to accumulate "+now );
            else if ( 50 > secWindow )
                cq.postStatus( CorrectionStatusMessage.STATE.CALCULATING, "Calculating about "+(50-secWindow)+" seconds left" );
            else if ( 95 > secWindow )
                cq.postStatus( CorrectionStatusMessage.STATE.REPROCESSING, "Reprocessing about "+(95-secWindow)+" seconds left" );
            else
                cq.postStatus( CorrectionStatusMessage.STATE.UPDATE_AVAILABLE, "Complete - site error corrections are available" );
            try
            {
                Thread.sleep( 1000 );
            }
            catch( InterruptedException e )
            {
                // An interrupt ends the loop.
                break;
            }
        }
        cq.disconnect( );
        System.err.println("Process state at termination:\n"+myInfo);
    }
}
