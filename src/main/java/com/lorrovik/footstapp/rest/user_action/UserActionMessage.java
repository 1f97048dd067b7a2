/*
 * Gson model pairing a UserActionModel with a user id. Its toString renders the whole message as
 * JSON with a default Gson.
 */
package com.lorrovik.footstapp.rest.user_action;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserActionMessage {

    @SerializedName("UserAction")
    UserActionModel mUserAction;

    @SerializedName("UserId")
    Long mUserId;

    public UserActionModel getUserAction() {
        return mUserAction;
    }

    public Long getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
