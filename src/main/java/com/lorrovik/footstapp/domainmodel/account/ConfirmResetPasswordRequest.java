/*
 * Plain mutable holder for four strings: a deeplink, a new password, a confirming password and a
 * language. It does no validation, so nothing here checks that the two passwords match or that any
 * field was set.
 */
package com.lorrovik.footstapp.domainmodel.account;

public class ConfirmResetPasswordRequest {

    /**
     * All four fields stay null until their setters run.
     */
    private String mDeeplink;
    private String mNewPass;
    private String mConfirmPass;
    private String mLanguage;

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getDeeplink() {
        return mDeeplink;
    }

    public void setDeeplink(String deeplink) {
        mDeeplink = deeplink;
    }

    public String getNewPass() {
        return mNewPass;
    }

    public void setNewPass(String newPass) {
        mNewPass = newPass;
    }

    public String getConfirmPass() {
        return mConfirmPass;
    }

    public void setConfirmPass(String confirmPass) {
        mConfirmPass = confirmPass;
    }
}
