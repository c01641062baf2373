/*
 * One label/value line of an InfoSection, with blank values replaced by a placeholder.
 */
package com.peltario.deviceinfo.model;

public class InfoItem {
    private final String label;
    private final String value;

    public InfoItem(String label, String value) {
        this.label = label;
        // Null, empty or whitespace-only values such as "  " become "N/A"; other values are kept
        // untrimmed.
        this.value = value == null || value.trim().isEmpty() ? "N/A" : value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
