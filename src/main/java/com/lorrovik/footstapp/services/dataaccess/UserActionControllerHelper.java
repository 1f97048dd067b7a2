/*
 * Builds the inbox view model for a user action. Common fields are copied, the title and message
 * text are looked up as named string resources, and the action type decides both the message
 * layout and the button shown. Team-leader style actions use the resource text as a format
 * pattern. Week confirmation actions prefix the text with the Monday-to-Sunday range of the
 * confirmed week. Any other type shows the resource text as is.
 */
package com.lorrovik.footstapp.services.dataaccess;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionButtonType;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObject;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionType;
import com.lorrovik.footstapp.domainmodel.inbox.UserActionViewModel;
import com.lorrovik.footstapp.services.utils.ResourceHelper;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.Locale;

abstract class UserActionControllerHelper {

    public static UserActionViewModel convert (UserActionDataObject userAction, Context context) {
        UserActionViewModel userActionViewModel = new UserActionViewModel();
        userActionViewModel.setActionId(userAction.getActionId());
        userActionViewModel.setStatusTypeId(userAction.getStatusTypeId());
        userActionViewModel.setFailReasonTypeId(userAction.getFailReasonTypeId());
        userActionViewModel.setTeamLeaderName(userAction.getTeamLeaderName());
        userActionViewModel.setShiftStartWork(userAction.getShiftStartWork());
        String title = ResourceHelper.getStringByName(context, userAction.getTitle());
        userActionViewModel.setTitle(title);
        // Both team-leader related types share the formatted message and the COMPLETE button.
        if (userAction.getTypeId() == UserActionType.NO_MORE_A_TEAM_LEADER.getId() || userAction.getTypeId() == UserActionType.SHIFT_ALREADY_APPROVE.getId()) {
            String message = getTeamLeaderMessage(userAction, context);
            userActionViewModel.setMessage(message);
            userActionViewModel.setButtonType(UserActionButtonType.COMPLETE.getId());
        } else if (userAction.getTypeId() == UserActionType.CONFIRM_WEEK.getId()) {
            // The week confirmation record is looked up by the id stored on the action, and it
            // supplies the year and week number for the date range.
            WeekConfirmationDataObject weekConfirmationDataObject =  WeekConfirmationAdapter.getInstance(context).getDataObject(userAction.getWeekConfirmationId());
            userActionViewModel.setWeekConfirmationId(userAction.getWeekConfirmationId());
            String message = getWeekConfirmationMessage(userAction, weekConfirmationDataObject, context);
            userActionViewModel.setMessage(message);
            userActionViewModel.setButtonType(UserActionButtonType.CONFIRM.getId());
        } else {
            String message = ResourceHelper.getStringByName(context, userAction.getMessage());
            userActionViewModel.setMessage(message);
            userActionViewModel.setButtonType(UserActionButtonType.COMPLETE.getId());
        }

        return userActionViewModel;
    }

    /**
     * The resource string serves as a format pattern that receives the team leader name first and
     * the shift start second, so its placeholders must follow that order.
     */
    private static String getTeamLeaderMessage(UserActionDataObject userAction, Context context) {
        return String.format(ResourceHelper.getStringByName(context, userAction.getMessage()),
                userAction.getTeamLeaderName(),  userAction.getShiftStartWork());
    }

    private static String getWeekConfirmationMessage(UserActionDataObject userAction, WeekConfirmationDataObject weekConfirmationDataObject, Context context) {

        final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd-MM-yyyy");
        // Builds an ISO 8601 week date for day 1, the Monday, of the week. For example, week 5
        // gives "-W05-1" after the four-digit year. Locale.US keeps the digits in ASCII so the
        // parser reads them.
        final String iso8601Date = String.format(Locale.US, "%04d-W%02d-1",
                weekConfirmationDataObject.getYear(),
                weekConfirmationDataObject.getWeekNumber());
        DateTimeZone timeZone = DateTimeZone.getDefault();
        // Parsed in the device's default zone, so the start is the beginning of that Monday in
        // local time.
        final DateTime dateTimeStart = new DateTime(iso8601Date, timeZone);
        // One week minus one second lands on the last second of Sunday, so the printed range reads
        // Monday to Sunday of the same week rather than ending on the next Monday.
        final DateTime dateTimeEnd = dateTimeStart.plusWeeks(1).minusSeconds(1);
        return String.format("Week from %s to %s\n%s",
                dateTimeFormatter.print(dateTimeStart),
                dateTimeFormatter.print(dateTimeEnd),
                ResourceHelper.getStringByName(context, userAction.getMessage()));
    }
}
