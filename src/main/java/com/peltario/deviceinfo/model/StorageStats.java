/*
 * Immutable result of a storage scan, combining byte totals with category and largest-file lists.
 * The constructor replaces null lists with empty ones, so the list getters never return null.
 */
package com.peltario.deviceinfo.model;

import java.util.Collections;
import java.util.List;

public class StorageStats {
    private final long totalBytes;
    private final long freeBytes;
    /**
     * Stored separately from the total and free values and not checked against them, so it need
     * not equal total minus free.
     */
    private final long usedBytes;
    private final List<CategorySummary> categories;
    private final List<FileEntry> largestFiles;
    private final int scannedFileCount;

    public StorageStats(long totalBytes, long freeBytes, long usedBytes,
                        List<CategorySummary> categories, List<FileEntry> largestFiles,
                        int scannedFileCount) {
        this.totalBytes = totalBytes;
        this.freeBytes = freeBytes;
        this.usedBytes = usedBytes;
        this.categories = categories == null ? Collections.<CategorySummary>emptyList() : categories;
        this.largestFiles = largestFiles == null ? Collections.<FileEntry>emptyList() : largestFiles;
        this.scannedFileCount = scannedFileCount;
    }

    /**
     * Returns the caller's list when one was given. When null was passed, the result is
     * Collections.emptyList, and adding to it throws.
     */
    public List<CategorySummary> getCategories() {
        return categories;
    }

    public long getFreeBytes() {
        return freeBytes;
    }

    public List<FileEntry> getLargestFiles() {
        return largestFiles;
    }

    public int getScannedFileCount() {
        return scannedFileCount;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getUsedBytes() {
        return usedBytes;
    }
}
