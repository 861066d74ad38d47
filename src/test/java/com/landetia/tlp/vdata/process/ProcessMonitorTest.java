/*
 * Two independent tests, each on its own SmqTestBus that try-with-resources closes. In the first,
 * a dispatcher joined as "lpd" stands in for a process on the queue. ProcessMonitor pings the
 * queue and prints the ALIVE update it gets back. In the second, a watcher records CONNECT and
 * DISCONNECT messages while one Messaging instance connects, disconnects and connects again.
 */
package com.landetia.tlp.vdata.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.io.IpcUtil;
import com.landetia.io.SmqTestBus;
import com.landetia.io.SmqTestBus.Tool;
import com.landetia.message.MessageDispatcher;
import com.landetia.message.MessageListenerAdapter;
import com.landetia.message.MessageUtil;
import com.landetia.message.Messaging;
import com.landetia.message.ProcessInfoAdapter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ProcessMonitorTest {
    @Test
    void pingIsAnsweredByTheProcessesOnTheQueue() throws Exception {
        try (SmqTestBus bus = new SmqTestBus()) {
            // a process on the queue: its dispatcher answers PING with ALIVE
            bus.join("lpd", IpcUtil.MESSAGE_QUEUE);
            // Waits up to 10 s for the first process update. Stdout and stderr form the failure
            // message.
            Tool monitor = bus.start(ProcessMonitor.class.getName());
            assertTrue(monitor.awaitOut("Got process update: ", 10000), monitor.out() + monitor.err());
            // The update names both the state ALIVE and the tag "lpd".
            assertTrue(monitor.out().contains("\"ALIVE\"") && monitor.out().contains("\"lpd\""), monitor.out());
            // the example startup.cfg lists two core processes
            assertTrue(monitor.err().contains("found 2 core processes configured"), monitor.err());
        }
    }

    @Test
    void aProcessMessagingConnectsAgainAfterADisconnect() throws Exception {
        try (SmqTestBus bus = new SmqTestBus()) {
            // The handlers run on the dispatcher's thread. The blocking queue lets the test wait
            // up to 10 s for each event, in the order the events arrived.
            BlockingQueue<String> seen = new LinkedBlockingQueue<>();
            MessageDispatcher watcher = bus.join("watcher", IpcUtil.MESSAGE_QUEUE);
            watcher.setHandler(MessageUtil.CONNECT_ID, new MessageListenerAdapter() {
                @Override
                public void messageReceived(byte[] msg, int ofs) {
                    seen.add("connect");
                }
            });
            watcher.setHandler(MessageUtil.DISCONNECT_ID, new MessageListenerAdapter() {
                @Override
                public void messageReceived(byte[] msg, int ofs) {
                    seen.add("disconnect");
                }
            });
            // "-tag lpd" sets the tag this process connects with.
            ProcessInfoAdapter info = ProcessInfoAdapter.createSelf(ProcessMonitorTest.class, new String[] {"-tag", "lpd"});
            // a serial line is a message passing URL too; construction does not connect
            new Messaging(info, "serial:/dev/ttyS0");
            Messaging messaging = new Messaging(info, IpcUtil.MESSAGE_QUEUE);
            // connect sends a CONNECT message, which the watcher records as "connect".
            messaging.connect();
            assertEquals("connect", seen.poll(10, TimeUnit.SECONDS));
            messaging.disconnect();
            assertEquals("disconnect", seen.poll(10, TimeUnit.SECONDS));
            // the reader closes the connection after its disconnect message, then ends
            Thread.sleep(2000);
            // The same Messaging instance must connect again after its earlier disconnect.
            messaging.connect();
            assertEquals("connect", seen.poll(10, TimeUnit.SECONDS));
            // Disconnects before the bus is closed.
            messaging.disconnect();
        }
    }
}
