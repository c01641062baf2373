/*
 * Gson body for a login call. Only email, uniqueCode and machineName vary; isLogin, dlrCode,
 * passCode and productType are fixed field values sent with every request.
 */
package com.peltario.deviceinfo.model;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("email")
    private final String email;
    @SerializedName("uniqueCode")
    private final String uniqueCode;
    @SerializedName("machineName")
    private final String machineName;
    /**
     * Gson serialises these inline-initialised final fields, and the constructor cannot change
     * them.
     */
    @SerializedName("isLogin")
    private final int isLogin = 1;
    @SerializedName("dlrCode")
    private final String dlrCode = "";
    @SerializedName("passCode")
    private final String passCode = "";
    @SerializedName("productType")
    private final String productType = "SSD-M";

    public LoginRequest(String email, String uniqueCode, String machineName) {
        this.email = email;
        this.uniqueCode = uniqueCode;
        this.machineName = machineName;
    }
}
