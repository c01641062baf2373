/*
 * Tests Formatter2's byte, GB, list and frequency formatting and its file readers. The readers
 * return -1 or null instead of throwing when a file is missing or cannot be parsed.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class Formatter2Test {

    @Test
    public void formatsSizesAndFrequencies() {
        assertEquals("512 B", Formatter2.formatBytes(512));
        assertEquals("1.5 KB", Formatter2.formatBytes(1536));
        // 3221225472 bytes is 3 × 2^30, shown as 3.0 with one decimal.
        assertEquals("3.0", Formatter2.formatGb(3221225472L));
        assertEquals("a, b", Formatter2.join(new String[]{"a", "b"}));
        // An empty array and a null array both join to null rather than to an empty string.
        assertNull(Formatter2.join(new String[0]));
        assertNull(Formatter2.join(null));
        // Frequencies are in kHz: 800000 shows as 800 MHz, 1000000 switches to GHz with two
        // decimals, and 0 gives null.
        assertNull(Formatter2.formatFrequency(0));
        assertEquals("800 MHz", Formatter2.formatFrequency(800000));
        assertEquals("1.00 GHz", Formatter2.formatFrequency(1000000));
    }

    @Test
    public void readsFilesAndFallsBack() throws Exception {
        File f = File.createTempFile("f2x", null);
        f.deleteOnExit();
        // readLong parses 42 despite the surrounding spaces and the extra line. readText returns
        // the content with its outer whitespace trimmed.
        Files.write(f.toPath(), " 42 \nx\n".getBytes());
        assertEquals(42, Formatter2.readLong(f.getPath()));
        assertEquals("42 \nx", Formatter2.readText(f.getPath()));
        Files.write(f.toPath(), "abc".getBytes());
        // Text that isn't a number and a missing file both give -1; readText gives null for a
        // missing file.
        assertEquals(-1, Formatter2.readLong(f.getPath()));
        assertEquals(-1, Formatter2.readLong(f.getPath() + "-missing"));
        assertNull(Formatter2.readText(f.getPath() + "-missing"));
    }
}
