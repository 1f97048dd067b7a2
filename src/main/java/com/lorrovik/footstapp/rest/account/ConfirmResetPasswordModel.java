/*
 * Request body for AccountService.resetPasswordConfirm, serialized under the keys "Deeplink",
 * "NewPass" and "ConfirmPass".
 */
package com.lorrovik.footstapp.rest.account;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reaches the fields by reflection, so some accessors may appear unused to static analysis.
 */
@SuppressWarnings("UnusedDeclaration")
public class ConfirmResetPasswordModel
{
    @SerializedName("Deeplink")
    private String mDeeplink;

    @SerializedName("NewPass")
    private String mNewPass;

    @SerializedName("ConfirmPass")
    private String mConfirmPass;

    public String getDeeplink()
    {
        return mDeeplink;
    }

    public void setDeeplink(String deeplink)
    {
        mDeeplink = deeplink;
    }

    public String getNewPass()
    {
        return mNewPass;
    }

    public void setNewPass(String newPass)
    {
        mNewPass = newPass;
    }

    public String getConfirmPass()
    {
        return mConfirmPass;
    }

    public void setConfirmPass(String confirmPass)
    {
        mConfirmPass = confirmPass;
    }
    @Override
    public String toString()
    {
        return new Gson().toJson(this);
    }
}
