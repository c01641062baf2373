/*
 * A comparator whose kind selects the element type. Kinds 0 and 1 order category summaries and
 * file entries by size, largest first. Kind 2 orders apps by size descending, then non-system
 * before system, then by label ignoring case. Any other kind orders byte arrays, shorter first and
 * then by signed byte values.
 */
package deviceinfo.sections;

import com.peltario.deviceinfo.model.AppInfo;
import com.peltario.deviceinfo.model.CategorySummary;
import com.peltario.deviceinfo.model.FileEntry;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                CategorySummary categorySummary = (CategorySummary) first;
                // Passing second before first reverses Long.compare, which gives descending order.
                return Long.compare(((CategorySummary) second).getSize(), categorySummary.getSize());
            case 1:
                FileEntry fileEntry = (FileEntry) first;
                return Long.compare(((FileEntry) second).getSize(), fileEntry.getSize());
            case 2:
                AppInfo appInfo = (AppInfo) first;
                AppInfo otherAppInfo = (AppInfo) second;
                return appInfo.getSizeBytes() != otherAppInfo.getSizeBytes() ? Long.compare(otherAppInfo.getSizeBytes(), appInfo.getSizeBytes()) : appInfo.isSystem() != otherAppInfo.isSystem() ? appInfo.isSystem() ? 1 : -1 : appInfo.getLabel().compareToIgnoreCase(otherAppInfo.getLabel());
            default:
                byte[] firstBytes = (byte[]) first;
                byte[] secondBytes = (byte[]) second;
                if (firstBytes.length != secondBytes.length) {
                    // Length decides first, so {1, 2} sorts before {0, 0, 0} whatever the
                    // contents.
                    return firstBytes.length - secondBytes.length;
                }
                for (int i = 0; i < firstBytes.length; i++) {
                    byte b = firstBytes[i];
                    byte b2 = secondBytes[i];
                    if (b != b2) {
                        // The bytes are signed, so 0x80 counts as -128 and sorts before 0x00.
                        return b - b2;
                    }
                }
                return 0;
        }
    }
}
