/*
 * Mutable holder for a deeplink and a language string, filled either by the two-argument
 * constructor or by the setters.
 */
package com.lorrovik.footstapp.domainmodel.account;

public class ResetPasswordPageRequest {
    private String mDeeplink;
    private String mLanguage;

    /**
     * Leaves both fields null, so the setters must run before the getters return anything.
     */
    public ResetPasswordPageRequest() {

    }

    public ResetPasswordPageRequest(String deeplink, String language) {
        this.mDeeplink = deeplink;
        this.mLanguage = language;
    }

    public String getDeeplink() {
        return mDeeplink;
    }

    public void setDeeplink(String deeplink) {
        this.mDeeplink = deeplink;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }
}
