/*
 * Builds a Shift domain model from a stored shift record, which is either local or remote. For a
 * local record it reads both the local and the server copy of each travel allocation, and it sums
 * local and server travel distances separately. For a remote record, the single remote copy fills
 * both the local and the server slots. All rows are looked up by shift guid and allocation type id
 * through adapter singletons, then turned into parts by the controller singletons. The private
 * assembler then sorts the allocations and has ShiftsControllerHelper compute totals and overlap.
 */
package com.lorrovik.footstapp.services.dataaccess.shifts;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.AbstractShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalShiftDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.local.LocalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationsAdapter;
import com.lorrovik.footstapp.domainmodel.dayview.Shift;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftH2W;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftStart;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftType;
import com.lorrovik.footstapp.domainmodel.dayview.ShiftW2H;
import com.lorrovik.footstapp.domainmodel.dayview.TimeAllocation;
import com.lorrovik.footstapp.services.TimeAllocationType;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collections;
import java.util.List;

class ShiftModelConverter {

	/**
	 * Assembles the final Shift. shiftStart must not be null, since its ids seed the constructor.
	 * The helper updates run only after every part and the sorted allocations are attached to
	 * shift; the three distance and duration totals are set after those updates.
	 */
	private static Shift getShiftModel(
			ShiftH2W homeToWork, 
			ShiftH2W serverHomeToWork, 
			ShiftW2H workToHome, 
			ShiftW2H serverWorkToHome, 
			ShiftStart shiftStart, 
			List<TimeAllocation> timeAllocations,
			double totalDistance, 
			double totalServerDistance,
			int totalTaServerDuration) {
		Shift shift = new Shift(shiftStart.getShiftServerId(), shiftStart.getShiftGuid(), shiftStart.getSourceId());

		shift.setHomeToWork(homeToWork);
		shift.setServerHomeToWork(serverHomeToWork);
		shift.setWorkToHome(workToHome);
		shift.setServerWorkToHome(serverWorkToHome);
		shift.setShiftStart(shiftStart);

		// Sorts in place by TimeAllocation's natural order, so the caller's list is reordered as
		// well.
		Collections.sort(timeAllocations);
		shift.setTimeAllocations(timeAllocations);
		
		ShiftsControllerHelper.updateTotalTimeAllocationTime(shift);
		ShiftsControllerHelper.updateTotalTime(shift);
		ShiftsControllerHelper.updateIsOverlapping(shift);
		shift.setTotalDistance(totalDistance);
		shift.setTotalServerDistance(totalServerDistance);
		shift.setTotalTaServerDurationSeconds(totalTaServerDuration);

		return shift;
	}
	
	/**
	 * The branch is chosen by isLocal() at run time, not by the declared type of the argument.
	 */
	private static Shift getShiftModel(Context context, AbstractShiftDataObject shiftDataObject){
		
		Shift shift;	
		
		if (shiftDataObject.isLocal()){
			
			// In the local branch each travel allocation is fetched twice with the same guid and
			// type id: once from the local store and once from the remote store. Either lookup may
			// yield null, which the distance sums below treat as zero.
			LocalTimeAllocationDataObject h2wDuration = 
				LocalTimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.H2W_TIME.getId());
			
			RemoteTimeAllocationDataObject serverH2wDuration = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.H2W_TIME.getId()); 

