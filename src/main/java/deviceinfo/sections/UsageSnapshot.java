/*
 * Holds a used amount and a total, and reports usage as a rounded percentage.
 */
package deviceinfo.sections;

public final class UsageSnapshot {
    public final long value;
    public final long total;

    public UsageSnapshot(long value, long total) {
        this.value = value;
        this.total = total;
    }

    public final int percent() {
        // A non-positive total gives 0. Otherwise 3 of 8 rounds 37.5 to 38.
        if (this.total <= 0) {
            return 0;
        }
        return (int) Math.round((this.value * 100.0d) / this.total);
    }
}
