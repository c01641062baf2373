// Stand-in for Kotlin's kotlin.ranges.IntRange: an int progression from first to last.
package ranges;

public final class IntSpan extends IntSteps {
    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }
}
