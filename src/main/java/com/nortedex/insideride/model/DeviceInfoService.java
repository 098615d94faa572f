/*
 * Plain holder of five text values with no logic of its own. Every field starts null and no setter
 * checks its argument, so readers of these values must allow for fields that were never set.
 */
package com.nortedex.insideride.model;

/**
 * Device Information strings read from the trainer. It is sent to the screens as JSON in the
 * DEVICE_INFORMATION_SERVICE broadcast.
 */
public class DeviceInfoService {
    private String manufactureName;
    private String modelNo;
    private String serialNo;
    private String hardwareRevNo;
    private String firmwareRevNo;

    /**
     * Getters return the stored strings exactly as given, with no trimming or formatting.
     */
    public String getManufactureName() {
        return manufactureName;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getHardwareRevNo() {
        return hardwareRevNo;
    }

    public void setHardwareRevNo(String hardwareRevNo) {
        this.hardwareRevNo = hardwareRevNo;
    }

    public String getFirmwareRevNo() {
        return firmwareRevNo;
    }

    public void setFirmwareRevNo(String firmwareRevNo) {
        this.firmwareRevNo = firmwareRevNo;
    }
}
