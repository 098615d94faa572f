package com.nortedex.insideride.restModel.requestModel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of firmware/update: the revisions the trainer reported, so the backend can tell whether a
 * newer firmware exists for that hardware.
 */
public class FirmwareUpdateReq {

    @SerializedName("hardware_version")
    private String hardware_version;

    @SerializedName("firmware_version")
    private String firmware_version;

    public FirmwareUpdateReq(String hardware_version, String firmware_version) {
        this.hardware_version = hardware_version;
        this.firmware_version = firmware_version;
    }
}
