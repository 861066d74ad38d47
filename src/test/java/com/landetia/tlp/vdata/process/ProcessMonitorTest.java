package com.landetia.tlp.vdata.process;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.io.IpcUtil;
import com.landetia.io.SmqTestBus;
import com.landetia.io.SmqTestBus.Tool;

import org.junit.jupiter.api.Test;

class ProcessMonitorTest {
    @Test
    void pingIsAnsweredByTheProcessesOnTheQueue() throws Exception {
        try (SmqTestBus bus = new SmqTestBus()) {
            // a process on the queue: its dispatcher answers PING with ALIVE
            bus.join("lpd", IpcUtil.MESSAGE_QUEUE);
            Tool monitor = bus.start(ProcessMonitor.class.getName());
            assertTrue(monitor.awaitOut("Got process update: ", 10000), monitor.out() + monitor.err());
            assertTrue(monitor.out().contains("\"ALIVE\"") && monitor.out().contains("\"lpd\""), monitor.out());
            // the example startup.cfg lists two core processes
            assertTrue(monitor.err().contains("found 2 core processes configured"), monitor.err());
        }
    }
}
