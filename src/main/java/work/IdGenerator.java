package work;

import androidx.work.impl.WorkDatabase;

/**
 * Hands out alarm ids kept in the work database; SectionLoader's default case does the work.
 */
public final class IdGenerator {
    /**
     * Final, so every id comes from the database given at construction.
     */
    public final WorkDatabase workDatabase;

    public IdGenerator(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }
}
