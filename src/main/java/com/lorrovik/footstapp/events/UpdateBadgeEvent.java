/*
 * Names the badge sections to refresh and answers, for any one section, whether it is among them.
 */
package com.lorrovik.footstapp.events;

import java.util.Arrays;
import java.util.List;

public class UpdateBadgeEvent {
    private List<SectionToUpdate> mSectionsToUpdate;

    public enum SectionToUpdate {
        UPLOADS, APPROVAL, INBOX, WEEK_CONFIRMATIONS
    }

    public UpdateBadgeEvent(SectionToUpdate... sectionToUpdate) {
        // Arrays.asList wraps the varargs array in a fixed-size list. If no arguments are given,
        // the list is empty and every query returns false.
        mSectionsToUpdate = Arrays.asList(sectionToUpdate);
    }

    public boolean shouldUpdateSection(SectionToUpdate sectionToUpdate) {
        // A linear scan with == comparison, which is exact for enum constants, so a duplicate
        // section changes nothing.
        for (SectionToUpdate section : mSectionsToUpdate) {
            if (section == sectionToUpdate) {
                return true;
            }
        }

        return false;
    }
}
