/*
 * Mutable holder for the username, company and language of a password-reset request. It is built
 * empty and filled through setters, and each field is null until set.
 */
package com.lorrovik.footstapp.domainmodel.account;

public class ResetPasswordRequest {
    private String mUsername;
    private String mCompany;
    private String mLanguage;

    public ResetPasswordRequest() {

    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        this.mCompany = company;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }
}
