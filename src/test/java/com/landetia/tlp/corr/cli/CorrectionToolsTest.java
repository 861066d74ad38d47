/*
 * One SmqTestBus serves the whole class. The PER_CLASS lifecycle lets @BeforeAll and @AfterAll be
 * instance methods that share the bus, the simulator and the monitor. Setup joins the queue as
 * "test", records the tag of every CONNECT message, and waits until both the simulator and the
 * monitor have connected. The tests then run in @Order: each client tool is started and awaited,
 * its stdout is checked, and the monitor's output is checked for the matching traffic. The last
 * test shuts the long-running pair down.
 */
package com.landetia.tlp.corr.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.io.IpcUtil;
import com.landetia.io.SmqTestBus;
import com.landetia.io.SmqTestBus.Tool;
import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.ProcessInfoMsg;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The correction tools on one smq://ProcessCommunications queue: CorrectionSimu answers,
 * CorrectionMonitor prints the traffic, Start/Status/Applied are run as a user runs them.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CorrectionToolsTest {
    private SmqTestBus bus;
    private MessageDispatcher self;
    private Tool simu;
    private Tool monitor;
    /**
     * The CONNECT handler adds to this set on the dispatcher's thread while setup reads it from
     * the test thread, so the set must be concurrent.
     */
    private final Set<String> connected = ConcurrentHashMap.newKeySet();

    @BeforeAll
    void startSimuAndMonitor() throws Exception {
        bus = new SmqTestBus();
        // The test's own dispatcher both watches CONNECT messages and sends the shutdown request
        // in the last test.
        self = bus.join("test", IpcUtil.MESSAGE_QUEUE);
        self.setHandler(MessageUtil.CONNECT_ID, new MessageListenerAdapter() {
            @Override
            public void messageReceived(byte[] msg, int ofs) {
                connected.add(ProcessInfoMsg.deserialize(msg, ofs).getTag());
            }
        });
        simu = bus.start(CorrectionSimu.class.getName());
        monitor = bus.start(CorrectionMonitor.class.getName());
        // Polls every 50 ms until both tags arrive or 20 s pass. The assertion after the loop
        // lists the tags that did arrive.
        long end = System.currentTimeMillis() + 20000;
        while (!connected.containsAll(Set.of("CorrectionQueue", "CorrectionMonitor")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(connected.containsAll(Set.of("CorrectionQueue", "CorrectionMonitor")), "connected: " + connected);
    }

    @AfterAll
    void stop() {
        // Closes the bus after the ordered tests; by then the last test has shut down the
        // simulator and the monitor.
        bus.close();
    }

    @Test
    @Order(1)
    void startIsAccepted() throws Exception {
        // "1,2 3" mixes a comma and a space, and the output shows both separators giving sensors
        // 1, 2 and 3.
        Tool start = bus.start(CorrectionStart.class.getName(), "-sids", "1,2 3");
        // The tool has up to 20 s to exit 0. Its stdout and stderr form the failure message.
        assertEquals(0, start.exitCode(20000), start.out() + start.err());
        assertTrue(start.out().contains("\"sids\": [ 1, 2, 3 ], \"reason\": \"The autositerr process accepted our start request\""), start.out());
        // The monitor's line can come after the tool exits, so awaitOut waits up to 5 s for it.
        assertTrue(monitor.awaitOut("Start Message  Mode: START_ACCEPTED  Sensors:  [ 1, 2, 3 ]", 5000), monitor.out());
    }

    @Test
    @Order(2)
    void statusIsAnswered() throws Exception {
        Tool status = bus.start(CorrectionStatus.class.getName());
        assertEquals(0, status.exitCode(20000), status.out() + status.err());
        // the first status CorrectionStatus reads may be the simulator's answer or its periodic post
        assertTrue(status.out().contains("\"state\": ") && status.out().contains("\"description\": "), status.out());
        // The monitor reports that CorrectionStatus's request came from another process.
        assertTrue(monitor.awaitOut("Status request message was posted by someone else", 5000), monitor.out());
    }

    @Test
    @Order(3)
    void updatesAppliedAreAcknowledged() throws Exception {
        // The -timeMillis value comes back in the acknowledgement as correctionsTimeMillis.
        Tool applied = bus.start(CorrectionApplied.class.getName(), "-sids", "4,5", "-timeMillis", "1700000000000");
        assertEquals(0, applied.exitCode(20000), applied.out() + applied.err());
        assertTrue(applied.out().startsWith("{ \"ack\": true"), applied.out());
        assertTrue(applied.out().contains("\"correctionsTimeMillis\": 1700000000000, \"sids\": [ 4, 5 ]"), applied.out());
        // The simulator prints that it applied the update, so the message reached it as well as
        // the monitor.
        assertTrue(simu.awaitOut("applied to sensor(s):", 5000), simu.out());
        assertTrue(monitor.awaitOut("acknowledged that it received a \"correction updates applied\" message", 5000), monitor.out());
    }

    @Test
    @Order(4)
    void shutdownEndsSimuAndMonitor() throws Exception {
        // Runs last because the other tests need the simulator and the monitor. Both must exit 0
        // within 10 s of the shutdown request.
        self.getMessagePassing().send(IpcUtil.getShutdownRequest());
        assertEquals(0, simu.exitCode(10000), simu.err());
        assertEquals(0, monitor.exitCode(10000), monitor.err());
    }
}
