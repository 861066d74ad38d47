/*
 * Connects to the correction queue and prints start, status-request, updates-applied and
 * acknowledgement messages as they arrive, until the process info reports a shutdown request.
 * Status messages are printed only when the state changes, unless -show-all-status is given. Each
 * status replaces the stored latest one, which is rewritten to the file named after -json when
 * that switch has a value. Switches match "-key" or "--key" as in the other tools, and -debug
 * turns on queue debug logging.
 */
package com.landetia.tlp.corr.cli;

import com.landetia.message.ProcessInfoAdapter;
import com.landetia.tlp.corr.CorrectionMessageListener;
import com.landetia.tlp.corr.CorrectionQueue;
import com.landetia.tlp.corr.CorrectionStartMessage;
import com.landetia.tlp.corr.CorrectionStatusMessage;
import com.landetia.tlp.corr.CorrectionUpdatesAppliedMessage;

import java.io.File;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CorrectionMonitor
{
    private final DateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

    /**
     * Latest status received; it is both the reference for spotting a state change and the content
     * written to the JSON file.
     */
    protected CorrectionStatusMessage myStatus;
    private File myJsonFile;

    private CorrectionMonitor( )
    {
        // Not instantiable except here.
    }
    private void run(String[] args)
    {
        ProcessInfoAdapter myInfo = ProcessInfoAdapter.createSelf(getClass(), args);
        final CorrectionQueue cq = new CorrectionQueue(myInfo);
        int dbgPos = getSwitchIndex("debug", args);
        String outFile = getSwitchSetting("json", args);
        if (null!=outFile) myJsonFile = new File(outFile);
        final boolean reportAllStatus = getSwitchIndex("show-all-status", args) >=0;
        cq.setDebugLogging( dbgPos >= 0 );
        cq.addListener( new CorrectionMessageListener( ) {
            @Override
            public void statusReceived( CorrectionStatusMessage msg )
            {
                CorrectionStatusMessage.STATE state = msg.getState( );
                // The new state is compared with the previous status before myStatus is replaced
                // below, so the very first status is printed only when all statuses are shown.
                if ( reportAllStatus
                  || (myStatus!=null) && myStatus.getState( ) != state )
                {
                    String description = msg.getDescription( );
                    System.out.println(prefix() + " Status Message  State: " + state + "  Description: " + description);
                }
                myStatus = msg;
                updateJsonState( );
            }
            @Override
            public void startReceived( CorrectionStartMessage msg )
            {
                CorrectionStartMessage.MODE mode = msg.getMode( );
                StringBuilder sensors = new StringBuilder(" [ ");
                int[] sids = msg.getSidList( );
                for (int i = 0; i < sids.length; i++)
                {
                    if (i!=0) sensors.append(", ");
                    sensors.append(sids[i]);
                }
                sensors.append(" ]");
                System.out.println(prefix() + " Start Message  Mode: " + mode + "  Sensors: " + sensors);
            }
            @Override
            public void statusRequestReceived( )
            {
                System.out.println("Status request message was posted by someone else");
            }
            @Override
            public void updatesApplied( CorrectionUpdatesAppliedMessage msg )
            {
                Date updatesFrom = new Date(msg.getUdateTimeMillis( ) );
                System.out.println("Updates computed on: " + updatesFrom + " applied to sensor(s):\n  "+msg.getSidList( ) );
            }
            @Override
            public void updatesAppliedAck( )
            {
                System.out.println("The autositerr process acknowledged that it received a \"correction updates applied\" message");
            }
        });
        cq.connect( );
        // Checks the shutdown flag every 100 ms, then disconnects the queue once the flag is set.
        while (!myInfo.needsShutdown( ))
        {
            try{Thread.sleep( 100 );}catch(InterruptedException ie){}
        }
        cq.disconnect( );
    }
    /**
     * Returns the argument right after the switch, or null when the switch is missing or is the
     * last argument; "-json out.json" gives "out.json".
     */
    private String getSwitchSetting(String key, String[] args)
    {
        int swPos = getSwitchIndex( key, args );
        if (swPos >= 0&&swPos<args.length-1 )
            return args[swPos+1];
        return null;
    }
    /**
     * Overwrites the whole file with the latest status as JSON on each call; any failure is
     * reported on standard error and the monitor keeps running, and the writer is closed in every
     * case.
     */
    private void updateJsonState( )
    {
        if ( null != myStatus && null != myJsonFile )
        {
            Date now = new Date();
            String myStatusStr = myStatus.toJsonStatus(now);
            PrintWriter out = null;
            try
            {
                out = new PrintWriter(myJsonFile);
                out.print( myStatusStr );
            }
            catch ( Throwable error)
            {
                System.err.println( prefix( ) + "Failed to write JSON status" );
                error.printStackTrace( System.err );
            }
            finally
            {
                if ( null != out ) out.close( );
            }
        }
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
    /**
     * Current local time in the yyyy-MM-dd HH:mm:ss pattern followed by " - ", put in front of
     * logged lines.
     */
    private String prefix( )
    {
        Date now = new Date( );
        return dateFormat.format(now)+" - ";
    }
    public static void main(String[] args)
    {
        CorrectionMonitor cm = new CorrectionMonitor();
        cm.run(args);
    }
}
