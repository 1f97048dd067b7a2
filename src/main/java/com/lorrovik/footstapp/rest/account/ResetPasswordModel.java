/*
 * Holds the three fields of a password-reset request, which are filled through setters and turned
 * into JSON by toString.
 */
package com.lorrovik.footstapp.rest.account;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for resetPassword. Gson writes keys "Username", "Company" and "Language".
 */
@SuppressWarnings("UnusedDeclaration")
public class ResetPasswordModel
{
    @SerializedName("Username")
    private String mUsername;

    @SerializedName("Company")
    private String mCompany;

    @SerializedName("Language")
    private String mLanguage;

    public void setUsername(String username)
    {
        mUsername = username;
    }

    public void setCompany(String company)
    {
        mCompany = company;
    }

    public void setLanguage(String language)
    {
        mLanguage = language;
    }

    @Override
    public String toString()
    {
        // A new Gson with default settings leaves out fields that are still null.
        return new Gson().toJson(this);
    }
}
