/*
 * Titled group of InfoItems, shown as a section row on the dashboard and optionally carrying an
 * action. add and withAction return this, so calls can be chained while building.
 */
package com.peltario.deviceinfo.model;

import java.util.ArrayList;
import java.util.List;

public class InfoSection implements DashboardEntry {
    private final String id;
    private final String title;
    private final int iconRes;
    private final List<InfoItem> items;
    /**
     * actionLabel and actionId start null and are set together only by withAction.
     */
    private String actionLabel;
    private String actionId;

    public InfoSection(String id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.items = new ArrayList<>();
    }

    public InfoSection add(String label, String value) {
        items.add(new InfoItem(label, value));
        return this;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, so a caller that changes it changes the section.
     */
    public List<InfoItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when both values were set non-null; withAction(null, "x") leaves the section
     * without an action.
     */
    public boolean hasAction() {
        return actionLabel != null && actionId != null;
    }

    @Override
    public int viewType() {
        return DashboardEntry.TYPE_SECTION;
    }

    public InfoSection withAction(String actionId, String actionLabel) {
        this.actionId = actionId;
        this.actionLabel = actionLabel;
        return this;
    }
}
