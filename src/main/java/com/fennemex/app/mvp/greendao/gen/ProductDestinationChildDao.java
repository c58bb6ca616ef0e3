package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.ProductDestinationChild;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_DESTINATION_CHILD".
*/
public class ProductDestinationChildDao extends AbstractDao<ProductDestinationChild, Long> {

    public static final String TABLENAME = "PRODUCT_DESTINATION_CHILD";

    /**
     * Properties of entity ProductDestinationChild.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartCity = new Property(1, String.class, "startCity", false, "START_CITY");
        public final static Property Ids = new Property(2, long.class, "ids", false, "IDS");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property NavLinkName = new Property(4, String.class, "navLinkName", false, "NAV_LINK_NAME");
        public final static Property MobileSearchKeyWord = new Property(5, String.class, "mobileSearchKeyWord", false, "MOBILE_SEARCH_KEY_WORD");
        public final static Property NavTypeName = new Property(6, String.class, "navTypeName", false, "NAV_TYPE_NAME");
        public final static Property MobileNavIconURL = new Property(7, String.class, "mobileNavIconURL", false, "MOBILE_NAV_ICON_URL");
        public final static Property LastEditTime = new Property(8, String.class, "lastEditTime", false, "LAST_EDIT_TIME");
        public final static Property ParentNavLinkID = new Property(9, long.class, "parentNavLinkID", false, "PARENT_NAV_LINK_ID");
    }


    public ProductDestinationChildDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_DESTINATION_CHILD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"START_CITY\" TEXT," + // 1: startCity
                "\"IDS\" INTEGER NOT NULL," + // 2: ids
                "\"TYPE\" INTEGER NOT NULL," + // 3: type
                "\"NAV_LINK_NAME\" TEXT," + // 4: navLinkName
                "\"MOBILE_SEARCH_KEY_WORD\" TEXT," + // 5: mobileSearchKeyWord
                "\"NAV_TYPE_NAME\" TEXT," + // 6: navTypeName
                "\"MOBILE_NAV_ICON_URL\" TEXT," + // 7: mobileNavIconURL
                "\"LAST_EDIT_TIME\" TEXT," + // 8: lastEditTime
                "\"PARENT_NAV_LINK_ID\" INTEGER NOT NULL);"); // 9: parentNavLinkID
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductDestinationChild entity) {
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

        String mobileSearchKeyWord = entity.getMobileSearchKeyWord();
        if (mobileSearchKeyWord != null) {
            stmt.bindString(6, mobileSearchKeyWord);
        }

        String navTypeName = entity.getNavTypeName();
        if (navTypeName != null) {
            stmt.bindString(7, navTypeName);
        }

        String mobileNavIconURL = entity.getMobileNavIconURL();
        if (mobileNavIconURL != null) {
            stmt.bindString(8, mobileNavIconURL);
        }

        String lastEditTime = entity.getLastEditTime();
        if (lastEditTime != null) {
            stmt.bindString(9, lastEditTime);
        }
        stmt.bindLong(10, entity.getParentNavLinkID());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductDestinationChild entity) {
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

        String mobileSearchKeyWord = entity.getMobileSearchKeyWord();
        if (mobileSearchKeyWord != null) {
            stmt.bindString(6, mobileSearchKeyWord);
        }

        String navTypeName = entity.getNavTypeName();
        if (navTypeName != null) {
            stmt.bindString(7, navTypeName);
        }

        String mobileNavIconURL = entity.getMobileNavIconURL();
        if (mobileNavIconURL != null) {
            stmt.bindString(8, mobileNavIconURL);
        }

        String lastEditTime = entity.getLastEditTime();
        if (lastEditTime != null) {
            stmt.bindString(9, lastEditTime);
        }
        stmt.bindLong(10, entity.getParentNavLinkID());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProductDestinationChild readEntity(Cursor cursor, int offset) {
        ProductDestinationChild entity = new ProductDestinationChild( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startCity
            cursor.getLong(offset + 2), // ids
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // navLinkName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobileSearchKeyWord
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // navTypeName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobileNavIconURL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastEditTime
            cursor.getLong(offset + 9) // parentNavLinkID
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProductDestinationChild entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIds(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setNavLinkName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobileSearchKeyWord(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNavTypeName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobileNavIconURL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastEditTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParentNavLinkID(cursor.getLong(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(ProductDestinationChild entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProductDestinationChild entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductDestinationChild entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
