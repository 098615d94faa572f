package com.nortedex.insideride.restModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply envelope whose results are a list of T.
 */
public class ListResponse<T> extends MessageResponse {

    @SerializedName("results")
    private ArrayList<T> results;

    public ArrayList<T> getResults() {
        return results;
    }
}
