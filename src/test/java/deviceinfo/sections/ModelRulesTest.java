/*
 * Tests model rules: mapping file extensions to categories, the four kinds of SortComparator, the
 * SumReducer and FileSizeFunction helpers, and UsageSnapshot's rounded percentage.
 */
package deviceinfo.sections;

import static com.peltario.deviceinfo.model.FileCategory.*;
import static org.junit.Assert.*;

import com.peltario.deviceinfo.model.*;
import java.util.*;
import org.junit.Test;

public class ModelRulesTest {
    @Test
    public void fileCategoryFromExtension() {
        // The default locale is restored before the assertions, so the other checks run under the
        // usual locale. The IMAGES result shows that "GIF" is matched without the locale's
        // dotless-i lowercasing.
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr")); // lowercases "I" to a dotless i
        FileCategory gif = fromExtension("GIF");
        Locale.setDefault(saved);
        assertEquals(IMAGES, gif);
        assertEquals(OTHER, fromExtension("xyz"));
        assertEquals(OTHER, fromExtension(null));
    }

    /**
     * Builds an AppInfo with a fixed package name and version; only the label, the system flag and
     * the size vary.
     */
    static AppInfo app(String label, boolean system, long size) {
        return new AppInfo(label, "p", "1", system, true, size);
    }

    @Test
    public void sortComparatorKinds() {
        // Kinds 0 and 1 put the larger size first, for category summaries and for file entries.
        assertTrue(new SortComparator(0).compare(new CategorySummary(OTHER, 5, 1), new CategorySummary(AUDIO, 9, 1)) > 0);
        assertTrue(new SortComparator(1).compare(new FileEntry("a", "a", 9, OTHER, 0), new FileEntry("b", "b", 5, OTHER, 0)) < 0);
        List<AppInfo> apps = new ArrayList<>(Arrays.asList(app("B", false, 5), app("z", true, 5), app("a", false, 5), app("y", true, 9)));
        // Kind 2 gives "yaBz". The largest, y, comes first even though it is a system app. The
        // ties at 5 follow the label ignoring case, so a comes before B.
        apps.sort(new SortComparator(2));
        String order = "";
        for (AppInfo a : apps) order += a.getLabel();
        assertEquals("yaBz", order);
        SortComparator bytes = new SortComparator(3);
        // For byte arrays, the shorter array comes first whatever its content. Equal lengths
        // compare as signed bytes, so 0x80 (-128) sorts before 0.
        assertTrue(bytes.compare(new byte[] {9}, new byte[] {0, 0}) < 0);
        assertTrue(bytes.compare(new byte[] {(byte) 0x80}, new byte[] {0}) < 0);
    }

    @Test
    public void sumsSizesAndPercent() {
        // Kind 0 adds longs; kind 1 adds ints and wraps, so MAX_VALUE + 1 gives MIN_VALUE.
        assertEquals(5L, new SumReducer(0).apply(2L, 3L));
        assertEquals(Integer.MIN_VALUE, new SumReducer(1).apply(Integer.MAX_VALUE, 1));
        assertEquals(7L, new FileSizeFunction().applyAsLong(new FileEntry("a", "a", 7, OTHER, 0)));
        // 3/8 is 37.5 %, which rounds to 38. A total of 0 gives 0 rather than dividing. Used above
        // total is not capped, so 150 of 100 gives 150.
        assertEquals(38, new UsageSnapshot(3, 8).percent());
        assertEquals(0, new UsageSnapshot(5, 0).percent());
        assertEquals(150, new UsageSnapshot(150, 100).percent());
    }
}
