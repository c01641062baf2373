/*
 * Gson-serialised device snapshot. Identity fields come from the constructor, while agent,
 * organisation and key are set afterwards through setters. Per-section label/value maps are added
 * from InfoSection lists.
 */
package com.peltario.deviceinfo.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceReport {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("captured_at")
    private long capturedAt;
    @SerializedName("agent_id")
    private String agentId;
    @SerializedName("orgId")
    private long orgId;
    /**
     * Serialised under the JSON name keyNo, not licKey, so a reader of this payload must look for
     * keyNo.
     */
    @SerializedName("keyNo")
    private String licKey;
    @SerializedName("is_tv")
    private boolean isTv;

    /**
     * LinkedHashMap keeps sections and items in insertion order in the JSON. A later section with
     * the same title replaces the earlier section's map but keeps its original position.
     */
    @SerializedName("details")
    private final Map<String, Map<String, String>> details = new LinkedHashMap<>();

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setLicKey(String licKey) {
        this.licKey = licKey;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public DeviceReport(String deviceId, String appVersion, long capturedAt, boolean isTv) {
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.capturedAt = capturedAt;
        this.isTv = isTv;
    }

    public void addSections(List<InfoSection> sections) {
        for (InfoSection section : sections) {
            Map<String, String> items = new LinkedHashMap<>();
            for (InfoItem item : section.getItems()) {
                // A repeated label inside one section overwrites the earlier value.
                items.put(item.getLabel(), item.getValue());
            }
            details.put(section.getTitle(), items);
        }
    }

    public String getAgentId() {
        return agentId;
    }

    public Map<String, Map<String, String>> getDetails() {
        return details;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
