/*
 * Writes an LD stream file of two identical messages, each with a length in front, into a temp
 * directory. LdCat runs on it as a separate process, and the test checks its CSV, JSON and UALF2
 * output and its handling of a bad frame by exit code and stderr. One test calls LdFormatUalf2
 * directly to show that the date fields it prints are UTC whatever the JVM's default zone is.
 */
package com.landetia.tlp.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.io.SmqTestBus.Tool;
import com.landetia.tlp.vdata.ld.LdFormatUalf2;
import com.landetia.tlp.vdata.ld.LdMutable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LdCatTest {
    @TempDir
    Path dir;

    /** An LD stream file: each LdMutable message framed by its 4-byte length, then the given bytes. */
    private File ldStream(byte[] trailer) throws Exception {
        // These values appear again in the expected output. The time 1700000000000000000 ns prints
        // as 1700000000000 ms, and the location is given in radians but printed in degrees to four
        // decimals.
        LdMutable ld = new LdMutable();
        ld.setTime(1700000000000000000L);
        ld.setLocationRad(Math.toRadians(32.5), Math.toRadians(-110.25));
        ld.setSignalKa(-20.5);
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        ld.serialize(new DataOutputStream(msg));
        File f = dir.resolve("ld.bin").toFile();
        // Each message gets a length from writeInt, which writes 4 bytes big-endian, and is
        // written twice. Then the trailer goes after both, so a bad trailer comes after two good
        // frames.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < 2; i++) {
                out.writeInt(msg.size());
                out.write(msg.toByteArray());
            }
            out.write(trailer);
        }
        return f;
    }

    private static Tool ldCat(File in, String... args) throws Exception {
        // exitCode waits up to 30 s. Its result is not used here; the tests read
        // process.exitValue() instead.
        Tool t = Tool.start(null, in, LdCat.class.getName(), args);
        t.exitCode(30000);
        return t;
    }

    @Test
    void printsCsvJsonAndUalf2() throws Exception {
        File in = ldStream(new byte[0]);
        // With "-f 1,2,3,12" the output is time, latitude, longitude and signal as CSV, one line
        // for each of the two messages.
        Tool csv = ldCat(in, "-f", "1,2,3,12");
        assertEquals(0, csv.process.exitValue(), csv.err());
        assertEquals("1700000000000,32.5000,-110.2500,-20.5\n1700000000000,32.5000,-110.2500,-20.5", csv.out());

        Tool json = ldCat(in, "-p", "json", "-f", "1,2,3,12");
        assertTrue(json.out().startsWith("[1700000000000,32.5000,-110.2500,-20.5]"), json.out());

        Tool ualf2 = ldCat(in, "--printer", "ualf2");
        // 2023 11 14 22 13 20 is the UTC breakdown of the same 1700000000000000000 ns time.
        assertTrue(ualf2.out().startsWith("2\t0\t2023\t11\t14\t22\t13\t20\t0\t32.5000\t-110.2500\t"), ualf2.out());
    }

    @Test
    void ualf2TimeIsUtcInAnyDefaultZone() {
        // The default zone is JVM-wide, so it is saved and restored in finally. In Phoenix the
        // hour would not be 22 if local time were used.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Phoenix"));
        try {
            LdMutable ld = new LdMutable();
            ld.setTime(1700000000000000000L);
            String line = new LdFormatUalf2().format(ld);
            assertTrue(line.startsWith("2\t0\t2023\t11\t14\t22\t13\t20\t"), line);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void reportsBadFrame() throws Exception {
        // The four zero bytes read as a frame length of 0. LdCat rejects that size and exits with
        // 1.
        Tool t = ldCat(ldStream(new byte[] {0, 0, 0, 0}));
        assertEquals(1, t.process.exitValue());
        // the messages before the bad frame are printed
        assertEquals(2, t.out().split("\n").length, t.out());
        assertTrue(t.err().contains("bad size of message (0)"), t.err());
    }
}
