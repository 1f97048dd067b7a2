/*
 * Opens the "project-time" SQLite database once and hands out one shared greenDAO session. The
 * first call to getDaoSession builds the helper and opens a writable database, which is when the
 * schema gets created or upgraded, then builds the session through DaoMaster. CustomOpenHelper
 * decides what an upgrade does: an exact step from version 1 to 2 is migrated in place, and any
 * other upgrade drops and recreates every table.
 */
package com.lorrovik.footstapp.dataaccess;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrovik.footstapp.dataaccess.domaindata.HourTypeItemDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.UserMessageDataObjectDao;
import com.lorrovik.footstapp.dataaccess.domaindata.WeekConfirmationDataObjectDao;

public class Common {
    /**
     * Null until the first getDaoSession call; after that the cached session is returned and the
     * context argument is ignored.
     */
    private static DaoSession daoSession;

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {

            CustomOpenHelper helper =
                    new CustomOpenHelper(context, "project-time", null);

            // SQLiteOpenHelper runs onCreate or onUpgrade inside this call, so the first
            // getDaoSession does any schema work synchronously on the calling thread.
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    private static class CustomOpenHelper extends DaoMaster.OpenHelper {

        public CustomOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // When newVersion is not above oldVersion this method does nothing.
            if (newVersion > oldVersion) {
                switch (oldVersion) {
                    case 1:
                        // Only the exact 1 to 2 step is migrated in place, and the return skips
                        // the drop below so the rows already stored survive.
                        if (newVersion == 2) {
                            onUpgradeFromV1ToV2(db);
                            return;
                        }
                        break;
                }

                // Example: a stored version of 5 upgrading to 10 matches no case, so every table
                // is dropped with ifExists true and rebuilt by onCreate, losing all local rows.
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
            }
        }

        //Upgrade from version 1 to 2: add hour type item, week confirmation and user message tables, and hour type item columns
        private void onUpgradeFromV1ToV2(SQLiteDatabase db) {
            // The three new tables are created outright, while the existing tables each get a
            // nullable INTEGER column that holds NULL for the rows already present.
            HourTypeItemDataObjectDao.createTable(db, false);
            WeekConfirmationDataObjectDao.createTable(db, false);
            UserMessageDataObjectDao.createTable(db, false);
            db.execSQL("ALTER TABLE 'APPOINTMENT_DATA_OBJECT' ADD COLUMN 'HOUR_TYPE_ITEM_SERVER_ID' INTEGER");
            db.execSQL("ALTER TABLE 'LOCAL_TIME_ALLOCATION_DATA_OBJECT' ADD COLUMN 'HOUR_TYPE_ITEM_SERVER_ID' INTEGER");
            db.execSQL("ALTER TABLE 'REMOTE_TIME_ALLOCATION_DATA_OBJECT' ADD COLUMN 'HOUR_TYPE_ITEM_SERVER_ID' INTEGER");
            db.execSQL("ALTER TABLE 'TIME_ALLOCATION_FOR_APPROVAL_DATA_OBJECT' ADD COLUMN 'HOUR_TYPE_ITEM_SERVER_ID' INTEGER");
        }

    }
}
