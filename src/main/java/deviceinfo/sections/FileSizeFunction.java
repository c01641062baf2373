/*
 * Maps a file entry to its size as a long, for size sums or orderings.
 */
package deviceinfo.sections;

import com.peltario.deviceinfo.model.FileEntry;

import java.util.function.ToLongFunction;

public final class FileSizeFunction implements ToLongFunction {
    @Override
    public final long applyAsLong(Object entry) {
        return ((FileEntry) entry).getSize();
    }
}
