/*
 * Holds a device's name, version and manufacturer, copied once from a Builder whose setters return
 * the same builder. Any field that was never set stays null.
 */
package com.zaltarix.data.api.model;

/**
 * Device details sent inside ApiUser.
 */
public class ApiDevice {

    private String name;
    private String version;
    private String manufacturer;

    /**
     * The fields are read from the builder at this moment, so later calls on that builder leave
     * this object unchanged.
     */
    public ApiDevice(Builder builder) {
        this.name = builder.name;
        this.version = builder.version;
        this.manufacturer = builder.manufacturer;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public static class Builder {

        String name;
        String version;
        String manufacturer;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder manufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public ApiDevice build() {
            // Each call makes a new ApiDevice, so one builder can produce several devices.
            return new ApiDevice(this);
        }

    }

}
