/*
 * Keeps the latest status report for each sensor id in one shared singleton and notifies listeners
 * of each change. Reports arrive through the dispatcher handler set by registerListener, or
 * through direct processSs calls. Each report is checked, stored in a fixed table at sid minus 1,
 * and then passed to every listener together with the report it replaced. getStatus reads the
 * table, and request asks the connected link to send reports.
 */
package com.landetia.tlp.vdata.ss;

import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageException;
import com.landetia.message.MessageListener;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessagePassing;
import com.landetia.message.MessageUtil;
import com.landetia.message.ProcessInfoAdapter;
import com.landetia.tlp.vdata.LpConstants;
import com.landetia.tlp.vdata.Ss;

import java.util.ArrayList;
import java.util.List;

public class SsMonitor {
    /**
     * Zero-length typed array passed to toArray, so each notification works on a fresh snapshot of
     * the listeners.
     */
    private static final SsMonitorListener[] EMPTY_LIST = new SsMonitorListener[0];

    private static final SsMonitor INSTANCE = new SsMonitor();

    /** allocate the full table, regardless of the active sensor array */
    private final Ss[] table = new Ss[4095];
    private final ArrayList<SsMonitorListener> listeners = new ArrayList<>();

    private static final int MIN_SS_PROPS_PERMITTED = 0x0;

    private SsMonitor() {
        // no external construction
    }

    public static SsMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(SsMonitorListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(SsMonitorListener l) {
        listeners.remove(l);
    }

    public void registerListener(MessageDispatcher md) {
        // Each matching message is decoded from the given offset, and a null decode result is
        // dropped.
        MessageListener ssListener = new MessageListenerAdapter() {
            public void messageReceived(byte[] msg, int ofs) {
                Ss ss = Ss.deserialize(msg, ofs);
                if (ss != null) processSs(ss);
            }
        };
        md.setHandler(Ss.ID_BYTES, ssListener);
    }

    public boolean processSs(Ss ss) {
        // A report that fails this check or isSidOk returns false and leaves the table and
        // listeners untouched.
        if (!ss.hasProperties(MIN_SS_PROPS_PERMITTED)) {
            return false;
        }
        int sid = ss.getSid(0);
        if (!LpConstants.isSidOk(sid)) {
            return false;
        }
        // For example, sid 1 lands in slot 0 and sid 31 in slot 30.
        int sidx = sid - 1;
        Ss prior = table[sidx];
        // The report is stored before listeners run, so a listener calling getStatus already sees
        // it; prior is null on an sid's first report.
        table[sidx] = ss;
        // notify observer
        SsMonitorListener[] list = listeners.toArray(EMPTY_LIST);
        for (SsMonitorListener l : list) {
            try {
                // A listener that throws anything is removed, but the rest are still notified and
                // the method still returns true.
                l.ssUpdate(ss, prior);
            } catch (Throwable err) {
                // if notification fails then abandon this observer
                removeListener(l);
            }
        }
        return true;
    }

    public Ss getStatus(int sid) {
        if (LpConstants.isSidOk(sid)) {
            return table[sid - 1];
        }
        return null;
    }

    public List<Ss> getStatus() {
        ArrayList<Ss> list = new ArrayList<>();
        // Scanning from slot 0 yields ascending sid order and skips empty slots.
        for (Ss ss : table) {
            if (ss != null) {
                list.add(ss);
            }
        }
        return list;
    }

    public boolean request(MessageDispatcher mq) {
        boolean success = false;
        MessagePassing mp = mq.getMessagePassing();
        // Returns true only when the link is connected and the send does not throw; no reply is
        // awaited.
        if (mp.isConnected()) {
            byte[] msg = MessageUtil.LP_SENSOR_STATUS_REQUEST_ID;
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
        ProcessInfoAdapter pia = ProcessInfoAdapter.createSelf(SsMonitor.class, args);
        MessageDispatcher mq = new MessageDispatcher(pia);

        SsMonitor ssMon = SsMonitor.getInstance();
        ssMon.registerListener(mq);
        ssMon.addListener(new SsMonitorListener() {
            @Override
            public void ssUpdate(Ss ss, Ss priorReport) {
                System.out.println("Got status update for sensor: " + ss.getSid(-1));
            }
        });

        try {
            // Any failure in this block is swallowed, so the report below still prints what
            // arrived; the sleep gives a 125 second listening window.
            mq.connect("smq://ProcessCommunications");
            ssMon.request(mq);
            Thread.sleep(125 * 1000);
            mq.disconnect();
        } catch (Throwable e) {
        }

        int sid = 31;
        Ss ss = ssMon.getStatus(sid);
        if (ss != null) {
            System.out.println("Successfully received status for sensor " + sid);
        } else {
            System.out.println("Failed to receive status for sensor " + sid);
        }

        List<Ss> list = ssMon.getStatus();
        for (Ss entry : list) {
            // Prints the sid followed directly by DOWN when isUp(false) is false.
            System.out.println(entry.getSid(-1) + "" + (entry.isUp(false) ? "" : "DOWN"));
        }
    }
}
