/*
 * Maps VisaCountry objects to a seven-column table: an autoincrement id followed by six text
 * columns. The base AbstractDao uses bindValues to fill insert and update statements. It uses
 * readEntity, in either form, to build or refill objects from cursor rows, and
 * updateKeyAfterInsert to put the new row id on the entity. Each column's position has to match in
 * Properties, createTable, both bindValues overloads and both readEntity forms. Moving one column
 * in only some of them would put values in the wrong fields.
 */
package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.VisaCountry;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VisaCountryDao extends AbstractDao<VisaCountry, Long> {

    public static final String TABLENAME = "VISA_COUNTRY";

    /**
     * Properties of entity VisaCountry.
    */
    public static class Properties {
        /**
         * The ordinal is the column's 0-based place; DaoConfig reads these fields by reflection to
         * build its column list and find the primary key, which is Id alone.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Countryareaname = new Property(1, String.class, "countryareaname", false, "COUNTRYAREANAME");
        public final static Property Countryid = new Property(2, String.class, "countryid", false, "COUNTRYID");
        public final static Property Countryname = new Property(3, String.class, "countryname", false, "COUNTRYNAME");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Visacountryid = new Property(5, String.class, "visacountryid", false, "VISACOUNTRYID");
        /**
         * The last ordinal, 6, is why bind indexes run up to 7 and readEntity reads up to offset +
         * 6.
         */
        public final static Property Key = new Property(6, String.class, "key", false, "KEY");
    }


    public VisaCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True lets the call run against a database that may already hold this table; false makes
        // CREATE TABLE fail if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VISA_COUNTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COUNTRYAREANAME\" TEXT," + // 1: countryareaname
                "\"COUNTRYID\" TEXT," + // 2: countryid
                "\"COUNTRYNAME\" TEXT," + // 3: countryname
                "\"LOGO\" TEXT," + // 4: logo
                "\"VISACOUNTRYID\" TEXT," + // 5: visacountryid
                "\"KEY\" TEXT);"); // 6: key
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VisaCountry entity) {
        // Because each field is bound only when non-null, this clear is what turns absent fields
        // into NULL. Without it a reused statement would write the previous entity's strings into
        // the columns this entity leaves null.
        stmt.clearBindings();
 
        // Index 1 holds the key; leaving it NULL on insert lets SQLite choose the id, which
        // updateKeyAfterInsert then copies back.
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
 
        // Index 7 is ordinal 6 plus one, since statement parameters start at 1.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(7, key);
        }
    }

    /**
     * Same field-to-index mapping as the overload above, applied to an Android SQLiteStatement;
     * the two have to change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VisaCountry entity) {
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
        // Reads the id from the first column of the entity's range, null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VisaCountry readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. With offset 0, column 0 gives the id and column 6 gives
        // the key string; with offset 3 the same fields come from columns 3 through 9. Each NULL
        // column becomes null.
        VisaCountry entity = new VisaCountry(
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
    protected final Long updateKeyAfterInsert(VisaCountry entity, long rowId) {
        // Stores SQLite's new row id in the entity so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VisaCountry entity) {
        // Returns null for a null entity, and also for an entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public void readEntity(Cursor cursor, VisaCountry entity, int offset) {
        // Fills the given object in place from the same offsets as the constructor form and
        // overwrites all seven fields, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountryareaname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountryid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountryname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVisacountryid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKey(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    public boolean hasKey(VisaCountry entity) {
        // True once the entity has an id, whether set by the caller or written back after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates by key for this entity type; the base DAO relies on this
        // flag before running updates.
        return true;
    }

}
