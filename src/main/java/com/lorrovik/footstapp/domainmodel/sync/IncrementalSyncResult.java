package com.lorrovik.footstapp.domainmodel.sync;

import com.lorrovik.footstapp.domainmodel.Result;

/**
 * This is the incremental sync result.
 */
public class IncrementalSyncResult {

	private Type mType;
	private Result.ResponseResultType errorResultType;
	private IncrementalSyncResponse mIncrementalSyncResponse;

	/**
	 * This is the incremental sync result.
	 * <p/>
	 *
	 * @param type the type of the result.
	 * @param errorResultType the error result type.
	 * @param incrementalSyncResponse the incremental sync response.
	 */
	public IncrementalSyncResult(Type type, Result.ResponseResultType errorResultType, IncrementalSyncResponse incrementalSyncResponse) {
		mType = type;
		this.errorResultType = errorResultType;
		mIncrementalSyncResponse = incrementalSyncResponse;
	}

	/**
	 * This returns the type of the result.
	 *
	 * @return type of the result.
	 */
	public Type getType() {
		return mType;
	}

	/**
	 * This returns the error result type.
	 *
	 * @return the error result type
	 */
	public Result.ResponseResultType getErrorResultType() {
		return errorResultType;
	}

	/**
	 * This is the incremental sync response.
	 *
	 * @return the incremental sync response.
	 */
	public IncrementalSyncResponse getIncrementalSyncResponse() {
		return mIncrementalSyncResponse;
	}

	/**
	 * This indicates whether the response is an error response or not.
	 */
	public enum Type {
		ERROR,
		SUCCESS;
	}
}
