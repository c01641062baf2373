// Stand-in for okio's Segment: a slice of a byte array; a Buffer's segments form a circular list.
package bytes;

public final class Segment {
    public byte[] data;
    public int pos;
    public int limit;
    public Segment next;
}
