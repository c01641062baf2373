// Stand-in for okio's SegmentedByteString: bytes kept as segments with a directory of cumulative ends, then start positions.
package bytes;

public final class SegmentedByteString {
    public final byte[][] segments;
    public final int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}
