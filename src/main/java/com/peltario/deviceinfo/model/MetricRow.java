/*
 * Dashboard row that holds a list of MetricCards and reports TYPE_METRICS, which sets it apart
 * from InfoSection rows. The list is stored as given.
 */
package com.peltario.deviceinfo.model;

import java.util.List;

public class MetricRow implements DashboardEntry {
    private final List<MetricCard> metrics;

    public MetricRow(List<MetricCard> metrics) {
        this.metrics = metrics;
    }

    public List<MetricCard> getMetrics() {
        return metrics;
    }

    @Override
    public int viewType() {
        return DashboardEntry.TYPE_METRICS;
    }
}
