/*
 * Maps UpdateInfo objects to a four-column table: an autoincrement id followed by three text
 * columns. The base AbstractDao calls bindValues to fill insert and update statements, readEntity
 * to turn cursor rows into objects, and updateKeyAfterInsert to copy the new row id onto the
 * entity. Statement parameters are 1-based while cursor columns are 0-based plus an offset. That
 * is why the field at Properties ordinal n binds to index n+1 and reads from offset+n.
 */
package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.UpdateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UpdateInfoDao extends AbstractDao<UpdateInfo, Long> {

    public static final String TABLENAME = "UPDATE_INFO";

    /**
     * Properties of entity UpdateInfo.
    */
    public static class Properties {
        /**
         * These ordinals fix the column order: id 0, file 1, ver 2, fail 3. DaoConfig reads them
         * by reflection, so they must agree with createTable and both read methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property File = new Property(1, String.class, "file", false, "FILE");
        public final static Property Ver = new Property(2, String.class, "ver", false, "VER");
        public final static Property Fail = new Property(3, String.class, "fail", false, "FAIL");
    }


    public UpdateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the "IF NOT EXISTS " prefix changes between the two modes; the column list is
        // identical.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE\" TEXT," + // 1: file
                "\"VER\" TEXT," + // 2: ver
                "\"FAIL\" TEXT);"); // 3: fail
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpdateInfo entity) {
        // Reset so skipped null fields end up NULL rather than keeping values from the last entity
        // bound to this statement. For example, file "x", ver null and fail "y" bind indexes 2 and
        // 4, and index 3 stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(2, file);
        }
 
        String ver = entity.getVer();
        if (ver != null) {
            stmt.bindString(3, ver);
        }
 
        String fail = entity.getFail();
        if (fail != null) {
            stmt.bindString(4, fail);
        }
    }

    /**
     * Mirror of the Database-statement overload for Android's SQLiteStatement; any change to one
     * must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UpdateInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String file = entity.getFile();
        if (file != null) {
            stmt.bindString(2, file);
        }
 
        String ver = entity.getVer();
        if (ver != null) {
            stmt.bindString(3, ver);
        }
 
        String fail = entity.getFail();
        if (fail != null) {
            stmt.bindString(4, fail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UpdateInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 2, file comes from column 3 and
        // fail from column 5. A NULL column becomes a null field rather than an empty value.
        UpdateInfo entity = new UpdateInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // file
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ver
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fail
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(UpdateInfo entity, long rowId) {
        // The row id from the insert becomes the entity's key, and the same value is returned to
        // the base DAO.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UpdateInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public void readEntity(Cursor cursor, UpdateInfo entity, int offset) {
        // Refills an existing object in place from the same columns as the constructor form,
        // overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    public boolean hasKey(UpdateInfo entity) {
        // Unlike getKey, this does not check for a null entity and throws on one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
