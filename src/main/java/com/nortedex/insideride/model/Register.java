/*
 * Gson model for a registration response that holds the user's confirmation status, global id and
 * user name as strings. Its JSON keys contain spaces, so each field is tied to its key with
 * @SerializedName; renaming a field is harmless, but changing an annotation value breaks the
 * mapping.
 */
package com.nortedex.insideride.model;

import com.google.gson.annotations.SerializedName;

public class Register {

    @SerializedName("User Confirmation Status")
    private String UserConfirmationStatus;

    @SerializedName("Your global_id")
    private String Yourglobal_id;

    @SerializedName("User Name")
    private String UserName;

    public String getUserConfirmationStatus ()
    {
        return UserConfirmationStatus;
    }

    public void setUserConfirmationStatus (String UserConfirmationStatus)
    {
        this.UserConfirmationStatus = UserConfirmationStatus;
    }

    public String getYourglobal_id ()
    {
        return Yourglobal_id;
    }

    public void setYourglobal_id (String Yourglobal_id)
    {
        this.Yourglobal_id = Yourglobal_id;
    }

    public String getUserName ()
    {
        return UserName;
    }

    public void setUserName (String UserName)
    {
        this.UserName = UserName;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [User Confirmation Status = "+UserConfirmationStatus+", Your global_id = "+Yourglobal_id+", User Name = "+UserName+"]";
    }
}
