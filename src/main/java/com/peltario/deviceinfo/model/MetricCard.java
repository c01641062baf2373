/*
 * Immutable dashboard tile held in a MetricRow, pairing display text with a percentage and
 * drawable resource ids.
 */
package com.peltario.deviceinfo.model;

public class MetricCard {
    private final String title;
    private final String valueText;
    private final int percent;
    private final int gradientRes;
    private final int iconRes;

    public MetricCard(String title, String valueText, int percent, int gradientRes, int iconRes) {
        this.title = title;
        this.valueText = valueText;
        // Clamps the percentage to 0..100, so 150 is stored as 100 and -5 as 0; valueText is not
        // changed to match.
        this.percent = Math.max(0, Math.min(100, percent));
        this.gradientRes = gradientRes;
        this.iconRes = iconRes;
    }

    public int getGradientRes() {
        return gradientRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getPercent() {
        return percent;
    }

    public String getTitle() {
        return title;
    }

    public String getValueText() {
        return valueText;
    }
}
