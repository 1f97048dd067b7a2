/*
 * Derives display statuses for single shifts and for calendar days by reading local and remote
 * shift stores and their time allocations. A shift's status comes first from the local copy's
 * processing state, then from its allocations' statuses, then from its source, type and whether it
 * is local. A day's status combines the highest-priority processing state among its local shifts,
 * local and remote allocation checks, and whether its week is confirmed. Every method is static
 * and the class keeps no state of its own.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.AbstractTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.ProcessingStatus;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationsAdapter;
import com.lorrovik.footstapp.domainmodel.ShiftStatus;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;
import com.lorrovik.footstapp.domainmodel.calendar.DayEventStatus;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.services.SourceType;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.dataaccess.WeekConfirmationsController;

import java.util.List;

public class ShiftStatusController {

    /**
     * Returns true as soon as one allocation is uploaded or pending for approval; allocations with
     * a null status are skipped, and an empty list gives false.
     */
    private static boolean checkStatusUploaded(final List<? extends AbstractTimeAllocationDataObject> timeAllocationDataObjectList) {
        for (final AbstractTimeAllocationDataObject timeAllocationDataObject : timeAllocationDataObjectList) {
            if (timeAllocationDataObject.getStatusType() != null &&
                    (timeAllocationDataObject.getStatusType() == TimeAllocationStatusType.UPLOADED.getId() ||
                            timeAllocationDataObject.getStatusType() == TimeAllocationStatusType.PENDING_FOR_APPROVAL.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on the first allocation whose status is approved; null statuses are skipped and
     * an empty list gives false.
     */
    private static boolean checkStatusApproved(List<? extends AbstractTimeAllocationDataObject> timeAllocationDataObjectList) {
        for (final AbstractTimeAllocationDataObject timeAllocationDataObject : timeAllocationDataObjectList) {
            if (timeAllocationDataObject.getStatusType() != null && timeAllocationDataObject.getStatusType() == TimeAllocationStatusType.APPROVED.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The local store, looked up by guid, wins; the remote store is queried by server id only when
     * no local copy exists and an id was given. The result is null when neither store has the
     * shift.
     */
    private static AbstractShiftDataObject getAbstractShiftDataObject(final Context context, final String shiftGuid, final Long shiftServerId) {
        AbstractShiftDataObject shift = LocalShiftsAdapter.getInstance(context).getDataObject(shiftGuid);
        if (shift == null && shiftServerId != null) {
            shift = ShiftsAdapter.getInstance(context).getDataObject(shiftServerId);
        }

        return shift;
    }

    /**
     * Both branches look allocations up by the shift guid, including the remote adapter, so the
     * shift's server id plays no part here.
     */
    private static List<? extends AbstractTimeAllocationDataObject> getAbstractTimeAllocationDataObject(Context context, String guid, boolean isLocalShift) {
        return isLocalShift ? LocalTimeAllocationsAdapter.getInstance(context).getAllTAsForShift(guid) :
                TimeAllocationsAdapter.getInstance(context).getTAsForShift(guid);
    }

    /**
     * The null check is on the status but the match is on the allocation type, so a regular
     * allocation with no status does not count.
     */
    private static boolean checkHasNormalTAs(List<? extends AbstractTimeAllocationDataObject> timeAllocationDataObjectList) {
        for (final AbstractTimeAllocationDataObject timeAllocationDataObject : timeAllocationDataObjectList) {
            if (timeAllocationDataObject.getStatusType() != null && timeAllocationDataObject.getType() == TimeAllocationType.REGULAR_TIME_ALLOCATION.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used for both single-shift and whole-day results; any one rejected allocation makes the
     * check true.
     */
    public static boolean checkStatusRejected(List<? extends AbstractTimeAllocationDataObject> timeAllocationDataObjectList) {
        for (final AbstractTimeAllocationDataObject timeAllocationDataObject : timeAllocationDataObjectList) {
            if (timeAllocationDataObject.getStatusType() != null && timeAllocationDataObject.getStatusType() == TimeAllocationStatusType.REJECTED.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other checks this looks at the allocation type, not its status: any regular or
     * emergency allocation counts, whatever its status.
     */
    public static boolean checkStatusReadyForUpload(final List<? extends AbstractTimeAllocationDataObject> timeAllocationDataObjectList) {
        for (AbstractTimeAllocationDataObject timeAllocationDataObject : timeAllocationDataObjectList) {
            if (timeAllocationDataObject.getType() != null && (timeAllocationDataObject.getType() == TimeAllocationType.REGULAR_TIME_ALLOCATION.getId()
                    || timeAllocationDataObject.getType() == TimeAllocationType.EMERGENCY.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Precedence is processing state, then rejected, then uploaded or pending, then approved, then
     * source and type. For example, a local shift whose processing failed returns INVALID even if
     * all its allocations are approved.
     */
    public static ShiftStatus getStatusForShift(final Context context, String shiftGuid, Long shiftServerId) {
        ShiftStatus status = ShiftStatus.NONE;
        AbstractShiftDataObject shiftDataObject = getAbstractShiftDataObject(context, shiftGuid, shiftServerId);

        // The local copy is fetched by guid again, whichever store supplied shiftDataObject,
        // because only local shifts carry a processing status here.
        LocalShiftDataObject localShiftDataObject = LocalShiftsAdapter.getInstance(context).getDataObject(shiftGuid);
        if (localShiftDataObject != null && localShiftDataObject.getProcessingStatus() != null) {
            if (localShiftDataObject.getProcessingStatus() == ProcessingStatus.PROCESSING.getId() ||
                    localShiftDataObject.getProcessingStatus() == ProcessingStatus.PROCESSING_OK.getId()) {
                return ShiftStatus.PROCESSING;
            } else if (localShiftDataObject.getProcessingStatus() == ProcessingStatus.PROCESSING_FAILED.getId()) {
                return ShiftStatus.INVALID;
            }
        }

        // If neither store has the shift, the result stays NONE.
        if (shiftDataObject != null) {
            List<? extends AbstractTimeAllocationDataObject> timeAllocationDataObjectList =
                    getAbstractTimeAllocationDataObject(context, shiftGuid, shiftDataObject.isLocal());

            // The order of these checks decides mixed cases: a shift with one rejected and one
            // approved allocation is REJECTED, and one with uploaded and approved allocations is
            // PENDING_FOR_APPROVAL.
            if (checkStatusRejected(timeAllocationDataObjectList)) {
                return ShiftStatus.REJECTED;
            }

            if (checkStatusUploaded(timeAllocationDataObjectList)) {
                return ShiftStatus.PENDING_FOR_APPROVAL;
            }

            if (checkStatusApproved(timeAllocationDataObjectList)) {
                return ShiftStatus.APPROVED;
            }

            // A shift missing its source or its type stays NONE.
            if (shiftDataObject.getSource() != null && shiftDataObject.getType() != null) {
                if (shiftDataObject.isLocal()) {
                    // A local shift that came from another source counts as accepted without
                    // looking at its allocations.
                    if (shiftDataObject.getSource() != SourceType.FOOTSTAPP.getId()) {
                        status = ShiftStatus.ACCEPTED;
                    } else {
                        boolean hasNormalTAs = checkHasNormalTAs(timeAllocationDataObjectList);
                        // Since && binds tighter than ||, an emergency shift is always ready,
                        // while a normal shift needs at least one regular allocation with a
                        // non-null status.
                        if (shiftDataObject.getType() == ShiftType.NORMAL.getId() && hasNormalTAs ||
                                shiftDataObject.getType() == ShiftType.EMERGENCY.getId()) {
                            status = ShiftStatus.READY_FOR_UPLOAD;
                        } else {
                            status = ShiftStatus.LOCAL;
                        }
                    }
                } else {
                    // A remote shift created in this app has no branch here and stays NONE.
                    if (shiftDataObject.getSource() != SourceType.FOOTSTAPP.getId()) {
                        status = ShiftStatus.REMOTE;
                    }
                }
            }
        }

        return status;
    }


    /**
     * A confirmed week overrides whatever the shifts gave: NONE becomes CONFIRMED_NO_SHIFTS and
     * any other status becomes CONFIRMED. Shift queries use the UTC day bounds, while the week
     * lookup uses the start of day in the device time zone.
     */
    public static DayEventStatus getStatusForDay(final Context context,
                                                 final Long startOfDayMillisUTC,
                                                 final Long endOfDayMillisUTC,
                                                 final Long startOfDayMillisDeviceTimezone) {

        DayEventStatus dayStatus = getDayEventStatusFromShifts(context, startOfDayMillisUTC, endOfDayMillisUTC);

        boolean isDayInConfirmedWeek = WeekConfirmationsController.getInstance(context).isDayInConfirmedWeek(startOfDayMillisDeviceTimezone);

        if (isDayInConfirmedWeek) {
            if (dayStatus == DayEventStatus.NONE) {
                dayStatus = DayEventStatus.CONFIRMED_NO_SHIFTS;
            } else {
                dayStatus = DayEventStatus.CONFIRMED;
            }
        }

        return dayStatus;
    }

    private static DayEventStatus getDayEventStatusFromShifts(final Context context,
                                                              final Long startOfDayMillisUTC,
                                                              final Long endOfDayMillisUTC) {

        final List<LocalShiftDataObject> localShifts = LocalShiftsAdapter.getInstance(context)
                .retrieveList(startOfDayMillisUTC, endOfDayMillisUTC);

        // we need lists for excluding same shift from different tables
        final List<Long> shiftServerIds = ShiftsControllerHelper.getServerIdsFromDataObjects(localShifts);
        final List<String> shiftGuids = ShiftsControllerHelper.getGuidsFromDataObjects(localShifts);

        final List<RemoteShiftDataObject> remoteShifts = ShiftsAdapter.getInstance(context).retrieveList(startOfDayMillisUTC, endOfDayMillisUTC, shiftServerIds, shiftGuids);

        // the local shift with the highest-priority processing status decides the day status
        if (localShifts != null && !localShifts.isEmpty()) {
            // Starting from NONE means a day whose local shifts have no processing status falls
            // through to the allocation checks.
            ProcessingStatus currentStatus = ProcessingStatus.NONE;
            for (LocalShiftDataObject localShiftDataObject : localShifts) {
                if (localShiftDataObject != null && localShiftDataObject.getProcessingStatus() != null) {
                    ProcessingStatus shiftStatus = ProcessingStatus.locate(localShiftDataObject.getProcessingStatus());
                    if (shiftStatus.hasHigherPriority(currentStatus)) {
                        currentStatus = shiftStatus;
                    }
                }
            }

            // Both in-progress and finished processing map to PROCESSING, and failure maps to
            // INVALID; NONE or any other value goes on to the allocation checks.
            switch (currentStatus) {
                case NONE:
                    break;
                case PROCESSING:
                    return DayEventStatus.PROCESSING;
                case PROCESSING_OK:
                    return DayEventStatus.PROCESSING;
                case PROCESSING_FAILED:
                    return DayEventStatus.INVALID;
                default:
                    break;
            }

            // Allocations of every local shift on the day are checked together, so one rejected
            // allocation on any shift marks the whole day.
            final List<LocalTimeAllocationDataObject> localTimeAllocation = LocalTimeAllocationsAdapter.getInstance(context).getAllTAsForShifts(shiftGuids);

            if (checkStatusRejected(localTimeAllocation)) {
                return DayEventStatus.REJECTED;
            }

            // Because this tests allocation type and not status, a day with any local regular or
            // emergency allocation that is not rejected shows READY_FOR_UPLOAD.
            if (checkStatusReadyForUpload(localTimeAllocation)) {
                return DayEventStatus.READY_FOR_UPLOAD;
            }
        }

        // Remote shifts are reached only when the local checks returned nothing, including days
        // with no local shifts at all.
        if (!remoteShifts.isEmpty()) {
            final List<String> remoteShiftGuidList = ShiftsControllerHelper.getGuidsFromDataObjects(remoteShifts);
            final List<RemoteTimeAllocationDataObject> timeAllocations = TimeAllocationsAdapter.getInstance(context).getTAsForShifts(remoteShiftGuidList);

            // At day level remote allocations are checked for uploaded or pending, then approved;
            // rejected remote allocations are not looked at here.
            if (checkStatusUploaded(timeAllocations)) {
                return DayEventStatus.PENDING_FOR_APPROVAL;
            }

            if (checkStatusApproved(timeAllocations)) {
                return DayEventStatus.APPROVED;
            }
        }

        return DayEventStatus.NONE;
    }

    /**
     * Uses the same local-then-remote day query as the day status, so shifts already stored
     * locally are not fetched again from the remote store.
     */
    public static boolean hasShiftToAcceptOnDay(final Context context, Long startOfDayMillisUTC, Long endOfDayMillisUTC) {
        final List<LocalShiftDataObject> localShifts = LocalShiftsAdapter.getInstance(context)
                .retrieveList(startOfDayMillisUTC, endOfDayMillisUTC);

        final List<Long> shiftServerIds = ShiftsControllerHelper.getServerIdsFromDataObjects(localShifts);
        final List<String> shiftGuids = ShiftsControllerHelper.getGuidsFromDataObjects(localShifts);

        final List<RemoteShiftDataObject> remoteShifts = ShiftsAdapter.getInstance(context).retrieveList(startOfDayMillisUTC, endOfDayMillisUTC, shiftServerIds, shiftGuids);

        if (!remoteShifts.isEmpty()) {
            for (RemoteShiftDataObject remoteShift : remoteShifts) {
                // getStatusForShift gives REMOTE only when the shift has no rejected, uploaded,
                // pending or approved allocation and resolves to a non-local object, so only such
                // shifts from other sources count as waiting to be accepted.
                if (remoteShift.getSource() != SourceType.FOOTSTAPP.getId()) {
                    if (getStatusForShift(context, remoteShift.getGuid(), remoteShift.getServerId()) == ShiftStatus.REMOTE) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static int getBreakTimeForLocalShift(final int shiftType, final Long shiftServerId, final String shiftGuid, final Context context) {
        // Delegates to the ShiftStartController instance for this context, passing the arguments
        // on in its own order of type, server id and guid.
        return ShiftStartController.getInstance(context).getBreakTimeForLocalShift(shiftType, shiftServerId, shiftGuid);
    }

}
