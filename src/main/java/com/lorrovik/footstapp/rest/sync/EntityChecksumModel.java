/*
 * Gson-mapped pair of an entity id and its checksum string, read from the sync response through
 * getters only. The nested Entity enum lists the numeric id for each entity kind.
 */
package com.lorrovik.footstapp.rest.sync;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EntityChecksumModel {

    @SerializedName("Checksum")
    private String mChecksum;
    @SerializedName("EntityId")
    private int mEntityId;


    public int getEntityId() {
        return mEntityId;
    }

    public String getChecksum() {
        return mChecksum;
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    // Integer identifiers of the different entities.
    public enum Entity {
        PROJECT(1),
        PROJECT_ACTIVITY(2),
        ACTIVITY(3),
        APPOINTMENT(4),
        APPOINTMENT_ACTIVITY(5),
        FUNCTION(6),
        HOUR_TYPE(7),
        HOUR_TYPE_ITEMS(8),
        USER_ACTIONS(9),
        WEEK_CONFIRMATIONS(10),
        SHIFT(11),
        TIME_ALLOCATION(12),
        SHIFTS_FOR_APPROVAL(13),
        TIME_ALLOCATION_FOR_APPROVAL(14),
        TIME_ALLOCATION_ACTIVITIES(15),
        TIME_ALLOCATION_ACTIVITIES_FOR_APPROVAL(16);

        /**
         * Each id is set explicitly through the constructor rather than taken from ordinal(), so
         * reordering the constants still keeps PROJECT at 1 and
         * TIME_ALLOCATION_ACTIVITIES_FOR_APPROVAL at 16.
         */
        private int mId;

        private Entity(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }
}
