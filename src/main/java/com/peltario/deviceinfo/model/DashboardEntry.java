/*
 * Common type for dashboard rows, which are told apart by the int from viewType.
 */
package com.peltario.deviceinfo.model;

public interface DashboardEntry {
    public static final int TYPE_METRICS = 0;
    public static final int TYPE_SECTION = 1;

    int viewType();
}