			LocalTimeAllocationDataObject h2wDistance = 
				LocalTimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.H2W_DISTANCE.getId());
			
			RemoteTimeAllocationDataObject serverH2wDistance = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.H2W_DISTANCE.getId());

			LocalTimeAllocationDataObject w2hDuration = 
				LocalTimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.W2H_TIME.getId()); 

			RemoteTimeAllocationDataObject serverW2hDuration = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.W2H_TIME.getId());
			
			LocalTimeAllocationDataObject w2hDistance = 
				LocalTimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.W2H_DISTANCE.getId());
			
			RemoteTimeAllocationDataObject serverW2hDistance = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.W2H_DISTANCE.getId());

			LocalTimeAllocationDataObject breakTa = 
				LocalTimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.BREAK.getId());

			// Stays null unless the shift type is present and equals EMERGENCY, in which case
			// ShiftStartController leaves the shift start duration fields untouched.
			LocalTimeAllocationDataObject emergencyTa = null;
			if (shiftDataObject.getType() != null && shiftDataObject.getType().intValue() == ShiftType.EMERGENCY.getId()){
				emergencyTa = 
						LocalTimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.EMERGENCY.getId()); 
			}
			
			// Only regular allocations are listed here; break, emergency and travel rows are
			// fetched separately above.
			List<LocalTimeAllocationDataObject> dbObjectsList = 
				LocalTimeAllocationsAdapter.getInstance(context).getTAsForShift(shiftDataObject.getGuid(), TimeAllocationType.REGULAR_TIME_ALLOCATION.getId());

			
			ShiftH2W homeToWork =  
				H2WController.getInstance(context).getLocalShiftH2W(shiftDataObject.getServerId(), shiftDataObject.getGuid(), h2wDuration, h2wDistance);
			
			ShiftH2W serverHomeToWork =  
				H2WController.getInstance(context).getRemoteShiftH2W(shiftDataObject.getServerId(), shiftDataObject.getGuid(), serverH2wDuration, serverH2wDistance);
			
			ShiftW2H workToHome = 
				W2HController.getInstance(context).getLocalShiftW2H(shiftDataObject.getServerId(), shiftDataObject.getGuid(), w2hDuration, w2hDistance);
			
			ShiftW2H serverWorkToHome = 
				W2HController.getInstance(context).getRemoteShiftW2H(shiftDataObject.getServerId(), shiftDataObject.getGuid(), serverW2hDuration, serverW2hDistance);
			
			ShiftStart shiftStart = 
				ShiftStartController.getInstance(context).getLocalShiftStart(shiftDataObject, breakTa, emergencyTa);

			List<TimeAllocation> timeAllocations = 
				TimeAllocationsController.getInstance(context).getLocalTimeAllocationsForShift(dbObjectsList);
			
			// A missing row or a missing decimal counts as 0.0. Each value is rounded to DECIMAL32
			// (7 significant digits) before adding, so 12.3 and 4.5 become 12.30000 and 4.500000,
			// and their sum returns as 16.8.
			BigDecimal h2wDistanceValue = new BigDecimal((h2wDistance != null && h2wDistance.getDecimalValue() != null) ? h2wDistance.getDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);
			BigDecimal w2hDistanceValue = new BigDecimal((w2hDistance != null && w2hDistance.getDecimalValue() != null) ? w2hDistance.getDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);

			double totalDistance = h2wDistanceValue.add(w2hDistanceValue).doubleValue();

			// Server distances come from the remote rows' server decimal values, with the same
			// null-to-zero and rounding rules as the local sums.
			BigDecimal h2wServerDistanceValue = new BigDecimal((serverH2wDistance != null && serverH2wDistance.getServerDecimalValue() != null) ? 
					serverH2wDistance.getServerDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);
			
			BigDecimal w2hServerDistanceValue = new BigDecimal((serverW2hDistance != null && serverW2hDistance.getServerDecimalValue() != null) ? 
					serverW2hDistance.getServerDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);

			double totalServerDistance = h2wServerDistanceValue.add(w2hServerDistanceValue).doubleValue();
			
			// Server duration is taken from the local regular allocations only, not from the
			// travel, break or emergency rows.
			int totalTaServerTime = ShiftsControllerHelper.getTotalServerDurationFromTAs(dbObjectsList);
			
			shift = getShiftModel(homeToWork, serverHomeToWork, workToHome, serverWorkToHome, shiftStart, timeAllocations, 
					totalDistance, totalServerDistance, totalTaServerTime);
		} else {
			// In the remote branch every lookup uses the remote store only, with no local
			// counterpart.
			RemoteTimeAllocationDataObject h2wDuration = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.H2W_TIME.getId());
			
			RemoteTimeAllocationDataObject h2wDistance = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.H2W_DISTANCE.getId());

			RemoteTimeAllocationDataObject w2hDuration = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.W2H_TIME.getId());

			RemoteTimeAllocationDataObject w2hDistance = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.W2H_DISTANCE.getId());

			RemoteTimeAllocationDataObject breakTa = 
				TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.BREAK.getId());

			RemoteTimeAllocationDataObject emergencyTa = null;
			if (shiftDataObject.getType() != null && shiftDataObject.getType().intValue() == ShiftType.EMERGENCY.getId()){
				emergencyTa = 
					TimeAllocationsAdapter.getInstance(context).getDataObject(shiftDataObject.getGuid(), TimeAllocationType.EMERGENCY.getId());
			}
			
			List<RemoteTimeAllocationDataObject> dbObjectsList = 
				TimeAllocationsAdapter.getInstance(context).getTAsForShift(shiftDataObject.getGuid(), TimeAllocationType.REGULAR_TIME_ALLOCATION.getId());
			
			// Each travel part is built once from the remote rows and later reused as its own
			// server copy.
			ShiftH2W homeToWork =  
				H2WController.getInstance(context).getRemoteShiftH2W(shiftDataObject.getServerId(), shiftDataObject.getGuid(), h2wDuration, h2wDistance);
			
			ShiftW2H workToHome = 
				W2HController.getInstance(context).getRemoteShiftW2H(shiftDataObject.getServerId(), shiftDataObject.getGuid(), w2hDuration, w2hDistance);

			ShiftStart shiftStart = 
				ShiftStartController.getInstance(context).getRemoteShiftStart(shiftDataObject, breakTa, emergencyTa);
		
			List<TimeAllocation> timeAllocations = 
				TimeAllocationsController.getInstance(context).getRemoteTimeAllocationsForShift(dbObjectsList);
			
			BigDecimal h2wDistanceValue = new BigDecimal((h2wDistance != null && h2wDistance.getDecimalValue() != null) ? h2wDistance.getDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);
			BigDecimal w2hDistanceValue = new BigDecimal((w2hDistance != null && w2hDistance.getDecimalValue() != null) ? w2hDistance.getDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);

			double totalDistance = h2wDistanceValue.add(w2hDistanceValue).doubleValue();

			// Uses the same remote rows as the local sum but reads getServerDecimalValue, so the
			// two totals can differ for one record.
			BigDecimal h2wServerDistanceValue = new BigDecimal((h2wDistance != null && h2wDistance.getServerDecimalValue() != null) ? 
					h2wDistance.getServerDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);
			
			BigDecimal w2hServerDistanceValue = new BigDecimal((w2hDistance != null && w2hDistance.getServerDecimalValue() != null) ? 
					w2hDistance.getServerDecimalValue().doubleValue() : 0.0,
					MathContext.DECIMAL32);

			double totalServerDistance = h2wServerDistanceValue.add(w2hServerDistanceValue).doubleValue();
			
			int totalTaServerDurationSeconds = ShiftsControllerHelper.getTotalServerDurationFromRemoteTAs(dbObjectsList);

			// The same ShiftH2W and ShiftW2H instances fill both the local and the server slots,
			// so a change made through one slot is seen through the other.
			shift = getShiftModel(homeToWork, homeToWork, workToHome, workToHome, shiftStart, timeAllocations,
					totalDistance, totalServerDistance, totalTaServerDurationSeconds);
		}
		
		return shift;
	}
	
	/**
	 * Both overloads forward to the same method, which picks the local or remote path from
	 * isLocal().
	 */
	static Shift getShift(Context context, LocalShiftDataObject shiftDataObject){
		return getShiftModel(context, shiftDataObject);
	}

	static Shift getShift(Context context, RemoteShiftDataObject shiftDataObject){
		return getShiftModel(context, shiftDataObject);
	}
}
