/*
 * A dispatcher joined as "tsd" stands in for a transport status daemon. It answers every transport
 * status request with a TsMutable for transport 31 that is active, stamped with the current time,
 * and has a zero time of 0. TsMonitor is then started, and the test waits up to 10 s for it to
 * print that transport's update. This shows that the request goes out and the reply is read.
 */
package com.landetia.tlp.vdata.ts;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.io.IpcUtil;
import com.landetia.io.SmqTestBus;
import com.landetia.io.SmqTestBus.Tool;
import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageException;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessageUtil;
import com.landetia.tlp.vdata.TsMutable;

import org.junit.jupiter.api.Test;

class TsMonitorTest {
    @Test
    void transportStatusRequestIsAnswered() throws Exception {
        try (SmqTestBus bus = new SmqTestBus()) {
            // a transport status daemon on the queue, answering for transport 31
            MessageDispatcher daemon = bus.join("tsd", IpcUtil.MESSAGE_QUEUE);
            // The handler runs on the dispatcher's thread. messageReceived cannot throw the
            // checked MessageException, so a failed send is rethrown unchecked.
            daemon.setHandler(MessageUtil.LP_TRANSPORT_STATUS_REQUEST_ID, new MessageListenerAdapter() {
                @Override
                public void messageReceived(byte[] msg, int ofs) {
                    TsMutable ts = new TsMutable();
                    // Tid 31 is the number the monitor's output must show.
                    ts.setTid(31);
                    ts.setState(true);
                    ts.setUpdateTime(System.currentTimeMillis());
                    ts.setZeroTime(0L);
                    try {
                        daemon.getMessagePassing().send(ts);
                    } catch (MessageException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            Tool monitor = bus.start(TsMonitor.class.getName());
            // Stdout and stderr both go into the failure message.
            assertTrue(monitor.awaitOut("Got status update for transport: 31", 10000), monitor.out() + monitor.err());
        }
    }
}
