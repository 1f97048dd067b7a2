package com.lorrovik.footstapp.domainmodel.inbox;

import com.lorrovik.footstapp.domainmodel.R;

import java.util.HashMap;

/**
 * This is the enumeration for the translation keys of the inbox SYSTEM messages.
 */
public enum MessageTranslation {

    CONFIRM_ALL_UPLOADED("TXT_WEEK_CONFIRMATION",
            R.string.inbox_translation_key_confirm_all_uploaded),
    NOT_ALL_SHIFTS_APPROVED("TXT_WEEK_EMPLOYEE_ALERT",
            R.string.inbox_translation_key_not_all_shifts_approved),
    SHIFTS_PENDING_FOR_APPROVAL("TXT_WEEK_TEAM_LEADER_ALERT",
            R.string.inbox_translation_key_shifts_pending_for_approval);

    /**
     * Capacity 4 with the default load factor of 0.75 holds 4 * 0.75 = 3 entries before resizing,
     * which covers the three keys.
     */
    private static HashMap<String, MessageTranslation> sLookup
            = new HashMap<String, MessageTranslation>(4);

    static {
        for (MessageTranslation item : MessageTranslation.values()) {
            sLookup.put(item.mServerTranslationKey, item);
        }
    }

    private String mServerTranslationKey;
    private int mTranslationResourceId;

    /**
     * Private constructor.
     * @param serverTranslationKey the server translation key.
     * @param translationResourceId the translation resource ID (Android).
     */
    private MessageTranslation(String serverTranslationKey, int translationResourceId) {
        mServerTranslationKey = serverTranslationKey;
        mTranslationResourceId = translationResourceId;
    }

    /**
     * Returns the translation resource ID (Android).
     * @return the translation resource ID (Android).
     */
    public int getTranslationResourceId() {
        return mTranslationResourceId;
    }

    /**
     * This returns the given message translation.
     * @param translationKey the server translation key of the message.
     * @return the given enum item.
     */
    public static MessageTranslation getEnumItem(String translationKey) {
        return translationKey == null ? null : sLookup.get(translationKey);
    }
}
