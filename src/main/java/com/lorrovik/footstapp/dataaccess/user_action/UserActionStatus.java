/*
 * Lists four user action states with fixed ids 1 to 4; getId returns each state's number.
 */
package com.lorrovik.footstapp.dataaccess.user_action;

public enum UserActionStatus {

    USER_ACTION_STATUS_CREATED(1),
    USER_ACTION_STATUS_FAILED(2),
    USER_ACTION_STATUS_COMPLETED(3),
    USER_ACTION_STATUS_PROCESSING(4);

    private int id;

    UserActionStatus(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
