package com.nortedex.insideride.restModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply envelope without results. resStatus is "success" when the call worked; resMessage is the
 * text to show either way.
 */
public class MessageResponse {

    @SerializedName("resStatus")
    private String resStatus;

    @SerializedName("resMessage")
    private String resMessage;

    public String getResStatus() {
        return resStatus;
    }

    public String getResMessage() {
        return resMessage;
    }
}
