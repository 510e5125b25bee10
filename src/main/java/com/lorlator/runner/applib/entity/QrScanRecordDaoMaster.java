/*
 * Sets up the database schema for QR scan records at version 1 and opens DAO sessions on it.
 * createAllTables and dropAllTables delegate to the record DAO; QrScanRecordOpenHelper creates the
 * table when the database is first made, and DevOpenHelper, on a version change, drops the table
 * and recreates it, losing all stored records. The constructor registers the DAO class so each new
 * session can build its DAO from the shared config map.
 */
package com.lorlator.runner.applib.entity;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class QrScanRecordDaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Raising this makes the open helper's onUpgrade run on databases created with the older
     * version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        QrScanRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        QrScanRecordDao.dropTable(db, ifExists);
    }
    
    public static abstract class QrScanRecordOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public QrScanRecordOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false: on a brand-new database the table cannot exist yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends QrScanRecordOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists avoids an error if the table is already gone before onCreate rebuilds it.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public QrScanRecordDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(QrScanRecordDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same row returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
