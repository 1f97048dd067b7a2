/*
 * Accepts a host name only when it equals one of the configured names, ignoring letter case.
 * AuthorizationUtils uses it outside debug mode.
 */
package com.lorrovik.footstapp.rest.security;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class ReleaseHostNameVerifier implements HostnameVerifier {

    private String[] mTrustedHostNames;

    ReleaseHostNameVerifier(String[] hostNames){
        mTrustedHostNames = hostNames;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // A null host name or an empty trusted list yields false. The array itself must not be
        // null, or the loop throws NullPointerException.
        if (hostname != null){
            for (String trustedHostName: mTrustedHostNames) {
                if(hostname.equalsIgnoreCase(trustedHostName)){
                    return true;
                }
            }
        }

        return false;
    }
}
