/*
 * Action kinds, each with a numeric id from 1 to 4 that getId returns.
 */
package com.lorrovik.footstapp.dataaccess.async_processing_result;

public enum ProcessingActionType {

    UPLOAD(1),
    APPROVE(2),
    DELETE(3),
    CONFIRMATION(4);

    private int id;

    ProcessingActionType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
