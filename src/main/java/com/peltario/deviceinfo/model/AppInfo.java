/*
 * Immutable holder for one app's details, set once in the constructor and read through getters.
 * Nothing checks the values, so nulls and negative sizes pass through unchanged.
 */
package com.peltario.deviceinfo.model;

public class AppInfo {
    private final String label;
    private final String packageName;
    private final String version;
    private final boolean system;
    private final boolean enabled;
    /**
     * Stored exactly as the caller passes it; no unit conversion is done here.
     */
    private final long sizeBytes;

    public AppInfo(String label, String packageName, String version, boolean system, boolean enabled, long sizeBytes) {
        this.label = label;
        this.packageName = packageName;
        this.version = version;
        this.system = system;
        this.enabled = enabled;
        this.sizeBytes = sizeBytes;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public String getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSystem() {
        return system;
    }
}
