/*
 * Holds a user name and an access token that Gson reads from JSON whose keys contain spaces, which
 * is why each field carries @SerializedName; toString prints both values.
 */
package com.nortedex.insideride.model;

import com.google.gson.annotations.SerializedName;

public class AccessToken {

    @SerializedName("User Name")
    private String UserName;

    @SerializedName("Your Access Token")
    private String YourAccessToken;

    public String getYourAccessToken (){
        return YourAccessToken;
    }

    public void setYourAccessToken(String YourAccessToken){
        this.YourAccessToken = YourAccessToken;
    }

    public String getUserName (){
        return UserName;
    }

    public void setUserName(String UserName){
        this.UserName = UserName;
    }

    @Override
    public String toString(){
        return "ClassPojo [Your Access Token = "+YourAccessToken+", User Name = "+UserName+"]";
    }
}
