/*
 * Adds two boxed numbers for reduce-style folds. Kind 0 sums Longs and any other kind sums
 * Integers, and both wrap silently on overflow.
 */
package deviceinfo.sections;

import java.util.function.BiFunction;

public final class SumReducer implements BiFunction {
    public final int kind;

    public SumReducer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (kind) {
            case 0:
                return Long.valueOf(Long.sum(((Long) first).longValue(), ((Long) second).longValue()));
            default:
                return Integer.valueOf(Integer.sum(((Integer) first).intValue(), ((Integer) second).intValue()));
        }
    }
}
