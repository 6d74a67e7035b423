/*
 * User record assembled through the nested Builder, combining an ApiDevice with an identifier,
 * country and language, with getters and no setters. toString renders it as one flat JSON object
 * whose six keys come from the private constants, taking model, version and manufacturer from the
 * device.
 */
package com.zaltarix.data.api.model;

public class ApiUser {

    private static final String UUID = "uuid";
    private static final String MANUFACTURER = "manufacturer";
    private static final String MODEL = "model";
    private static final String COUNTRY = "country";
    private static final String LANG = "lang";
    private static final String VERSION = "version";

    private ApiDevice device;
    private String identifier;
    private String country;
    private String lang;

    /**
     * Copies the builder's fields as they stand; nothing is checked, so any builder field left
     * unset stays null here.
     */
    public ApiUser(Builder builder) {
        this.device = builder.device;
        this.identifier = builder.identifier;
        this.country = builder.country;
        this.lang = builder.lang;
    }

    public ApiDevice getDevice() {
        return device;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getCountry() {
        return country;
    }

    public String getLang() {
        return lang;
    }

    @Override
    public String toString() {
        // Values are concatenated as they are, so country FR gives "country":"FR"; a null
        // identifier, country or lang prints as null inside quotes, and a null device throws
        // NullPointerException.
        return "{\"" +
                MODEL + "\":\"" + device.getName() + "\",\"" +
                VERSION + "\":\"" + device.getVersion() + "\",\"" +
                UUID + "\":\"" + identifier + "\",\"" +
                MANUFACTURER + "\":\"" + device.getManufacturer() + "\",\"" +
                COUNTRY + "\":\"" + country + "\",\"" +
                LANG + "\":\"" + lang + "\"}";
    }

    /**
     * Each setter stores its value and returns the same builder for chaining; build can be called
     * more than once, each call producing a new ApiUser from the current values.
     */
    public static class Builder {

        ApiDevice device;
        String identifier;
        String country;
        String lang;

        public Builder device(ApiDevice device) {
            this.device = device;
            return this;
        }

        public Builder identifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        public ApiUser build() {
            return new ApiUser(this);
        }

    }

}
