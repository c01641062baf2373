/*
 * Converts single hex characters to their values and finds which segment of a segmented byte
 * string holds a given byte position, using binary search over that string's directory array. The
 * two helpers share no state, and neither changes its input.
 */
package codec.hex;

import bytes.SegmentedByteString;

public abstract class HexDigits {
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Accepts 0-9, a-f and A-F only, so both 'c' and 'C' give 12.
     */
    public static final int hexValue(char c) {
        int i;
        if ('0' <= c && c <= '9') {
            i = c - '0';
        } else {
            if ('a' <= c && c <= 'f') {
                i = c - 'a' + 10;
            } else {
                if (!('A' <= c && c <= 'F')) {
                    throw new IllegalArgumentException("Unexpected hex digit: " + c);
                }
                i = c - 'A' + 10;
            }
        }
        return i;
    }

    // Binary search in the directory for the segment that holds the given position.
    public static final int segmentForIndex(SegmentedByteString byteString, int pos) {
        // Searching for pos + 1 treats each directory entry as an exclusive end offset: with
        // entries {3, 7}, pos 2 matches entry 0 exactly, while pos 3 misses and lands on segment
        // 1.
        int key = pos + 1;
        int length = byteString.segments.length;
        int[] directory = byteString.directory;
        int high = length - 1;
        int low = 0;
        int index;
        while (true) {
            if (low <= high) {
                index = (low + high) >>> 1;
                int value = directory[index];
                if (value < key) {
                    low = index + 1;
                } else {
                    if (value <= key) {
                        return index;
                    }
                    high = index - 1;
                }
            } else {
                index = -low - 1;
                break;
            }
        }
        // On a miss, index holds -low - 1, so the complement gives back low, the first entry
        // greater than the key.
        return index < 0 ? ~index : index;
    }
}
