/*
 * Maps each day event status to a fixed integer id and back. A static SparseArray is filled once
 * when the class loads, so getEnumItem can turn a stored id into its constant.
 */
package com.lorrovik.footstapp.domainmodel.calendar;

import android.util.SparseArray;

public enum DayEventStatus {

	NONE(0),
	READY_FOR_UPLOAD(1),
	PENDING_FOR_APPROVAL(2),
	APPROVED(3),
	REJECTED(4),
	PROCESSING(5),
	INVALID(6),
	CONFIRMED_NO_SHIFTS(7),
	CONFIRMED(8);

	private static SparseArray<DayEventStatus> lookup = new SparseArray<>(
			DayEventStatus.values().length
	);

	static {
		for (DayEventStatus item : DayEventStatus.values()) {
			lookup.put(item.getId(), item);
		}
	}

	private int mId;

	DayEventStatus(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}

	public static DayEventStatus getEnumItem(int id) {
		// An id with no constant, such as 9, returns null because SparseArray.get gives null for
		// missing keys.
		return lookup.get(id);
	}

}
