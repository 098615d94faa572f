package com.nortedex.insideride.restModel.requestModel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a userprofile POST. Callers set only the field they changed; Gson leaves null fields
 * out, so the backend keeps the others.
 */
public class UserProfileReq {

    @SerializedName("gender")
    private String gender;

    @SerializedName("weight")
    private String weight;

    @SerializedName("share_stats")
    private String share_stats;

    @SerializedName("birth_date")
    private String birth_date;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setShare_stats(String share_stats) {
        this.share_stats = share_stats;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }
}
