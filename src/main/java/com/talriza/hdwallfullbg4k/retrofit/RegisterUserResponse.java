package com.talriza.hdwallfullbg4k.retrofit;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class RegisterUserResponse {

    private boolean flag;
    /**
     * The registered user as sent: UserId, FcmId and NotificationStatus.
     */
    @SerializedName("data")
    public JsonObject registerResponse;

    public boolean isFlag() {
        return flag;
    }
}
