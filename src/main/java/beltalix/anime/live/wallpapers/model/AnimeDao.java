/*
 * greenDAO data access object that maps Anime to the anime table. The two bindValues overloads
 * write an entity into insert or update statements, and readEntity builds or refills an Anime from
 * a cursor row. The tags column passes through Anime.TagsConverter in both directions. The key is
 * the nullable Long id, which SQLite fills on insert and updateKeyAfterInsert copies back.
 * DaoMaster calls createTable and dropTable when the schema is created or replaced.
 */
package beltalix.anime.live.wallpapers.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AnimeDao extends AbstractDao<Anime, Long> {
    public static final String TABLENAME = "anime";
    /**
     * One converter per DAO, created in both constructors, so binding and reading never find it
     * null.
     */
    private final Anime.TagsConverter tagsConverter;

    /**
     * Ordinals are the zero-based column positions used by readEntity, and bindValues binds each
     * one at ordinal plus one. The image field lives in the column named back, matching its JSON
     * key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Title = new Property(1, String.class, "title", false, "title");
        public static final Property Image = new Property(2, String.class, "image", false, "back");
        public static final Property Url = new Property(3, String.class, "url", false, "url");
        public static final Property Status = new Property(4, String.class, "status", false, "status");
        public static final Property Tags = new Property(5, String.class, "tags", false, "tags");
        public static final Property Liked = new Property(6, String.class, "liked", false, "liked");
        public static final Property IsLast = new Property(7, boolean.class, "isLast", false, "is_last");
    }

    public final void bindValues(DatabaseStatement stmt, Anime entity) {
        // Clearing first makes every skipped null field bind as SQL NULL instead of keeping a
        // value from the statement's previous use.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        List<String> tagsList = entity.getTags();
        if (tagsList != null) {
            stmt.bindString(6, this.tagsConverter.convertToDatabaseValue(tagsList));
        }
        String liked = entity.getLiked();
        if (liked != null) {
            stmt.bindString(7, liked);
        }
        // Always bound because is_last is NOT NULL: true becomes 1 and false becomes 0.
        stmt.bindLong(8, entity.getIsLast() ? 1 : 0);
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
     * change together.
     */
    public final void bindValues(SQLiteStatement stmt, Anime entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        List<String> tagsList = entity.getTags();
        if (tagsList != null) {
            stmt.bindString(6, this.tagsConverter.convertToDatabaseValue(tagsList));
        }
        String liked = entity.getLiked();
        if (liked != null) {
            stmt.bindString(7, liked);
        }
        stmt.bindLong(8, entity.getIsLast() ? 1 : 0);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public AnimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.tagsConverter = new Anime.TagsConverter();
    }

    public AnimeDao(DaoConfig config) {
        super(config, null);
        this.tagsConverter = new Anime.TagsConverter();
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of letting getLong turn it into 0.
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return cursor.getLong(offset + 0);
    }

    @Override
    public Anime readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked first so NULL becomes a null field rather than 0 or an
        // empty value. is_last is NOT NULL, so it is read directly, and any nonzero value means
        // true.
        return new Anime(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.isNull(offset + 5) ? null : this.tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), cursor.getShort(offset + 7) != (short) 0);
    }

    /**
     * Refill variant: overwrites every field of an existing instance from the row, in the same
     * column order as the creating overload.
     */
    public void readEntity(Cursor cursor, Anime entity, int offset) {
        boolean z = true;
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTags(cursor.isNull(offset + 5) ? null : this.tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setLiked(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        if (cursor.getShort(offset + 7) == (short) 0) {
            z = false;
        }
        entity.setIsLast(z);
    }

    /**
     * Copies the row id SQLite produced into the entity, so that later updates and deletes address
     * the same row; a row id of 5 sets id to 5 and returns 5.
     */
    public final Long updateKeyAfterInsert(Anime entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    public Long getKey(Anime entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    /**
     * Throws NullPointerException for a null entity, unlike getKey, which returns null.
     */
    public boolean hasKey(Anime entity) {
        return entity.getId() != null;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists;
        // OpenHelper.onCreate passes false.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"anime\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"title\" TEXT," +
                "\"back\" TEXT," +
                "\"url\" TEXT," +
                "\"status\" TEXT," +
                "\"tags\" TEXT," +
                "\"liked\" TEXT," +
                "\"is_last\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table throws; DevOpenHelper passes true when
     * upgrading.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"anime\"");
    }
}
