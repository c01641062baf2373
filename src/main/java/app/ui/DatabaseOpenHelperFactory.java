package app.ui;

/**
 * The storage scan task. context is the view model the scan reports its progress to.
 */
public final class DatabaseOpenHelperFactory {
    public final Object context;

    public DatabaseOpenHelperFactory(Object context) {
        this.context = context;
    }
}
