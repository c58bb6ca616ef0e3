/*
 * Sets up the app's SQLite schema through greenDAO. createAllTables runs one CREATE TABLE per
 * entity by calling each DAO's static createTable, 18 in all. The constructor registers the same
 * 18 DAO classes, so the base class builds one DaoConfig per class in daoConfigMap. newSession
 * hands that shared map to a DaoSession, which copies each config. OpenHelper passes
 * SCHEMA_VERSION to Android's open helper and builds every table when the database file is first
 * created.
 */
package com.fennemex.app.mvp.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Version number handed to both the base master and the open helper. Android compares it with
     * the version stored in the database file to decide whether onCreate or an upgrade runs, so it
     * must change whenever a table's columns change.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement gets "IF NOT EXISTS ", so rerunning on a database
        // that already has some tables skips them instead of failing.
        CityRecordDao.createTable(db, ifNotExists);
        DestiCacheDao.createTable(db, ifNotExists);
        HybridCacheDao.createTable(db, ifNotExists);
        MainAdvPictureDao.createTable(db, ifNotExists);
        MainContentCacheDao.createTable(db, ifNotExists);
        MyUzaiContentCacheDao.createTable(db, ifNotExists);
        ProductDestinationDao.createTable(db, ifNotExists);
        ProductDestinationChildDao.createTable(db, ifNotExists);
        PushVisaCountryDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SearchHistoryForWeekendDao.createTable(db, ifNotExists);
        SearchRecordDao.createTable(db, ifNotExists);
        StartCityDao.createTable(db, ifNotExists);
        StartPictureDao.createTable(db, ifNotExists);
        TinkerLogDao.createTable(db, ifNotExists);
        TouristInfoJsonDao.createTable(db, ifNotExists);
        UpdateInfoDao.createTable(db, ifNotExists);
        VisaCountryDao.createTable(db, ifNotExists);
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO used by DaoSession must be registered here, because the session looks its
        // config up by DAO class and would get null for a class missing from the map.
        registerDaoClass(CityRecordDao.class);
        registerDaoClass(DestiCacheDao.class);
        registerDaoClass(HybridCacheDao.class);
        registerDaoClass(MainAdvPictureDao.class);
        registerDaoClass(MainContentCacheDao.class);
        registerDaoClass(MyUzaiContentCacheDao.class);
        registerDaoClass(ProductDestinationDao.class);
        registerDaoClass(ProductDestinationChildDao.class);
        registerDaoClass(PushVisaCountryDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SearchHistoryForWeekendDao.class);
        registerDaoClass(SearchRecordDao.class);
        registerDaoClass(StartCityDao.class);
        registerDaoClass(StartPictureDao.class);
        registerDaoClass(TinkerLogDao.class);
        registerDaoClass(TouristInfoJsonDao.class);
        registerDaoClass(UpdateInfoDao.class);
        registerDaoClass(VisaCountryDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope keeps one cached object per primary key for the life of the session, so
        // loading the same row twice yields the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
 
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
 
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false makes CREATE TABLE fail if a table already exists; that is expected
            // not to happen here, since onCreate runs only for a newly created database.
            createAllTables(db, false);
        }
    }
}
