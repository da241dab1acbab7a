/*
 * greenDAO DAO that maps Image to table "image". Columns _id, image, thumb and status follow
 * property ordinals 0 to 3. The bindValues methods write an entity into an insert statement at
 * index ordinal+1. readEntity reads cursor columns at offset+ordinal. After an insert,
 * updateKeyAfterInsert gives the entity its row id. createTable and dropTable build and remove the
 * table.
 */
package beltalix.anime.live.wallpapers.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImageDao extends AbstractDao<Image, Long> {
    public static final String TABLENAME = "image";

    public static class Properties {
        /**
         * Ordinals must match the column order in createTable, the bind indexes and the read
         * offsets. True marks the primary key, and the last argument is the column name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Image = new Property(1, String.class, "image", false, "image");
        public static final Property Thumb = new Property(2, String.class, "thumb", false, "thumb");
        public static final Property Status = new Property(3, String.class, "status", false, "status");
    }

    public final void bindValues(DatabaseStatement stmt, Image entity) {
        // The statement is reused across inserts, so without clearing, a null field would keep the
        // previous entity's value. Skipped nulls bind as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // With a null id, _id gets NULL and SQLite assigns the next row id.
            stmt.bindLong(1, id.longValue());
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
    }

    /**
     * Same binding as above for the raw Android SQLiteStatement path.
     */
    public final void bindValues(SQLiteStatement stmt, Image entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets update() write changed rows back.
        return true;
    }

    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 4, _id is read at
        // column 4 and status at column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // getLong on a NULL column returns 0, so the isNull checks keep a missing id or text null
        // rather than 0.
        return new Image(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Refresh variant: fills an existing entity from the cursor instead of creating one.
     */
    public void readEntity(Cursor cursor, Image entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * rowId is the id SQLite assigned; storing it gives the entity a key for later update, delete
     * and identity-scope lookups.
     */
    public final Long updateKeyAfterInsert(Image entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long getKey(Image entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    /**
     * True once id is set, whether by the caller or by insert.
     */
    public boolean hasKey(Image entity) {
        return entity.getId() != null;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. With ifNotExists true,
        // running this on an existing table does nothing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"image\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"image\" TEXT," +
                "\"thumb\" TEXT," +
                "\"status\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"image\"");
    }
}
