package com.fennemex.app.mvp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennemex.app.mvp.model.greendaobean.MainAdvPicture;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAIN_ADV_PICTURE".
*/
public class MainAdvPictureDao extends AbstractDao<MainAdvPicture, Long> {

    public static final String TABLENAME = "MAIN_ADV_PICTURE";

    /**
     * Properties of entity MainAdvPicture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property HtmlURL = new Property(2, String.class, "htmlURL", false, "HTML_URL");
        public final static Property Urldescribe = new Property(3, String.class, "urldescribe", false, "URLDESCRIBE");
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, String.class, "endTime", false, "END_TIME");
        public final static Property DisplayTime = new Property(6, String.class, "displayTime", false, "DISPLAY_TIME");
    }


    public MainAdvPictureDao(DaoConfig config) {
        super(config);
    }

    public MainAdvPictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIN_ADV_PICTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"HTML_URL\" TEXT," + // 2: htmlURL
                "\"URLDESCRIBE\" TEXT," + // 3: urldescribe
                "\"START_TIME\" TEXT," + // 4: startTime
                "\"END_TIME\" TEXT," + // 5: endTime
                "\"DISPLAY_TIME\" TEXT);"); // 6: displayTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_ADV_PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainAdvPicture entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String htmlURL = entity.getHtmlURL();
        if (htmlURL != null) {
            stmt.bindString(3, htmlURL);
        }

        String urldescribe = entity.getUrldescribe();
        if (urldescribe != null) {
            stmt.bindString(4, urldescribe);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }

        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(7, displayTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MainAdvPicture entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String htmlURL = entity.getHtmlURL();
        if (htmlURL != null) {
            stmt.bindString(3, htmlURL);
        }

        String urldescribe = entity.getUrldescribe();
        if (urldescribe != null) {
            stmt.bindString(4, urldescribe);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }

        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(7, displayTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MainAdvPicture readEntity(Cursor cursor, int offset) {
        MainAdvPicture entity = new MainAdvPicture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // htmlURL
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urldescribe
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // displayTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MainAdvPicture entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHtmlURL(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrldescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(MainAdvPicture entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MainAdvPicture entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MainAdvPicture entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
