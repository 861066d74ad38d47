/*
 * Runs LockingCodeGenerator.main with standard output captured, then checks that one printed line
 * equals the hardware lock LicenseChecker reports and that any timer thread started meanwhile is a
 * daemon.
 */
package com.landetia.fire.licensing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LockingCodeGeneratorTest {

    @AfterEach
    void shutdown() throws Exception {
        LicenseChecker.getInstance().shutdown();
    }

    @Test
    void printsThisMachinesLockingCodeAndLeavesNoThreadRunning() throws Exception {
        // Threads alive before main runs are left out of the final check.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once; the finally block puts the real
        // stream back even when main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            LockingCodeGenerator.main(new String[0]);
        } finally {
            System.setOut(out);
        }

        // Threads of earlier tests may log to the same standard output: the code is one line of it.
        String lockingCode = LicenseChecker.getInstance().getHardwareLock();
        assertFalse(lockingCode.isEmpty());
        assertTrue(printed.toString().lines().anyMatch(lockingCode::equals), printed.toString());
        // Only new threads named like java.util.Timer's default threads, Timer-0 and so on, are
        // checked; daemon threads do not keep the JVM alive once main returns.
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).allMatch(Thread::isDaemon));
    }
}
