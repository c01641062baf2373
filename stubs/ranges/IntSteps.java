// Stand-in for Kotlin's kotlin.ranges.IntProgression: first, last element and step of an int progression.
package ranges;

public class IntSteps {
    public final int first;
    public final int last;
    public final int step;

    // endInclusive is the bound; last is the progression's last element within it.
    public IntSteps(int first, int endInclusive, int step) {
        this.first = first;
        this.step = step;
        if (step > 0) {
            this.last = first >= endInclusive ? endInclusive
                    : endInclusive - mod(mod(endInclusive, step) - mod(first, step), step);
        } else {
            this.last = first <= endInclusive ? endInclusive
                    : endInclusive + mod(mod(first, -step) - mod(endInclusive, -step), -step);
        }
    }

    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }
}
