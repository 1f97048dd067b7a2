/*
 * Serializable bundle of the credentials, company, device id and registration flag needed for an
 * authenticated call. Controller hands it to ApiRequestInterceptor when it builds an authenticated
 * AccountService, so every request from that adapter sees the same values.
 */
package com.lorrovik.footstapp.rest;

import java.io.Serializable;

public class BasicAuthData implements Serializable
{
    /**
     * Fixed explicitly, so serialized instances stay readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -3047561806547714109L;
    private String mUsername;
    private String mPassword;
    private String mCompany;
    private String mDeviceId;
    private boolean mIsRegistrationAction;

    /**
     * Leaves every string null and the registration flag false; callers fill the fields with the
     * setters.
     */
    public BasicAuthData()
    {
    }

    public BasicAuthData(String username, String password, String company, String deviceId, boolean isRegistrationAction)
    {
        mUsername = username;
        mPassword = password;
        mCompany = company;
        mDeviceId = deviceId;
        mIsRegistrationAction = isRegistrationAction;
    }

    public String getUsername()
    {
        return mUsername;
    }

    public void setUsername(String username)
    {
        mUsername = username;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public void setPassword(String password)
    {
        mPassword = password;
    }

    public String getCompany()
    {
        return mCompany;
    }

    public void setCompany(String company)
    {
        mCompany = company;
    }

    public String getDeviceId()
    {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId)
    {
        mDeviceId = deviceId;
    }

    public boolean isRegistrationAction()
    {
        return mIsRegistrationAction;
    }

    public void setIsRegistrationAction(boolean isRegistrationAction)
    {
        mIsRegistrationAction = isRegistrationAction;
    }
}
