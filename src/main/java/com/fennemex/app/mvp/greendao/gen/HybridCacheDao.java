package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.HybridCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HYBRID_CACHE".
*/
public class HybridCacheDao extends AbstractDao<HybridCache, Long> {

    public static final String TABLENAME = "HYBRID_CACHE";

    /**
     * Properties of entity HybridCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsUseCache = new Property(1, Integer.class, "isUseCache", false, "IS_USE_CACHE");
        public final static Property CurrentTime = new Property(2, Long.class, "currentTime", false, "CURRENT_TIME");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property param = new Property(4, String.class, "param", false, "PARAM");
    }


    public HybridCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HYBRID_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_USE_CACHE\" INTEGER," + // 1: isUseCache
                "\"CURRENT_TIME\" INTEGER," + // 2: currentTime
                "\"DATA\" TEXT," + // 3: data
                "\"PARAM\" TEXT);"); // 4: param
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HybridCache entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer isUseCache = entity.getIsUseCache();
        if (isUseCache != null) {
            stmt.bindLong(2, isUseCache);
        }

        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(3, currentTime);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }

        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(5, param);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HybridCache entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer isUseCache = entity.getIsUseCache();
        if (isUseCache != null) {
            stmt.bindLong(2, isUseCache);
        }

        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(3, currentTime);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }

        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(5, param);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HybridCache readEntity(Cursor cursor, int offset) {
        HybridCache entity = new HybridCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isUseCache
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // currentTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // param
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HybridCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsUseCache(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCurrentTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParam(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(HybridCache entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HybridCache entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HybridCache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
