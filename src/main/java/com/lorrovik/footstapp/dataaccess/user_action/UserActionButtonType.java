/*
 * Names two button kinds, each paired with a fixed integer id returned by getId.
 */
package com.lorrovik.footstapp.dataaccess.user_action;

public enum UserActionButtonType {

    COMPLETE(1),
    CONFIRM(2);

    private int id;

    UserActionButtonType(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
