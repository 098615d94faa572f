/*
 * Gson model for a firmware record that carries an update link, a hardware version and a firmware
 * version, all kept as strings. The JSON keys contain spaces, so each field maps to its key
 * through @SerializedName.
 */
package com.nortedex.insideride.model;

import com.google.gson.annotations.SerializedName;

public class FirmwareUpdate {

    @SerializedName("Update Link")
    private String UpdateLink;

    @SerializedName("Hardware Version")
    private String HardwareVersion;

    @SerializedName("Firmware Version")
    private String FirmwareVersion;

    public String getUpdateLink (){
        return UpdateLink;
    }

    public void setUpdateLink(String UpdateLink){
        this.UpdateLink = UpdateLink;
    }

    public String getHardwareVersion (){
        return HardwareVersion;
    }

    public void setHardwareVersion(String HardwareVersion){
        this.HardwareVersion = HardwareVersion;
    }

    public String getFirmwareVersion (){
        return FirmwareVersion;
    }

    public void setFirmwareVersion(String FirmwareVersion){
        this.FirmwareVersion = FirmwareVersion;
    }

    @Override
    public String toString(){
        // Labels here use the Java field names, not the spaced JSON keys.
        return "ClassPojo [UpdateLink = "+UpdateLink+", HardwareVersion = "+HardwareVersion+", FirmwareVersion = "+FirmwareVersion+"]";
    }
}
