/*
 * Converts a shift record's start date, break allocation and optional emergency allocation into a
 * ShiftStart, and writes a ShiftStart's break and emergency durations back to local storage. The
 * controller is a lazily created singleton that keeps the first context it receives. The write
 * path runs on its own thread and is serialised on the class lock. It inserts missing rows at once
 * and batches updates of existing rows into a single adapter call.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.domainmodel.TimeAllocationStatusType;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftStart;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.services.SourceType;
import com.lorrovik.footstapp.services.TimeAllocationType;
import com.lorrovik.footstapp.services.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

class ShiftStartController {
	
	private final Context mContext;
	
	/**
	 * Created on the first getInstance call, which has no locking. Contexts passed on later calls
	 * are ignored.
	 */
	private static ShiftStartController mInstance;
	
	private ShiftStartController(Context context){
		mContext = context;
	}
	
	public static ShiftStartController getInstance(Context context){
		if (mInstance == null){
			mInstance = new ShiftStartController(context);
		}
		return mInstance;
	}
	
	
	/**
	 * Converts the UTC start to local time. The date part goes into a new GregorianCalendar at
	 * midnight, while the hour and minute are stored separately; for example, a local start of
	 * 07:45 gives startHours 7 and startMinutes 45. Break and emergency durations are split into
	 * hours and minutes only when their rows are present.
	 */
	public ShiftStart getLocalShiftStart (AbstractShiftDataObject shiftDataObject, LocalTimeAllocationDataObject breakTa,
			LocalTimeAllocationDataObject emergencyTa) {
		Calendar shiftDate = DateTimeHelper.convertFromUtc(shiftDataObject.getStartDate());
		GregorianCalendar gregorianDate = new GregorianCalendar(shiftDate.get(Calendar.YEAR), shiftDate.get(Calendar.MONTH), shiftDate.get(Calendar.DAY_OF_MONTH));
		ShiftStart shiftStart = new ShiftStart(shiftDataObject.getServerId(), shiftDataObject.getGuid(), gregorianDate, 
				ShiftType.getItem(shiftDataObject.getType()), shiftDataObject.getSource());

		shiftStart.setStartHours(shiftDate.get(Calendar.HOUR_OF_DAY));
		shiftStart.setStartMinutes(shiftDate.get(Calendar.MINUTE));
		if (breakTa != null){
			shiftStart.setBreakHours(DateTimeHelper.getHoursFromDuration(breakTa.getDuration()));
			shiftStart.setBreakMinutes(DateTimeHelper.getMinutesFromDuration(breakTa.getDuration()));
		}
		
		if (emergencyTa != null){
			shiftStart.setDurationHours(DateTimeHelper.getHoursFromDuration(emergencyTa.getDuration()));
			shiftStart.setDurationMinutes(DateTimeHelper.getMinutesFromDuration(emergencyTa.getDuration()));
		}
		
		return shiftStart;
	}
	
	/**
	 * Mirrors getLocalShiftStart step for step but takes remote allocation rows, so changes to one
	 * method should be made in both.
	 */
	public ShiftStart getRemoteShiftStart (AbstractShiftDataObject shiftDataObject, RemoteTimeAllocationDataObject breakTa,
			RemoteTimeAllocationDataObject emergencyTa) {
		Calendar shiftDate = DateTimeHelper.convertFromUtc(shiftDataObject.getStartDate());
		GregorianCalendar gregorianDate = new GregorianCalendar(shiftDate.get(Calendar.YEAR), shiftDate.get(Calendar.MONTH), shiftDate.get(Calendar.DAY_OF_MONTH));
		ShiftStart shiftStart = new ShiftStart(shiftDataObject.getServerId(), shiftDataObject.getGuid(), gregorianDate, 
				ShiftType.getItem(shiftDataObject.getType()), shiftDataObject.getSource());

		shiftStart.setStartHours(shiftDate.get(Calendar.HOUR_OF_DAY));
		shiftStart.setStartMinutes(shiftDate.get(Calendar.MINUTE));
		
		if (breakTa != null){
			shiftStart.setBreakHours(DateTimeHelper.getHoursFromDuration(breakTa.getDuration()));
			shiftStart.setBreakMinutes(DateTimeHelper.getMinutesFromDuration(breakTa.getDuration()));
		}
		
		if (emergencyTa != null){
			shiftStart.setDurationHours(DateTimeHelper.getHoursFromDuration(emergencyTa.getDuration()));
			shiftStart.setDurationMinutes(DateTimeHelper.getMinutesFromDuration(emergencyTa.getDuration()));
		}
		
		return shiftStart;
	}	
	
	
	/**
	 * Returns at once; the work runs on a new thread, so callers cannot rely on the write having
	 * finished. The class-level lock keeps concurrent saves from interleaving their
	 * read-then-insert steps. The break row is always written, even when its duration is zero,
	 * while the emergency row is written only for EMERGENCY shifts.
	 */
	public void insertOrUpdateLocalShiftStart(final ShiftStart shiftStart){
		new Thread(new Runnable(){

			@Override
			public void run() {
				synchronized (ShiftStartController.class) {
				List<LocalTimeAllocationDataObject> list = new ArrayList<LocalTimeAllocationDataObject>(2);
				
				LocalTimeAllocationDataObject breakTa = LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(shiftStart.getShiftGuid(), TimeAllocationType.BREAK.getId());
				// A missing break row is inserted at once under a fresh local guid. An existing
				// row gets its duration recomputed from the break hours and minutes and is queued
				// for the batch update.
				if (breakTa == null){
					//insert
					insertLocalBreak(shiftStart, TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
				} else {
					//update
					breakTa.setDuration(DateTimeHelper.getSecondsFrom(shiftStart.getBreakHours(), shiftStart.getBreakMinutes()));
					list.add(breakTa);				
				}
				
				if (shiftStart.getType() == ShiftType.EMERGENCY){
					LocalTimeAllocationDataObject emergencyTa = LocalTimeAllocationsAdapter.getInstance(mContext).getDataObject(shiftStart.getShiftGuid(), TimeAllocationType.EMERGENCY.getId());
					if (emergencyTa == null){
						//insert
						insertLocalEmergency(shiftStart, TimeAllocationsController.getInstance(mContext).getNewLocalGUID());
					} else {
						//update
						emergencyTa.setDuration(DateTimeHelper.getSecondsFrom(shiftStart.getDurationHours(), shiftStart.getDurationMinutes()));
						list.add(emergencyTa);
					}				
				}
				
				// The list holds only existing rows that were updated; inserts have already
				// happened, so the adapter is called only when an update is pending.
				if (!list.isEmpty()){
					LocalTimeAllocationsAdapter.getInstance(mContext).insertOrUpdateList(list);
				}
				}
			}			
		}).start();
	}
	
	/**
	 * Delegates directly to the local adapter; no lock or thread is involved.
	 */
	public int getBreakTimeForLocalShift(int taType, Long shiftId, String shiftGuid){
		return LocalTimeAllocationsAdapter.getInstance(mContext).getBreakTimeForLocalShift(taType, shiftId, shiftGuid);
	}
	
	
	/**
	 * Builds a new BREAK row tied to the shift's guid and server id, with the duration taken from
	 * the break fields, source FOOTSTAPP and status OPEN.
	 */
	private void insertLocalBreak(ShiftStart shiftStart, String newGUID){
		LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(newGUID);
		dataObject.setShiftGuid(shiftStart.getShiftGuid());
		dataObject.setShiftServerId(shiftStart.getShiftServerId());
		dataObject.setType(TimeAllocationType.BREAK.getId());
		dataObject.setDuration(DateTimeHelper.getSecondsFrom(shiftStart.getBreakHours(), shiftStart.getBreakMinutes()));
		dataObject.setSource(SourceType.FOOTSTAPP.getId());
		dataObject.setStatusType(TimeAllocationStatusType.OPEN.getId());
		LocalTimeAllocationsAdapter.getInstance(mContext).insertDataObject(dataObject);		
	}
	
	/**
	 * Same as insertLocalBreak, but the type is EMERGENCY and the duration comes from the shift
	 * start's duration hours and minutes.
	 */
	private void insertLocalEmergency(ShiftStart shiftStart, String newGUID){
		LocalTimeAllocationDataObject dataObject = new LocalTimeAllocationDataObject(newGUID);
		dataObject.setShiftGuid(shiftStart.getShiftGuid());
		dataObject.setShiftServerId(shiftStart.getShiftServerId());
		dataObject.setType(TimeAllocationType.EMERGENCY.getId());
		dataObject.setDuration(DateTimeHelper.getSecondsFrom(shiftStart.getDurationHours(), shiftStart.getDurationMinutes()));
		dataObject.setSource(SourceType.FOOTSTAPP.getId());
		dataObject.setStatusType(TimeAllocationStatusType.OPEN.getId());
		LocalTimeAllocationsAdapter.getInstance(mContext).insertDataObject(dataObject);		
	}	
}
