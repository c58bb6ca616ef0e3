package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.StartCity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "START_CITY".
*/
public class StartCityDao extends AbstractDao<StartCity, Long> {

    public static final String TABLENAME = "START_CITY";

    /**
     * Properties of entity StartCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _ids = new Property(1, int.class, "_ids", false, "_IDS");
        public final static Property IdSite = new Property(2, int.class, "idSite", false, "ID_SITE");
        public final static Property CityName = new Property(3, String.class, "cityName", false, "CITY_NAME");
        public final static Property FristName = new Property(4, String.class, "fristName", false, "FRIST_NAME");
        public final static Property IsHot = new Property(5, int.class, "isHot", false, "IS_HOT");
    }


    public StartCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"START_CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"_IDS\" INTEGER NOT NULL," + // 1: _ids
                "\"ID_SITE\" INTEGER NOT NULL," + // 2: idSite
                "\"CITY_NAME\" TEXT," + // 3: cityName
                "\"FRIST_NAME\" TEXT," + // 4: fristName
                "\"IS_HOT\" INTEGER NOT NULL);"); // 5: isHot
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StartCity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.get_ids());
        stmt.bindLong(3, entity.getIdSite());

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }

        String fristName = entity.getFristName();
        if (fristName != null) {
            stmt.bindString(5, fristName);
        }
        stmt.bindLong(6, entity.getIsHot());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StartCity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.get_ids());
        stmt.bindLong(3, entity.getIdSite());

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(4, cityName);
        }

        String fristName = entity.getFristName();
        if (fristName != null) {
            stmt.bindString(5, fristName);
        }
        stmt.bindLong(6, entity.getIsHot());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StartCity readEntity(Cursor cursor, int offset) {
        StartCity entity = new StartCity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // _ids
            cursor.getInt(offset + 2), // idSite
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fristName
            cursor.getInt(offset + 5) // isHot
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StartCity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_ids(cursor.getInt(offset + 1));
        entity.setIdSite(cursor.getInt(offset + 2));
        entity.setCityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFristName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsHot(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(StartCity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StartCity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StartCity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
