/*
 * Builds SHA-1 fingerprints of the locally stored sync data, per table. Each public method loads
 * one table's rows through its adapter singleton in id order and collects their sequence ids. It
 * hands that list to computeChecksum, which digests the ids in that order and encodes the digest
 * as an uppercase hex string via toString. The only state is the Context used to reach the
 * adapters. Digest and encoding exceptions are passed on to the caller unchanged.
 */
package com.lorrovik.footstapp.services.rest;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentActivityDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentDataObject;
import com.lorrovik.footstapp.dataaccess.appointment.AppointmentsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.ApprovalTimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.approval.TimeAllocationForApprovalDataObject;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultAdapter;
import com.lorrovik.footstapp.dataaccess.async_processing_result.AsyncProcessingResultDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.ActivityDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.FunctionsAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObject;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationAdapter;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivitiesAdapter;
import com.lorrovik.footstapp.dataaccess.project.ProjectActivityDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectDataObject;
import com.lorrovik.footstapp.dataaccess.project.ProjectsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteShiftDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.RemoteTimeAllocationDataObject;
import com.lorrovik.footstapp.dataaccess.shifts.ShiftsAdapter;
import com.lorrovik.footstapp.dataaccess.shifts.TimeAllocationsAdapter;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionAdapter;
import com.lorrovik.footstapp.dataaccess.user_action.UserActionDataObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class ChecksumUtil {
	/**
	 * Replaces a null sequence id so that getBytes in computeChecksum is never called on null,
	 * while the row still keeps its place in the order.
	 */
	private static final String DEFAULT_VALUE_IF_NULL = "";
	/**
	 * Passed to MessageDigest.getInstance. SHA-1 yields a 20-byte digest, so each non-null
	 * checksum is 40 hex characters long.
	 */
	private static final String ALGORITHM = "SHA-1";
	/**
	 * Fixed charset for turning each sequence id into digest input, so the same ids always produce
	 * the same bytes.
	 */
	private static final String ENCODING = "UTF-8";

	/**
	 * Used only to obtain the adapter singletons inside each compute method.
	 */
	private final Context mContext;

	public ChecksumUtil(Context context) {
		mContext = context;
	}

	/**
	 * Lookup table indexed by a 4-bit value from 0 to 15, giving uppercase hex digits.
	 */
	private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

	/**
	 * Set a list of sequence ids. Retrieved from the method a checksum hash that can be used for comparison to check if synchronization data is
	 * consistent.
	 * @param sequenceValues. List of identifiers.
	 * @return checksum.
	 * @throws NoSuchAlgorithmException 
	 */
	private String computeChecksum(List<String> sequenceValues) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		// Null or empty input returns null rather than a digest of no data, so an empty table
		// yields a null checksum.
		if (sequenceValues == null || sequenceValues.isEmpty())
			return null;

		MessageDigest digester = MessageDigest.getInstance(ALGORITHM);

		// Ids are fed one after another with no separator, so the digest depends on the joined
		// text and on its order. For example, ["ab","c"] and ["a","bc"] give the same checksum,
		// while ["b","a"] differs from ["a","b"].
		for (String val : sequenceValues) 
		{
			byte[] nextData = val.getBytes(ENCODING);
			digester.update(nextData);
		}

		// digest() completes the hash. A fresh digester is obtained on every call, so no state
		// carries over between checksums.
		byte[] sha1hash = digester.digest();
		return toString(sha1hash);
	}

	/**
	 * Converts each byte to two hex characters, high nibble first, so the output is twice the
	 * input length.
	 */
	private String toString(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for ( int j = 0; j < bytes.length; j++ ) {
			// Masking turns the signed byte into 0..255. Without it, a byte such as -1 would stay
			// negative, and v >>> 4 would index far outside hexArray.
			int v = bytes[j] & 0xFF;
			// For example, byte 0x3A gives v = 58. Then 58 >>> 4 = 3 gives '3', and 58 & 0x0F = 10
			// gives 'A', producing "3A".
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * Because the digest is order-sensitive, the id ordering from getAllOrderedById is what keeps
	 * the checksum the same for the same set of project rows.
	 */
	public String computeProjectsChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<ProjectDataObject> projectIds = ProjectsAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(projectIds.size());
		for (ProjectDataObject dataObject: projectIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Same pattern over all stored project activities. Null is returned when none are stored.
	 */
	public String computeProjectActivitiesChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<ProjectActivityDataObject> projectActivities = ProjectActivitiesAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(projectActivities.size());
		for (ProjectActivityDataObject dataObject: projectActivities) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}
	
	/**
	 * Same pattern over all stored activities, read in adapter id order.
	 */
	public String computeActivitiesChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<ActivityDataObject> activities = ActivitiesAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(activities.size());
		for (ActivityDataObject dataObject: activities) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Hashes the sequence ids of all stored appointments in id order, with null when the table is
	 * empty.
	 */
	public String computeAppointmentsChecksum(String weekFormat) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<AppointmentDataObject> appointmentIds = AppointmentsAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(appointmentIds.size());
		for (AppointmentDataObject dataObject: appointmentIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}
	
	/**
	 * Same pattern over all stored appointment activities.
	 */
	public String computeAppointmentActivitiesChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<AppointmentActivityDataObject> appointmentActivities = AppointmentActivitiesAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(appointmentActivities.size());
		for (AppointmentActivityDataObject dataObject: appointmentActivities) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}
	
	/**
	 * Same pattern over all stored functions, read through FunctionsAdapter.
	 */
	public String computeFunctionsChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<FunctionDataObject> functions = FunctionsAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(functions.size());
		for (FunctionDataObject dataObject: functions) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Same pattern over all stored hour types, read through HourTypeAdapter.
	 */
	public String computeHourTypesChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<HourTypeDataObject> hourTypes = HourTypeAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(hourTypes.size());
		for (HourTypeDataObject dataObject: hourTypes) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Hashes the sequence ids of all stored shifts in id order, with null when none are stored.
	 */
	public String computeShiftsChecksum(String weekId) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<RemoteShiftDataObject> shiftIds = ShiftsAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(shiftIds.size());
		for (RemoteShiftDataObject dataObject: shiftIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}


	/**
	 * Same pattern over all stored time allocations, read through TimeAllocationsAdapter.
	 */
	public String computeTimeAllocationsChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{

		List<RemoteTimeAllocationDataObject> timeAllocationIds = TimeAllocationsAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(timeAllocationIds.size());
		for (RemoteTimeAllocationDataObject dataObject: timeAllocationIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Uses the adapter's getAllOrderedByIdForChecksum query instead of getAllOrderedById, so the
	 * hashed rows are whatever that query selects, in its order.
	 */
	public String computeTimeAllocationsForApprovalChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{

		List<TimeAllocationForApprovalDataObject> timeAllocationIds = ApprovalTimeAllocationsAdapter.getInstance(mContext).getAllOrderedByIdForChecksum();
		List<String> sequenceIds = new ArrayList<String>(timeAllocationIds.size());
		for (TimeAllocationForApprovalDataObject dataObject: timeAllocationIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Same pattern over all stored hour type items.
	 */
	public String computeHourTypeItemsChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<HourTypeItemDataObject> hourTypeItemIds = HourTypeItemAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(hourTypeItemIds.size());
		for (HourTypeItemDataObject dataObject: hourTypeItemIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Same pattern over all stored week confirmations. Deleting confirmed weeks locally therefore
	 * changes this checksum.
	 */
	public String computeWeekConfirmationsChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<WeekConfirmationDataObject> weekConfirmationIds = WeekConfirmationAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(weekConfirmationIds.size());
		for (WeekConfirmationDataObject dataObject: weekConfirmationIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Same pattern over all stored user actions, read through UserActionAdapter.
	 */
	public String computeUserActionsChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<UserActionDataObject> actionIds = UserActionAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(actionIds.size());
		for (UserActionDataObject dataObject: actionIds) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}

	/**
	 * Same pattern over all stored async processing results.
	 */
	public String computeAsyncProcessingResultsChecksum() throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		List<AsyncProcessingResultDataObject> results = AsyncProcessingResultAdapter.getInstance(mContext).getAllOrderedById();
		List<String> sequenceIds = new ArrayList<String>(results.size());
		for (AsyncProcessingResultDataObject dataObject: results) {
			sequenceIds.add(dataObject.getSequenceId() == null ? DEFAULT_VALUE_IF_NULL : dataObject.getSequenceId());
		}
		return computeChecksum(sequenceIds);
	}
}
