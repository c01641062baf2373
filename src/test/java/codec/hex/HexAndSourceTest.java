/*
 * Checks hex digit parsing, segment lookup by byte index, and SourceUtil's line reading and option
 * selection, all over Buffers built by hand from segments.
 */
package codec.hex;

import static org.junit.Assert.*;

import bytes.Buffer;
import bytes.Options;
import bytes.Segment;
import bytes.SegmentedByteString;
import org.junit.Test;

public class HexAndSourceTest {
    static Buffer buf(String... parts) {
        Buffer b = new Buffer();
        Segment last = null;
        for (String p : parts) {
            Segment s = new Segment();
            // Each segment starts with a padding byte and has pos 1, so a read that starts at
            // index 0 instead of pos would see the underscore.
            s.data = ("_" + p).getBytes();
            s.pos = 1;
            s.limit = s.data.length;
            if (last == null) b.head = s; else last.next = s;
            last = s;
        }
        // The segments form a ring, with head following last; only next links are set.
        if (last != null) last.next = b.head;
        return b;
    }

    @Test
    public void hexValue() {
        assertEquals(0, HexDigits.hexValue('0'));
        assertEquals(9, HexDigits.hexValue('9'));
        assertEquals(10, HexDigits.hexValue('a'));
        assertEquals(15, HexDigits.hexValue('F'));
        // Each character sits just outside 0-9, a-f or A-F.
        for (char c : "g/:@G`".toCharArray()) {
            assertThrows(IllegalArgumentException.class, () -> HexDigits.hexValue(c));
        }
    }

    @Test
    public void segmentForIndex() {
        SegmentedByteString s = new SegmentedByteString(new byte[3][], new int[]{3, 5, 9, 0, 0, 0});
        // Each pair is an index, then its expected segment. Indexes on both sides of 3, 5 and 9
        // show the segment changing at each of those values, and 9 maps to 3.
        int[][] cases = {{0, 0}, {2, 0}, {3, 1}, {4, 1}, {5, 2}, {8, 2}, {9, 3}};
        for (int[] c : cases) {
            assertEquals(c[1], HexDigits.segmentForIndex(s, c[0]));
        }
    }

    @Test
    public void readLine() {
        Buffer b = buf("ab\ncd");
        // The second argument is the index of the newline. The line and its newline are consumed,
        // which leaves 'c' at index 0.
        assertEquals("ab", SourceUtil.readLine(b, 2));
        assertEquals('c', b.getByte(0));
        b = buf("\nx");
        assertEquals("", SourceUtil.readLine(b, 0));
        assertEquals('x', b.getByte(0));
        b = buf("xa", "b\r\nc");
        // The line spans two segments, and the \r before the newline at index 4 is dropped.
        assertEquals("xab", SourceUtil.readLine(b, 4));
        assertEquals('c', b.getByte(0));
    }

    // Options "ab" (0), "abcd" (1), "x" (2): select {a, x}, scan "b", then "cd" with prefix 0.
    static final Options OPTIONS = new Options(new int[]{
            2, -1, 'a', 'x', -6, 2, -1, -1, 'b', -10, -2, 0, 'c', 'd', 1});

    static int select(boolean truncated, String... parts) {
        return SourceUtil.selectIndex(buf(parts), OPTIONS, truncated);
    }

    @Test
    public void selectIndex() {
        // With truncated set, input that runs out before an option is decided gives -2. Without
        // it, the result is -1, or 0 when "ab" has already matched.
        assertEquals(1, select(false, "abcd"));
        assertEquals(1, select(true, "a", "bc", "d"));
        assertEquals(2, select(true, "xyz"));
        assertEquals(0, select(true, "abz"));
        assertEquals(-1, select(true, "q"));
        assertEquals(-1, select(true, "ac"));
        assertEquals(-2, select(true, "abc"));
        assertEquals(0, select(false, "abc"));
        assertEquals(-2, select(true, "a"));
        assertEquals(-1, select(false, "a"));
        assertEquals(-2, select(true));
        assertEquals(-1, select(false));
    }
}
