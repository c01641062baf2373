// Stand-in for okio's Buffer: bytes held in a circular list of segments starting at head.
package bytes;

import java.nio.charset.Charset;

public final class Buffer {
    public Segment head;

    /**
     * Unlike okio, pos is unchecked; past the end it wraps around the segments.
     */
    public byte getByte(long pos) {
        Segment segment = head;
        while (pos >= segment.limit - segment.pos) {
            pos -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[segment.pos + (int) pos];
    }

    public String readString(long byteCount, Charset charset) {
        byte[] bytes = new byte[(int) byteCount];
        read(bytes, byteCount);
        return new String(bytes, charset);
    }

    public void skip(long byteCount) {
        read(null, byteCount);
    }

    // Consumes byteCount bytes from the front, copying them into sink when it is not null.
    private void read(byte[] sink, long byteCount) {
        int offset = 0;
        while (offset < byteCount) {
            int count = (int) Math.min(byteCount - offset, head.limit - head.pos);
            if (sink != null) {
                System.arraycopy(head.data, head.pos, sink, offset, count);
            }
            head.pos += count;
            offset += count;
            if (head.pos == head.limit) {
                if (head.next == head) {
                    head = null;
                } else {
                    Segment tail = head;
                    while (tail.next != head) {
                        tail = tail.next;
                    }
                    tail.next = head.next;
                    head = head.next;
                }
            }
        }
    }
}
