/*
 * Stores and reads a shift's home-to-work travel as two time-allocation records: an H2W_TIME
 * record holding the duration and an H2W_DISTANCE record holding the distance as a decimal value.
 * The save method runs on a background thread and looks up both local records by shift GUID and
 * type. It inserts a new OPEN, FOOTSTAPP-sourced record for each missing one and batch-updates the
 * records it found. The two getters build a ShiftH2W from records the caller has already fetched.
 * One lazily created instance keeps the first caller's context.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftH2W;
import com.lorrovik.footstapp.services.SourceType;
import com.lorrovik.footstapp.services.TimeAllocationType;

import java.util.ArrayList;
import java.util.List;

class H2WController {

    private static H2WController mInstance = null;
    private final Context mContext;

    private H2WController(Context context) {
        mContext = context;
    }

    public static H2WController getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new H2WController(context);
        }

        return mInstance;
    }

	/**
	 * Inserts a new duration record at once, outside the batch list used for updates, with status
	 * OPEN and source FOOTSTAPP.
	 */
	private void insertLocalHomeToWorkDuration(final ShiftH2W homeToWork, final String newGUID) {
		LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(newGUID);
		dataObject.setShiftGuid(homeToWork.getShiftGuid());
		dataObject.setShiftServerId(homeToWork.getShiftServerId());
		dataObject.setType(TimeAllocationType.H2W_TIME.getId());
		dataObject.setDuration(homeToWork.getDuration());
		dataObject.setSource(SourceType.FOOTSTAPP.getId());
		dataObject.setStatusType(TimeAllocationStatusType.OPEN.getId());

		LocalTimeAllocationsAdapter.getInstance(mContext).insertDataObject(dataObject);
	}

	/**
	 * Mirrors the duration insert but stores the distance in the decimal value field under the
	 * H2W_DISTANCE type.
	 */
	private void insertLocalHomeToWorkDistance(final ShiftH2W homeToWork, final String newGUID) {
		LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(newGUID);
		dataObject.setShiftGuid(homeToWork.getShiftGuid());
		dataObject.setShiftServerId(homeToWork.getShiftServerId());
		dataObject.setType(TimeAllocationType.H2W_DISTANCE.getId());
		dataObject.setDecimalValue(homeToWork.getDistance());
		dataObject.setSource(SourceType.FOOTSTAPP.getId());
		dataObject.setStatusType(TimeAllocationStatusType.OPEN.getId());

		LocalTimeAllocationsAdapter.getInstance(mContext).insertDataObject(dataObject);
	}

	/*
	Stores the home-work time and distance of a shift locally, inserting new records or updating existing ones.
	*/
    public void insertOrUpdateLocalHomeToWork(final ShiftH2W homeToWork) {
		// The work runs on a new thread, so this returns before anything is saved and gives
		// callers no completion signal.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Locking on the class object makes calls of this method run one after another, so
				// two calls for the same shift do not both find a record missing and insert it
				// twice.
				synchronized (H2WController.class) {
				List<LocalTimeAllocationDataObject> itemsToInsertOrUpdate = new ArrayList<>(2);

				LocalTimeAllocationDataObject h2wDurationDataObject = LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(homeToWork.getShiftGuid(), TimeAllocationType.H2W_TIME.getId());
				if (h2wDurationDataObject == null) {
					// A new record's key comes from TimeAllocationsController and is generated
					// only when the lookup finds nothing.
					String newGUID = TimeAllocationsController.getInstance(mContext).getNewLocalGUID();
					// Toevoegen
					insertLocalHomeToWorkDuration(homeToWork, newGUID);
				} else {
					// Updaten
					h2wDurationDataObject.setDuration(homeToWork.getDuration());

					// Existing records are collected here and written in one call after both
					// lookups, while new records were already inserted directly.
					itemsToInsertOrUpdate.add(h2wDurationDataObject);
				}

				LocalTimeAllocationDataObject h2wDistanceDataObject = LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(homeToWork.getShiftGuid(), TimeAllocationType.H2W_DISTANCE.getId());
				if (h2wDistanceDataObject == null) {
					String newGUID = TimeAllocationsController.getInstance(mContext).getNewLocalGUID();
					// Toevoegen
					insertLocalHomeToWorkDistance(homeToWork, newGUID);
				} else {
					// Updaten
					h2wDistanceDataObject.setDecimalValue(homeToWork.getDistance());
					h2wDistanceDataObject.setType(TimeAllocationType.H2W_DISTANCE.getId());

					itemsToInsertOrUpdate.add(h2wDistanceDataObject);
				}

				// When both records were new, the list stays empty and the batch write is skipped.
				if (!itemsToInsertOrUpdate.isEmpty()) {
					LocalTimeAllocationsAdapter.getInstance(mContext).insertOrUpdateList(itemsToInsertOrUpdate);
				}
				}
			}
		}).start();
	}

	/**
	 * A null record leaves that field at ShiftH2W's default because its setter is never called,
	 * while a record holding a null value sets 0 or 0.0.
	 */
	public ShiftH2W getLocalShiftH2W(Long shiftServerId, String shiftGuid, LocalTimeAllocationDataObject h2wDurationDataObject, LocalTimeAllocationDataObject h2wDistanceDataObject) {
		ShiftH2W shiftH2W = new ShiftH2W(shiftServerId, shiftGuid);
		if (h2wDurationDataObject != null) {
			shiftH2W.setDuration(h2wDurationDataObject.getDuration() == null ? 0 : h2wDurationDataObject.getDuration().intValue());
		}

		if (h2wDistanceDataObject != null) {
			shiftH2W.setDistance(h2wDistanceDataObject.getDecimalValue() == null ? 0.0 : h2wDistanceDataObject.getDecimalValue().doubleValue());
		}

		return shiftH2W;
	}

	/**
	 * Unlike the local variant, a missing record and a missing value both set the field explicitly
	 * to 0 or 0.0.
	 */
	public ShiftH2W getRemoteShiftH2W(Long shiftServerId, String shiftGuid, RemoteTimeAllocationDataObject h2wDurationDataObject, RemoteTimeAllocationDataObject h2wDistanceDataObject) {
		ShiftH2W shiftH2W = new ShiftH2W(shiftServerId, shiftGuid);
		shiftH2W.setDuration(h2wDurationDataObject != null && h2wDurationDataObject.getDuration() != null ? h2wDurationDataObject.getDuration().intValue() : 0);
		shiftH2W.setDistance(h2wDistanceDataObject != null && h2wDistanceDataObject.getDecimalValue() != null ? h2wDistanceDataObject.getDecimalValue().doubleValue() : 0.0);

		return shiftH2W;
	}
}
