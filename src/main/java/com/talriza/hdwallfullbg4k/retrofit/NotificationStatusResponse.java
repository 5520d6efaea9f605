package com.talriza.hdwallfullbg4k.retrofit;

import com.google.gson.JsonObject;

public class NotificationStatusResponse {

    private boolean flag;
    /**
     * UserId and the stored NotificationStatus; null for an unknown user.
     */
    public JsonObject data;
}
