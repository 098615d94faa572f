/*
 * Gson model holding one string value read from the JSON key freeAccess, with a getter and a
 * setter.
 */
package com.nortedex.insideride.model;

import com.google.gson.annotations.SerializedName;

public class GetFreeAccess {


    @SerializedName("freeAccess")
    private String freeAccess;

    public String getFreeAccess ()
    {
        return freeAccess;
    }

    public void setfreeAccess (String freeAccess)
    {
        this.freeAccess = freeAccess;
    }
}
