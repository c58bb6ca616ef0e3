/*
 * Maps TouristInfoJson objects to rows of a three-column table: an autoincrement id plus two text
 * columns. Writes go through bindValues, which puts entity fields into 1-based statement
 * parameters. Reads go through readEntity, which takes 0-based cursor columns shifted by an
 * offset. After an insert the base DAO calls updateKeyAfterInsert to store the new row id on the
 * entity. Column order in Properties, createTable, bindValues and readEntity must stay the same in
 * all four.
 */
package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.TouristInfoJson;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TouristInfoJsonDao extends AbstractDao<TouristInfoJson, Long> {

    public static final String TABLENAME = "TOURIST_INFO_JSON";

    /**
     * Properties of entity TouristInfoJson.
    */
    public static class Properties {
        /**
         * DaoConfig reads these fields by reflection, so each ordinal must equal the column's
         * place in createTable and the cursor offset used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TouristInfoJson = new Property(1, String.class, "touristInfoJson", false, "TOURIST_INFO_JSON");
        public final static Property UserID = new Property(2, String.class, "userID", false, "USER_ID");
    }


    public TouristInfoJsonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields "CREATE TABLE IF NOT EXISTS \"TOURIST_INFO_JSON\" (..." while
        // false leaves the text out.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOURIST_INFO_JSON\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOURIST_INFO_JSON\" TEXT," + // 1: touristInfoJson
                "\"USER_ID\" TEXT);"); // 2: userID
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TouristInfoJson entity) {
        // Clearing first matters because the statement is reused; a null field below is simply not
        // bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound as NULL, and for an INTEGER PRIMARY KEY SQLite then assigns the
        // next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String touristInfoJson = entity.getTouristInfoJson();
        if (touristInfoJson != null) {
            stmt.bindString(2, touristInfoJson);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
    }

    /**
     * Same binding as the overload above, but for a raw Android statement; both must bind the same
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TouristInfoJson entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String touristInfoJson = entity.getTouristInfoJson();
        if (touristInfoJson != null) {
            stmt.bindString(2, touristInfoJson);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway into a row; with offset 4, the id
        // comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TouristInfoJson readEntity(Cursor cursor, int offset) {
        TouristInfoJson entity = new TouristInfoJson(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // touristInfoJson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // userID
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(TouristInfoJson entity, long rowId) {
        // Writes SQLite's new row id back so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TouristInfoJson entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public void readEntity(Cursor cursor, TouristInfoJson entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTouristInfoJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    public boolean hasKey(TouristInfoJson entity) {
        // A null id marks an entity not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
