/*
 * Lists five user action kinds with fixed ids 1 to 5, each read back through getId.
 */
package com.lorrovik.footstapp.dataaccess.user_action;

public enum UserActionType {

    PAST_WEEKS_EMPLOYEE(1),
    PAST_WEEKS_TEAM_LEADER(2),
    SHIFT_ALREADY_APPROVE(3),
    NO_MORE_A_TEAM_LEADER(4),
    CONFIRM_WEEK(5);

    private int id;

    UserActionType(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }


}
