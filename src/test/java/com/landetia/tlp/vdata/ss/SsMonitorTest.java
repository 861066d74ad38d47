/*
 * A dispatcher joined as "ssd" stands in for a sensor status daemon. It answers every sensor
 * status request with an Ss record for sensor 31 that is active and stamped with the current time.
 * SsMonitor is then started, and the test waits up to 10 s for it to print that sensor's update.
 * This shows that the monitor sends the request and reads the reply.
 */
package com.landetia.tlp.vdata.ss;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.io.IpcUtil;
import com.landetia.io.SmqTestBus;
import com.landetia.io.SmqTestBus.Tool;
import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageException;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessageUtil;
import com.landetia.tlp.vdata.Ss;

import org.junit.jupiter.api.Test;

class SsMonitorTest {
    @Test
    void sensorStatusRequestIsAnswered() throws Exception {
        try (SmqTestBus bus = new SmqTestBus()) {
            // a sensor status daemon on the queue, answering for sensor 31
            MessageDispatcher daemon = bus.join("ssd", IpcUtil.MESSAGE_QUEUE);
            // The handler runs on the dispatcher's thread. messageReceived cannot throw the
            // checked MessageException, so a failed send is rethrown unchecked.
            daemon.setHandler(MessageUtil.LP_SENSOR_STATUS_REQUEST_ID, new MessageListenerAdapter() {
                @Override
                public void messageReceived(byte[] msg, int ofs) {
                    // Sid 31 is the number the monitor's output must show.
                    Ss ss = new Ss();
                    ss.setSid(31);
                    ss.setState(true);
                    ss.setUpdateTime(System.currentTimeMillis());
                    try {
                        daemon.getMessagePassing().send(ss);
                    } catch (MessageException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            Tool monitor = bus.start(SsMonitor.class.getName());
            // Stdout and stderr both go into the failure message.
            assertTrue(monitor.awaitOut("Got status update for sensor: 31", 10000), monitor.out() + monitor.err());
        }
    }
}
