/*
 * Gson target for a login reply. Fields absent from the JSON keep Java defaults, so a missing
 * status reads as false and a missing orgId as 0.
 */
package com.peltario.deviceinfo.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("licKey")
    private String licKey;

    @SerializedName("orgId")
    private long orgId;

    public String getLicKey() {
        return licKey;
    }

    public String getMessage() {
        return message;
    }

    public long getOrgId() {
        return orgId;
    }

    public boolean isStatus() {
        return status;
    }
}
