/*
 * Tests IndexSearch, which finds the first delimiter at or after a start index and returns its
 * position and length as a Pair, or null when none matches. Mode 0 takes a char array and mode 1 a
 * list of strings; a negative start is treated as 0.
 */
package text.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import org.junit.Test;
import kotlin.Pair;

public class IndexSearchTest {
    static String find(Object delimiters, boolean ignoreCase, int mode, CharSequence text, int start) {
        Pair p = (Pair) new IndexSearch(delimiters, ignoreCase, mode).invoke(text, start);
        return p == null ? null : p.getFirst() + "," + p.getSecond();
    }

    @Test
    public void charMode() {
        char[] d = {';', 'B'};
        // From -2 the search starts at 0 and finds ';' at 1. From 2, only 'B' at 3 matches unless
        // ignoreCase also lets 'b' at 2 match.
        assertEquals("1,1", find(d, false, 0, "a;bB", -2));
        assertEquals("3,1", find(d, false, 0, "a;bB", 2));
        assertEquals("2,1", find(d, true, 0, "a;bB", 2));
        assertNull(find(d, false, 0, "xyz", 0));
    }

    @Test
    public void stringMode() {
        // "\r\n" occurs at 2 and at 5, each of length 2; starting at 3 skips the first.
        assertEquals("2,2", find(asList("\r\n"), false, 1, "ab\r\nc\r\n", -3));
        assertEquals("5,2", find(asList("\r\n"), false, 1, "ab\r\nc\r\n", 3));
        // Matching is case-sensitive unless ignoreCase is set, and a StringBuilder gives the same
        // results as a String.
        assertNull(find(asList("Ab"), false, 1, "xab", 0));
        assertEquals("1,2", find(asList("Ab"), true, 1, "xab", -3));
        assertEquals("1,2", find(asList("Ab"), true, 1, new StringBuilder("xab"), 0));
        assertNull(find(asList("bc"), true, 1, new StringBuilder("xab"), 0));
    }

    @Test
    public void firstListedDelimiterWins() {
        // When two delimiters match at the same index, the one listed first wins, even if a longer
        // one also matches there.
        assertEquals("1,1", find(asList("\r", "\r\n"), false, 1, "a\r\n", 0));
        assertEquals("1,2", find(asList("\r\n", "\r"), false, 1, "a\r\n", 0));
        assertEquals("1,1", find(asList("\r", "\r\n"), true, 1, new StringBuilder("a\r\n"), 0));
        assertNull(find(asList("\r", "\n"), false, 1, "abc", 0));
    }
}
