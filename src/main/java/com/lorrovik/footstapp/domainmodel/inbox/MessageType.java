package com.lorrovik.footstapp.domainmodel.inbox;

import java.util.HashMap;

/**
 * This is the enumeration for the message types.
 */
public enum MessageType {

    SYSTEM(0);

    /**
     * Keyed by the boxed id, so getEnumItem autoboxes its int argument for the lookup.
     */
    private static HashMap<Integer, MessageType> sLookup =
            new HashMap<Integer, MessageType>(1);

    // this initializes the lookup
    static {
        for (MessageType item : MessageType.values()) {
            sLookup.put(item.mId, item);
        }
    }

    private int mId;

    /**
     * Constructor for initializing the message type to the proper ID.
     * @param id the ID of the message type.
     */
    private MessageType(int id) {
        mId = id;
    }

    /**
     * Returns the ID of this message type.
     * @return the ID of this message type.
     */
    public int getId() {
        return mId;
    }

    /**
     * This returns the given message type.
     * @param messageType the ID of the message type.
     * @return the given enum item.
     */
    public static MessageType getEnumItem(int messageType) {
        return sLookup.get(messageType);
    }
}
