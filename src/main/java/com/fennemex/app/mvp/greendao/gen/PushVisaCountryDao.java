package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.PushVisaCountry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_VISA_COUNTRY".
*/
public class PushVisaCountryDao extends AbstractDao<PushVisaCountry, Long> {

    public static final String TABLENAME = "PUSH_VISA_COUNTRY";

    /**
     * Properties of entity PushVisaCountry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Countryareaname = new Property(1, String.class, "countryareaname", false, "COUNTRYAREANAME");
        public final static Property Countryid = new Property(2, String.class, "countryid", false, "COUNTRYID");
        public final static Property Countryname = new Property(3, String.class, "countryname", false, "COUNTRYNAME");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Visacountryid = new Property(5, String.class, "visacountryid", false, "VISACOUNTRYID");
        public final static Property Key = new Property(6, String.class, "key", false, "KEY");
    }


    public PushVisaCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_VISA_COUNTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNTRYAREANAME\" TEXT," + // 1: countryareaname
                "\"COUNTRYID\" TEXT," + // 2: countryid
                "\"COUNTRYNAME\" TEXT," + // 3: countryname
                "\"LOGO\" TEXT," + // 4: logo
                "\"VISACOUNTRYID\" TEXT," + // 5: visacountryid
                "\"KEY\" TEXT);"); // 6: key
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushVisaCountry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String countryareaname = entity.getCountryareaname();
        if (countryareaname != null) {
            stmt.bindString(2, countryareaname);
        }

        String countryid = entity.getCountryid();
        if (countryid != null) {
            stmt.bindString(3, countryid);
        }

        String countryname = entity.getCountryname();
        if (countryname != null) {
            stmt.bindString(4, countryname);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }

        String visacountryid = entity.getVisacountryid();
        if (visacountryid != null) {
            stmt.bindString(6, visacountryid);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushVisaCountry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String countryareaname = entity.getCountryareaname();
        if (countryareaname != null) {
            stmt.bindString(2, countryareaname);
        }

        String countryid = entity.getCountryid();
        if (countryid != null) {
            stmt.bindString(3, countryid);
        }

        String countryname = entity.getCountryname();
        if (countryname != null) {
            stmt.bindString(4, countryname);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }

        String visacountryid = entity.getVisacountryid();
        if (visacountryid != null) {
            stmt.bindString(6, visacountryid);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushVisaCountry readEntity(Cursor cursor, int offset) {
        PushVisaCountry entity = new PushVisaCountry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // countryareaname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // countryid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // countryname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // visacountryid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // key
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushVisaCountry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountryareaname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountryid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountryname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVisacountryid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(PushVisaCountry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushVisaCountry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushVisaCountry entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
