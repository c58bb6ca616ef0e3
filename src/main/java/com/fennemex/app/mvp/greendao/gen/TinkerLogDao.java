package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.TinkerLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TINKER_LOG".
*/
public class TinkerLogDao extends AbstractDao<TinkerLog, Long> {

    public static final String TABLENAME = "TINKER_LOG";

    /**
     * Properties of entity TinkerLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppVersion = new Property(1, String.class, "AppVersion", false, "APP_VERSION");
        public final static Property PhoneId = new Property(2, String.class, "PhoneId", false, "PHONE_ID");
        public final static Property PhoneType = new Property(3, String.class, "PhoneType", false, "PHONE_TYPE");
        public final static Property PhoneOs = new Property(4, String.class, "PhoneOs", false, "PHONE_OS");
        public final static Property NetworkInfo = new Property(5, String.class, "NetworkInfo", false, "NETWORK_INFO");
        public final static Property PatchVersion = new Property(6, String.class, "PatchVersion", false, "PATCH_VERSION");
        public final static Property HotfixResult = new Property(7, boolean.class, "HotfixResult", false, "HOTFIX_RESULT");
        public final static Property FailureCause = new Property(8, String.class, "FailureCause", false, "FAILURE_CAUSE");
    }


    public TinkerLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TINKER_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_VERSION\" TEXT," + // 1: AppVersion
                "\"PHONE_ID\" TEXT," + // 2: PhoneId
                "\"PHONE_TYPE\" TEXT," + // 3: PhoneType
                "\"PHONE_OS\" TEXT," + // 4: PhoneOs
                "\"NETWORK_INFO\" TEXT," + // 5: NetworkInfo
                "\"PATCH_VERSION\" TEXT," + // 6: PatchVersion
                "\"HOTFIX_RESULT\" INTEGER NOT NULL," + // 7: HotfixResult
                "\"FAILURE_CAUSE\" TEXT);"); // 8: FailureCause
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TinkerLog entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String AppVersion = entity.getAppVersion();
        if (AppVersion != null) {
            stmt.bindString(2, AppVersion);
        }

        String PhoneId = entity.getPhoneId();
        if (PhoneId != null) {
            stmt.bindString(3, PhoneId);
        }

        String PhoneType = entity.getPhoneType();
        if (PhoneType != null) {
            stmt.bindString(4, PhoneType);
        }

        String PhoneOs = entity.getPhoneOs();
        if (PhoneOs != null) {
            stmt.bindString(5, PhoneOs);
        }

        String NetworkInfo = entity.getNetworkInfo();
        if (NetworkInfo != null) {
            stmt.bindString(6, NetworkInfo);
        }

        String PatchVersion = entity.getPatchVersion();
        if (PatchVersion != null) {
            stmt.bindString(7, PatchVersion);
        }
        stmt.bindLong(8, entity.getHotfixResult() ? 1L: 0L);

        String FailureCause = entity.getFailureCause();
        if (FailureCause != null) {
            stmt.bindString(9, FailureCause);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TinkerLog entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String AppVersion = entity.getAppVersion();
        if (AppVersion != null) {
            stmt.bindString(2, AppVersion);
        }

        String PhoneId = entity.getPhoneId();
        if (PhoneId != null) {
            stmt.bindString(3, PhoneId);
        }

        String PhoneType = entity.getPhoneType();
        if (PhoneType != null) {
            stmt.bindString(4, PhoneType);
        }

        String PhoneOs = entity.getPhoneOs();
        if (PhoneOs != null) {
            stmt.bindString(5, PhoneOs);
        }

        String NetworkInfo = entity.getNetworkInfo();
        if (NetworkInfo != null) {
            stmt.bindString(6, NetworkInfo);
        }

        String PatchVersion = entity.getPatchVersion();
        if (PatchVersion != null) {
            stmt.bindString(7, PatchVersion);
        }
        stmt.bindLong(8, entity.getHotfixResult() ? 1L: 0L);

        String FailureCause = entity.getFailureCause();
        if (FailureCause != null) {
            stmt.bindString(9, FailureCause);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TinkerLog readEntity(Cursor cursor, int offset) {
        TinkerLog entity = new TinkerLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AppVersion
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PhoneId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PhoneType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PhoneOs
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // NetworkInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PatchVersion
            cursor.getShort(offset + 7) != 0, // HotfixResult
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // FailureCause
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TinkerLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneOs(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNetworkInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPatchVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHotfixResult(cursor.getShort(offset + 7) != 0);
        entity.setFailureCause(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(TinkerLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TinkerLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TinkerLog entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
