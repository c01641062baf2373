/*
 * Reads UTF-8 lines out of a segmented buffer and matches the buffered bytes against an options
 * trie held as a flat int array. selectIndex walks the buffer's circular segment list and the trie
 * at the same time. Each trie node is a header entry, then a prefix-option entry, then either a
 * scan run of bytes or a select list of bytes with their branch steps. It returns the option index
 * it reached. On a mismatch it returns the last prefix option seen, or -1 if none was seen, and it
 * returns -2 when input runs out and truncation is requested.
 */
package codec.hex;

import bytes.Buffer;
import bytes.Options;
import bytes.Segment;

import kotlin.text.Charsets;

public abstract class SourceUtil {
    public static final byte[] hexBytes = "0123456789abcdef".getBytes(Charsets.UTF_8);

    // Reads up to the newline at the given offset, dropping a preceding '\r' as well.
    public static final String readLine(Buffer buffer, long newline) {
        String line;
        // newline is the offset of the '\n' byte. For "ab\r\n" with newline 3, byte 2 is '\r', so
        // two bytes are read and two are skipped. The newline <= 0 check keeps getByte from
        // reading offset -1.
        if (newline <= 0 || buffer.getByte(newline - 1) != '\r') {
            line = buffer.readString(newline, Charsets.UTF_8);
            buffer.skip(1L);
        } else {
            line = buffer.readString(newline - 1, Charsets.UTF_8);
            buffer.skip(2L);
        }
        return line;
    }

    // Walks the options trie over the buffered bytes and returns the index of the matched option.
    public static final int selectIndex(Buffer buffer, Options options, boolean selectTruncated) {
        Segment head = buffer.head;
        if (head == null) {
            // An empty buffer can't decide anything, so a truncation-aware caller gets -2 and any
            // other caller gets a plain no-match.
            return selectTruncated ? -2 : -1;
        }
        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        loop0: while (true) {
            int nextTriePos = triePos + 1;
            int[] trie = options.trie;
            // The node header is negative for a scan of that many bytes and non-negative for a
            // select over that many candidate bytes. The entry after it is an option index, or -1.
            int scanOrSelect = trie[triePos];
            triePos += 2;
            int possiblePrefixIndex = trie[nextTriePos];
            // This keeps the most recent option that is a prefix of the bytes consumed so far. Its
            // index is the fallback result when a later byte fails to match.
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // segment is null once the circular list has wrapped back to head, meaning no buffered
            // bytes remain.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: every following byte has to match the trie exactly.
                int trieLimit = triePos - scanOrSelect;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 255;
                    int afterTriePos = triePos + 1;
                    if (b != trie[triePos]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = afterTriePos == trieLimit;
                    // When a segment is used up, the walk moves to the next one. Coming back to
                    // head means the input ended: mid-scan this is a truncation, but a finished
                    // scan can still follow its next step.
                    if (nextPos == limit) {
                        segment = segment.next;
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        if (segment == head) {
                            if (!scanComplete) {
                                break loop0;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        // In a scan node, the entry right after the scanned bytes is the single
                        // next step.
                        nextStep = trie[afterTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = afterTriePos;
                }
            } else {
                // Select: the next byte picks one of the listed branches.
                nextPos = pos + 1;
                int b = data[pos] & 255;
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        // A select node lists scanOrSelect bytes followed by the same number of
                        // steps, so the step paired with the byte at triePos sits scanOrSelect
                        // entries later.
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is a final option index. A negative step is the negated trie
            // position of the next node, so -12 jumps to the node at trie[12].
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // This is reached only when input ran out before the trie reached a decision.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
