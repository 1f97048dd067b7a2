/*
 * Wraps the greenDAO access object for async processing result rows behind one lazily created
 * instance. It offers lookups by user id or entity UUID, full listings, a bulk upsert and a bulk
 * delete. getInstance must run first: it takes the DAO from the session that Common returns and
 * keeps it for every later call.
 */
package com.lorrovik.footstapp.dataaccess.async_processing_result;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import java.util.List;

/**
 * Class adapter for AsyncProcessingResultDataObjectDao
 */
public class AsyncProcessingResultAdapter {
	private static AsyncProcessingResultAdapter mInstance = null;

	private AsyncProcessingResultDataObjectDao mDao;

	private AsyncProcessingResultAdapter(AsyncProcessingResultDataObjectDao mDao) {
		this.mDao = mDao;
	}

	/**
	 * The context is used only on the first call; later calls return the cached instance whatever
	 * context they pass.
	 */
	public static AsyncProcessingResultAdapter getInstance(Context context) {
		if (mInstance == null) {

			DaoSession daoSession = Common.getDaoSession(context);
			AsyncProcessingResultDataObjectDao dao = daoSession.getAsyncProcessingResultDataObjectDao();

			mInstance = new AsyncProcessingResultAdapter(dao);
		}

		return mInstance;
	}

	/**
	 * greenDAO's unique() returns null when no row matches and throws when more than one matches,
	 * so callers must keep at most one row per user id.
	 */
	public AsyncProcessingResultDataObject getDataObject(final int userId) {
		return mDao.queryBuilder().where(AsyncProcessingResultDataObjectDao.Properties.UserId.eq(userId)).unique();
	}

	public AsyncProcessingResultDataObject getDataObject(final String guid) {
		return mDao.queryBuilder().where(AsyncProcessingResultDataObjectDao.Properties.EntityUuid.eq(guid)).unique();
	}

	public List<AsyncProcessingResultDataObject> getDataObjectsList() {
		return mDao.queryBuilder().list();
	}

	/**
	 * Rows come back sorted by USER_ID ascending.
	 */
	public List<AsyncProcessingResultDataObject> getAllOrderedById() {
		return mDao.queryBuilder().orderAsc(AsyncProcessingResultDataObjectDao.Properties.UserId).list();
	}

	/**
	 * Runs as one transaction. The table declares no key or unique column, so SQLite's replace
	 * finds no conflict and each entity is stored as a new row.
	 */
	public void insertOrUpdateList(final List<AsyncProcessingResultDataObject> users) {
		mDao.insertOrReplaceInTx(users);
	}

	public void deleteAll() {
		mDao.deleteAll();
	}

}
