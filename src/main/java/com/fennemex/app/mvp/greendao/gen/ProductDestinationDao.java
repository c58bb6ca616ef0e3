package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.ProductDestination;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_DESTINATION".
*/
public class ProductDestinationDao extends AbstractDao<ProductDestination, Long> {

    public static final String TABLENAME = "PRODUCT_DESTINATION";

    /**
     * Properties of entity ProductDestination.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartCity = new Property(1, String.class, "startCity", false, "START_CITY");
        public final static Property Ids = new Property(2, long.class, "ids", false, "IDS");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property NavLinkName = new Property(4, String.class, "navLinkName", false, "NAV_LINK_NAME");
    }


    public ProductDestinationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_DESTINATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_CITY\" TEXT," + // 1: startCity
                "\"IDS\" INTEGER NOT NULL," + // 2: ids
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"NAV_LINK_NAME\" TEXT);"); // 4: navLinkName
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductDestination entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String startCity = entity.getStartCity();
        if (startCity != null) {
            stmt.bindString(2, startCity);
        }
        stmt.bindLong(3, entity.getIds());
        stmt.bindLong(4, entity.getType());

        String navLinkName = entity.getNavLinkName();
        if (navLinkName != null) {
            stmt.bindString(5, navLinkName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductDestination entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String startCity = entity.getStartCity();
        if (startCity != null) {
            stmt.bindString(2, startCity);
        }
        stmt.bindLong(3, entity.getIds());
        stmt.bindLong(4, entity.getType());

        String navLinkName = entity.getNavLinkName();
        if (navLinkName != null) {
            stmt.bindString(5, navLinkName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductDestination readEntity(Cursor cursor, int offset) {
        ProductDestination entity = new ProductDestination( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startCity
            cursor.getLong(offset + 2), // ids
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // navLinkName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductDestination entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIds(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setNavLinkName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ProductDestination entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProductDestination entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductDestination entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
