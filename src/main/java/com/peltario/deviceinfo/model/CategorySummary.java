/*
 * Immutable total for one FileCategory, holding a combined size and a file count as given. Nothing
 * here checks that the count and the size agree.
 */
package com.peltario.deviceinfo.model;

public class CategorySummary {
    private final FileCategory category;
    private final long size;
    private final int count;

    public CategorySummary(FileCategory category, long size, int count) {
        this.category = category;
        this.size = size;
        this.count = count;
    }

    public FileCategory getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }
}
