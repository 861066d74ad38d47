/*
 * Keeps the latest status report for each transport id in one shared singleton and notifies
 * listeners of each change. registerListener installs two dispatcher handlers, one decoding
 * TsMutable messages and one decoding TsIpcStatus messages. Both feed processTs, so whichever kind
 * arrives last for a tid fills its slot. processTs checks a report, stores it at tid minus 1 and
 * hands it to every listener with the report it replaced; getStatus reads the table and request
 * asks the connected link for reports.
 */
package com.landetia.tlp.vdata.ts;

import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageException;
import com.landetia.message.MessageListener;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessagePassing;
import com.landetia.message.MessageUtil;
import com.landetia.message.ProcessInfoAdapter;
import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.Ts;
import com.landetia.tlp.vdata.TsIpcStatus;
import com.landetia.tlp.vdata.TsMutable;

import java.util.ArrayList;
import java.util.List;

public final class TsMonitor {
    /**
     * Typed zero-length array used for toArray snapshots during notification.
     */
    private static final TsMonitorListener[] EMPTY_LIST = new TsMonitorListener[0];

    private static final TsMonitor INSTANCE = new TsMonitor();

    /** allocate the full table, regardless of the active sensor array */
    private final Ts[] table = new Ts[4095];
    private final ArrayList<TsMonitorListener> listeners = new ArrayList<>();

    /**
     * Property set a report must satisfy through hasProperties before it is stored.
     */
    private static final int MIN_TS_PROPS_PERMITTED = 57;

    private TsMonitor() {
        // no external construction
    }

    public static TsMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(TsMonitorListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(TsMonitorListener l) {
        listeners.remove(l);
    }

    public void registerListener(MessageDispatcher md) {
        MessageListener tsListener = new MessageListenerAdapter() {
            public void messageReceived(byte[] msg, int ofs) {
                // Both handlers drop messages that decode to null, and both write into the same
                // table.
                Ts ts = TsMutable.deserialize(msg, ofs);
                if (ts != null) processTs(ts);
            }
        };
        md.setHandler(TsMutable.ID_BYTES, tsListener);

        MessageListener tsIpcListener = new MessageListenerAdapter() {
            public void messageReceived(byte[] msg, int ofs) {
                Ts ts = TsIpcStatus.deserialize(msg, ofs);
                if (ts != null) processTs(ts);
            }
        };
        md.setHandler(TsIpcStatus.ID_BYTES, tsIpcListener);
    }

    public boolean processTs(Ts ts) {
        // A report that fails the property check or isTidOk returns false, with nothing stored or
        // notified.
        if (!ts.hasProperties(MIN_TS_PROPS_PERMITTED)) {
            return false;
        }
        int tid = ts.getTid(0);
        if (!LpConstants.isTidOk(tid)) {
            return false;
        }
        // For example, tid 31 is stored in slot 30.
        int tidx = tid - 1;
        Ts prior = table[tidx];
        // The table is updated before listeners run, so getStatus inside a callback returns the
        // new report; prior is null the first time a tid reports.
        table[tidx] = ts;
        // notify observer
        TsMonitorListener[] list = listeners.toArray(EMPTY_LIST);
        for (TsMonitorListener l : list) {
            try {
                // A throwing listener is dropped, while later listeners are still called and the
                // stored report remains.
                l.tsUpdate(ts, prior);
            } catch (Throwable err) {
                // if notification fails then abandon this observer
                removeListener(l);
            }
        }
        return true;
    }

    public Ts getStatus(int tid) {
        if (LpConstants.isTidOk(tid)) {
            return table[tid - 1];
        }
        return null;
    }

    public List<Ts> getStatus() {
        ArrayList<Ts> list = new ArrayList<>();
        // Builds a new list on each call, in ascending tid order, with empty slots skipped.
        for (Ts ts : table) {
            if (ts != null) {
                list.add(ts);
            }
        }
        return list;
    }

    public boolean request(MessageDispatcher mq) {
        boolean success = false;
        MessagePassing mp = mq.getMessagePassing();
        // False results when the link is not connected or send throws a MessageException; true
        // means only that the request was sent.
        if (mp.isConnected()) {
            byte[] msg = MessageUtil.LP_TRANSPORT_STATUS_REQUEST_ID;
            try {
                mp.send(msg);
                success = true;
            } catch (MessageException e) {
            }
        }
        return success;
    }

    ///////////////////////////////////////////////////////////
    // FOR TESTING ONLY
    ///////////////////////////////////////////////////////////

    public static void main(String[] args) {
        ProcessInfoAdapter pia = ProcessInfoAdapter.createSelf(TsMonitor.class, args);
        MessageDispatcher mq = new MessageDispatcher(pia);

        TsMonitor tsMon = TsMonitor.getInstance();
        tsMon.registerListener(mq);
        tsMon.addListener(new TsMonitorListener() {
            @Override
            public void tsUpdate(Ts ts, Ts priorReport) {
                System.out.println("Got status update for transport: " + ts.getTid(-1));
            }
        });

        try {
            // Errors anywhere in this block are swallowed, and after the 125 second wait the table
            // contents are printed regardless.
            mq.connect("smq://ProcessCommunications");
            tsMon.request(mq);
            Thread.sleep(125 * 1000);
            mq.disconnect();
        } catch (Throwable e) {
        }

        int tid = 31;
        Ts ts = tsMon.getStatus(tid);
        if (ts != null) {
            System.out.println("Successfully received status for transport " + tid);
        } else {
            System.out.println("Failed to receive status for transport " + tid);
        }

        List<Ts> list = tsMon.getStatus();
        for (Ts entry : list) {
            // Prints the tid with DOWN appended when getState(false) is false.
            System.out.println(entry.getTid(-1) + "" + (entry.getState(false) ? "" : "DOWN"));
        }
    }
}
