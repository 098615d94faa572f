/*
 * Gson fills these fields from the snake_case keys named in the annotations. SessionManager writes
 * a list of them back as JSON and edits the first entry through the setters. Every value is kept
 * as a string except the coupon flag.
 */
package com.nortedex.insideride.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one profile from the userprofile API. The coupon fields tell which customer code
 * the user applied and whether it has expired.
 */
public class UserProfile {

    @SerializedName("username")
    private String username;

    @SerializedName("image")
    private String image;

    /**
     * Kept as the backend's text, for example "1990-04-07"; no parsing happens here.
     */
    @SerializedName("birth_date")
    private String birth_date;

    @SerializedName("gender")
    private String gender;

    /**
     * A string, not a boolean: the backend reports enabled sharing as "1".
     */
    @SerializedName("share_stats")
    private String share_stats;

    @SerializedName("weight")
    private String weight;

    @SerializedName("coupon_code")
    private String coupon_code;

    @SerializedName("coupon_expire")
    private boolean coupon_expire;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Read-only here, and left out of toString.
     */
    public String getImage() {
        return image;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getShare_stats() {
        return share_stats;
    }

    public void setShare_stats(String share_stats) {
        this.share_stats = share_stats;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    /**
     * False both when the coupon is current and when the JSON has no coupon_expire key, since a
     * missing boolean keeps Java's default.
     */
    public boolean getCoupon_expire() {
        return coupon_expire;
    }

    @Override
    public String toString() {
        return "ClassPojo [username = " + username + ", birth_date = " + birth_date + ", gender = " + gender
                + ", share_stats = " + share_stats + ", weight = " + weight + ", coupon_code = " + coupon_code
                + ", coupon_expire = " + coupon_expire + "]";
    }
}
