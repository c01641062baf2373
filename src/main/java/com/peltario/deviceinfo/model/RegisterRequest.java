/*
 * Gson body for registration. The constructor fills the caller's details and machine identity,
 * while type and productType are fixed and sent with every request.
 */
package com.peltario.deviceinfo.model;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {
    /**
     * Fixed at 1 and serialised, even though no constructor argument sets it.
     */
    @SerializedName("type")
    private final int type = 1;
    @SerializedName("dlrCode")
    private final String dlrCode;
    @SerializedName("custName")
    private final String custName;
    @SerializedName("orgName")
    private final String orgName;
    @SerializedName("email")
    private final String email;
    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("machineName")
    private final String machineName;
    @SerializedName("city")
    private final String city;
    @SerializedName("district")
    private final String district;
    @SerializedName("state")
    private final String state;
    @SerializedName("uniqueCode")
    private final String uniqueCode;
    @SerializedName("productType")
    private final String productType = "SSD-M";

    /**
     * The parameter order differs from the field order: city, district and state come before
     * machineName and uniqueCode. Callers must follow this signature, not the field layout.
     */
    public RegisterRequest(String dlrCode, String custName, String orgName, String email, String mobile, String city, String district, String state, String machineName, String uniqueCode) {
        this.dlrCode = dlrCode;
        this.custName = custName;
        this.orgName = orgName;
        this.email = email;
        this.mobile = mobile;
        this.city = city;
        this.district = district;
        this.state = state;
        this.machineName = machineName;
        this.uniqueCode = uniqueCode;
    }
}
