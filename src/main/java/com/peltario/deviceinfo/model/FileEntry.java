/*
 * Immutable record of one file, as held in StorageStats' largest-files list. Values are stored
 * exactly as given, with no checks.
 */
package com.peltario.deviceinfo.model;

public class FileEntry {
    private final String name;
    private final String path;
    private final long size;
    private final FileCategory category;
    /**
     * The unit and origin of this value are whatever the caller passes; nothing here converts it.
     */
    private final long lastModified;

    public FileEntry(String name, String path, long size, FileCategory category, long lastModified) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.category = category;
        this.lastModified = lastModified;
    }

    public FileCategory getCategory() {
        return category;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
