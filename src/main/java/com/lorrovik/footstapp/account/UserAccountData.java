/*
 * Holds one user account's employee name, employee number, team-leader flag, company name and
 * numeric user id. All five values are set only through the constructor, and there are no setters,
 * so an instance keeps the values it was created with.
 */
package com.lorrovik.footstapp.account;

public class UserAccountData {

    private String mEmployeeName;
    private String mEmployeeNumber;
    private boolean mIsTeamLeader;
    private String mCompanyName;
    private int mUserId;

    public UserAccountData(String employeeName, String employeeNumber, boolean isTeamLeader, String companyName, int userId) {
        mEmployeeName = employeeName;
        mEmployeeNumber = employeeNumber;
        mIsTeamLeader = isTeamLeader;
        mCompanyName = companyName;
        mUserId = userId;
    }

    public String getEmployeeName() {
        return mEmployeeName;
    }

    public String getEmployeeNumber() {
        return mEmployeeNumber;
    }

    public boolean isIsTeamLeader() {
        return mIsTeamLeader;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public int getUserId() {
        return mUserId;
    }
}
