/*
 * Plain data holder for one app record, with getters over package-private fields and no setters.
 * GpAppApiMapper turns it into a GpApp: the four image fields become a screenshot list and the
 * histogram text becomes a star map.
 */
package com.zaltarix.data.api.model;

public class ApiGpApp {

    String appId;
    String title;
    String developer;
    String description;
    String icon;
    String genre;
    /**
     * The four image fields are read in order 1 to 4 by GpAppApiMapper, which skips any that are
     * null or empty.
     */
    String image1;
    String image2;
    String image3;
    String image4;
    double score;
    int reviews;
    int installs;
    /**
     * Expected as JSON text with integer values under keys "1" to "5", such as
     * {"1":4,"2":7,"3":0,"4":12,"5":30}; GpAppApiMapper keeps whatever it read before a parse
     * error.
     */
    String histogram;
    String url;
    String lang;
    String country;

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getGenre() {
        return genre;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public double getScore() {
        return score;
    }

    public int getReviews() {
        return reviews;
    }

    public int getInstalls() {
        return installs;
    }

    public String getHistogram() {
        return histogram;
    }

    public String getUrl() {
        return url;
    }

    public String getLang() {
        return lang;
    }

    public String getCountry() {
        return country;
    }
}
