package android.support.v4.media.session;

import android.os.Environment;
import android.os.StatFs;

import deviceinfo.sections.UsageSnapshot;

public final class StorageUtils {

    /**
     * Used and total bytes of the data partition; used is total minus the available blocks.
     */
    public static UsageSnapshot internalUsage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Counts and size are multiplied as longs. For example, 1000 blocks of 4096 bytes give
        // 4,096,000 bytes.
        long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
        long available = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return new UsageSnapshot(total - available, total);
    }
}
