/*
 * Serializable holder for login details: username, password, company and device id, set through a
 * constructor or setters. The fixed serialVersionUID keeps previously serialized copies readable
 * after compatible class changes; changing it makes old streams fail to deserialize.
 */
package com.lorrovik.footstapp.domainmodel;

import java.io.Serializable;

public class User implements Serializable {

    private static final long serialVersionUID = 2186137891403183661L;
    private String mUsername;
    private String mPassword;
    private String mCompany;
    private String mDeviceId;

    /**
     * Leaves all four fields null until setters run.
     */
    public User(){

    }

    public User(String username, String password, String company, String deviceId){
        mUsername = username;
        mPassword = password;
        mCompany = company;
        mDeviceId = deviceId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        this.mCompany = company;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }
}
