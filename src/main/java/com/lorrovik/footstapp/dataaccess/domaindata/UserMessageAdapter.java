/*
 * Gives the app one shared access point to stored user messages, built on the greenDAO
 * UserMessageDataObjectDao. getInstance creates the single adapter on first use from the
 * DaoSession that Common returns, and every method then runs against that one DAO. Reads look up a
 * message by server id, list messages in key order or newest first, and count unread ones. Writes
 * insert, batch-upsert, mark a message read and delete. markMessageRead uses getDataObject to find
 * the row before it updates it.
 */
package com.lorrovik.footstapp.dataaccess.domaindata;

import android.content.Context;

import com.lorrovik.footstapp.dataaccess.Common;
import com.lorrovik.footstapp.dataaccess.DaoSession;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class UserMessageAdapter
{
    /**
     * Set once by getInstance and never cleared, so any context passed on a later call is ignored.
     */
    private static UserMessageAdapter mInstance;
    private UserMessageDataObjectDao mDao;

    private UserMessageAdapter(UserMessageDataObjectDao dao)
    {
        mDao = dao;
    }

    public static UserMessageAdapter getInstance(Context context)
    {
        if ( mInstance == null )
        {
            DaoSession daoSession = Common.getDaoSession(context);
            UserMessageDataObjectDao dao = daoSession.getUserMessageDataObjectDao();
            mInstance = new UserMessageAdapter(dao);
        }

        return mInstance;
    }

    public UserMessageDataObject getDataObject(Long id)
    {
        // ServerId is the primary key, so at most one row matches; unique() yields null when none
        // does, for example for an id that was never stored.
        Query<UserMessageDataObject>
            query = mDao.queryBuilder().where(UserMessageDataObjectDao.Properties.ServerId.eq(id)).build();
        return (UserMessageDataObject) query.unique();
    }

    public List<UserMessageDataObject> getDataObjectsList()
    {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        return mDao.queryBuilder().list();
    }

    public List<UserMessageDataObject> getAllOrderedById()
    {
                 Query<UserMessageDataObject>
                     query = mDao.queryBuilder()
                                 .orderAsc(UserMessageDataObjectDao.Properties.ServerId)
                                 .build();
                return query.list();

    }

    public List<UserMessageDataObject> getAllOrderedByDateDesc()
    {
        // Newest first; SQLite sorts NULL lowest, so rows with no date end up last.
        Query<UserMessageDataObject> query = mDao.queryBuilder()
                .orderDesc(UserMessageDataObjectDao.Properties.DateCreated)
                .build();
        return query.list();
    }

    public long getUnreadMessagesCount()
    {
        // A row whose READ is NULL does not compare equal to false, so it is neither counted here
        // nor listed by getUnreadOrderedByDateDesc.
        return mDao.queryBuilder()
                .where(UserMessageDataObjectDao.Properties.Read.eq(false))
                .count();
    }

    public List<UserMessageDataObject> getUnreadOrderedByDateDesc() {
        Query<UserMessageDataObject> query = mDao.queryBuilder()
                .where(UserMessageDataObjectDao.Properties.Read.eq(false))
                .orderDesc(UserMessageDataObjectDao.Properties.DateCreated)
                .build();
        return query.list();
    }

    public long insertObject(UserMessageDataObject dataObject)
    {
         // Plain insert: a server id that is already stored makes SQLite reject the row, while a
         // null id gets a new rowid that is copied back into the object.
         return mDao.insert(dataObject);
    }

    public void insertList(List<UserMessageDataObject> list)
    {
         // Insert-or-replace in one transaction, so resending messages whose server ids are
         // already stored overwrites them instead of failing.
         mDao.insertOrReplaceInTx(list);
    }

    public void markMessageRead(long id)
    {
         // An unknown id finds nothing, and the call then changes nothing.
         UserMessageDataObject message = this.getDataObject(id);
         if (null != message)
         {
             message.setRead(true);
             mDao.update(message);
         }
    }

    public void deleteAll()
    {
         mDao.deleteAll();
    }

    public void delete(Iterable<Long> list)
    {
         // Keys are server ids, and all the deletes share one transaction.
         mDao.deleteByKeyInTx(list);
    }
}
