package app.ui;

/**
 * The storage scan task. viewModel is the view model the scan reports its progress to.
 */
public final class DatabaseOpenHelperFactory {
    /**
     * Held as Object, so any cast to a view model is unchecked here.
     */
    public final Object viewModel;

    public DatabaseOpenHelperFactory(Object viewModel) {
        this.viewModel = viewModel;
    }
}
