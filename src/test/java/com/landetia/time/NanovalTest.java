/*
 * Four separate regression checks, each on its own utility. Nanoval's command line prints
 * timestamp conversions to stdout. PacketSync holds a partly read packet across a read that found
 * no data. CsvTable loads a row whose last field is empty. GeoRegionPolygon reads a point list
 * that starts with a count. Only the first test changes global state, System.out, and it restores
 * it in finally.
 */
package com.landetia.time;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.config.CsvTable;
import com.landetia.packet.PacketSync;
import com.landetia.region.GeoRegionPolygon;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class NanovalTest {
    @Test
    void convertsDecimalHexAndTlpTimeStamps() {
        // Stdout goes to a buffer with autoflush on, so all of main's output is in buf. The old
        // stream comes back in finally, even if main throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            Nanoval.main(new String[] {"1700000000000000000", "0x10", "2024-01-02 03:04:05.123456789"});
        } finally {
            System.setOut(stdout);
        }
        String out = buf.toString();
        // The decimal input is read as nanoseconds: 1700000000000000000 ns is 1700000000 s after
        // the epoch, which is 2023-11-14T22:13:20Z.
        assertTrue(out.contains("UTC: 2023-11-14T22:13:20.000000000Z"), out);
        // "0x10" is parsed as hex 16, which as nanoseconds is 16 ns after the epoch.
        assertTrue(out.contains("UTC: 1970-01-01T00:00:00.000000016Z\nLOC: "), out);
        assertTrue(out.contains("NUM: 16 0x10"), out);
        // a TLP local time comes back as the same TLP text
        assertTrue(out.contains("IN:  2024-01-02 03:04:05.123456789\nTLP: 2024-01-02 03:04:05.123456789"), out);
    }

    @Test
    void packetSplitAcrossReadsIsReturnedWholeOnce() throws Exception {
        // 'A' then its checksum 'A', the stream runs dry (-1), then the ETX arrives
        int[] bytes = {0x00, 0x7E, 0x41, 0x41, -1, 0x7E};
        PacketSync packet = new PacketSync(256, true);
        packet.setInputStream(new InputStream() {
            int i;

            @Override
            public int read() {
                // Once the array is used up, read returns -1 every time. The -1 inside the array
                // is a read in the middle of the stream that found no data.
                return i < bytes.length ? bytes[i++] : -1;
            }
        });
        // The first read reaches that -1 before the ETX and returns null, not a partial packet.
        // The second read goes on with the bytes already held and returns the packet once.
        assertNull(packet.read());
        assertArrayEquals(new byte[] {0x41}, packet.read());
    }

    @Test
    void csvRowEndingInAnEmptyFieldLoads() {
        CsvTable table = new CsvTable();
        table.load("a,b\n1,\n");
        // Row 0 here is "1,", not the header, because the header row would give "b" in column 1.
        assertEquals("", table.getString(0, 1));
    }

    @Test
    void countedPolygonWhoseLastPointEqualsTheCountIsKept() {
        // count 3, then (10,20), (30,40), (3,10): a triangle, not an explicitly closed list
        GeoRegionPolygon polygon = new GeoRegionPolygon(new double[] {3, 10, 20, 30, 40, 3, 10}, true);
        // (14°, 23°) lies inside the triangle. The test would fail if the last point were dropped
        // as a repeat of the count.
        assertTrue(polygon.containsRad(Math.toRadians(14), Math.toRadians(23)));
    }
}
