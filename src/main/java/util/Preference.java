package util;

/**
 * One key/value row of the work database's Preference table.
 */
public final class Preference {
    public final String key;
    /**
     * Both fields are fixed at construction.
     */
    public final long value;

    public Preference(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
