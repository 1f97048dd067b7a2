/*
 * Plain bean for one row of the users awaiting approval, read and written by
 * UserForApprovalDataObjectDao. UsersForApprovalAdapter looks rows up by the userId and shiftId
 * pair.
 */
package com.lorrovik.footstapp.dataaccess.approval;

/**
 * Entity mapped to table USER_FOR_APPROVAL_DATA_OBJECT: the user of a shift awaiting approval.
 */
public class UserForApprovalDataObject {

    /**
     * Primary key _id; it stays null until the DAO stores the new row id after insert.
     */
    private Long id;
    /**
     * Forms the lookup pair with shiftId. The table declares no unique constraint on that pair.
     */
    private Long userId;
    private Long shiftId;
    private String userFirstName;
    private String userLastName;

    public UserForApprovalDataObject() {
    }

    /**
     * Argument order matches the table's column order used by readEntity.
     */
    public UserForApprovalDataObject(Long id, Long userId, Long shiftId, String userFirstName, String userLastName) {
        this.id = id;
        this.userId = userId;
        this.shiftId = shiftId;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getShiftId() {
        return shiftId;
    }

    public void setShiftId(Long shiftId) {
        this.shiftId = shiftId;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }
}
