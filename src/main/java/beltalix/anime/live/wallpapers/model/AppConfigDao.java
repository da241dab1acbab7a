/*
 * greenDAO data access object that stores AppConfig rows in the config table, keyed by the text
 * adsId. bindValues writes the seven identifiers into statement parameters 1 to 7, and readEntity
 * reads them back from cursor columns in the same order. The key methods all return adsId, so the
 * row id SQLite assigns on insert is never used as the key.
 */
package beltalix.anime.live.wallpapers.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppConfigDao extends AbstractDao<AppConfig, String> {
    public static final String TABLENAME = "config";

    /**
     * Ordinals give the cursor column positions and, plus one, the bind indexes. The key column is
     * named ADS_ID in upper case, while the other columns use lower-case snake_case names.
     */
    public static class Properties {
        public static final Property AdsId = new Property(0, String.class, "adsId", true, "ADS_ID");
        public static final Property BannerId = new Property(1, String.class, "bannerId", false, "banner_id");
        public static final Property NativeId = new Property(2, String.class, "nativeId", false, "native_id");
        public static final Property NativeWallId = new Property(3, String.class, "nativeWallId", false, "native_wall_id");
        public static final Property VideoId = new Property(4, String.class, "videoId", false, "video_id");
        public static final Property InterstitialId = new Property(5, String.class, "interstitialId", false, "interstitial_id");
        public static final Property RewardedInterstitialAd = new Property(6, String.class, "rewardedInterstitialAd", false, "rewarded_interstitial_id");
    }

    public final void bindValues(DatabaseStatement stmt, AppConfig entity) {
        // Clearing bindings turns each skipped null into SQL NULL. A null adsId leaves the primary
        // key NULL, which the NOT NULL constraint rejects, so an insert needs adsId set.
        stmt.clearBindings();
        String adsId = entity.getAdsId();
        if (adsId != null) {
            stmt.bindString(1, adsId);
        }
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }
        String nativeId = entity.getNativeId();
        if (nativeId != null) {
            stmt.bindString(3, nativeId);
        }
        String nativeWallId = entity.getNativeWallId();
        if (nativeWallId != null) {
            stmt.bindString(4, nativeWallId);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
        String interstitialId = entity.getInterstitialId();
        if (interstitialId != null) {
            stmt.bindString(6, interstitialId);
        }
        String rewardedId = entity.getRewardedInterstitialAd();
        if (rewardedId != null) {
            stmt.bindString(7, rewardedId);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; keep the index order the
     * same in both.
     */
    public final void bindValues(SQLiteStatement stmt, AppConfig entity) {
        stmt.clearBindings();
        String adsId = entity.getAdsId();
        if (adsId != null) {
            stmt.bindString(1, adsId);
        }
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }
        String nativeId = entity.getNativeId();
        if (nativeId != null) {
            stmt.bindString(3, nativeId);
        }
        String nativeWallId = entity.getNativeWallId();
        if (nativeWallId != null) {
            stmt.bindString(4, nativeWallId);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
        String interstitialId = entity.getInterstitialId();
        if (interstitialId != null) {
            stmt.bindString(6, interstitialId);
        }
        String rewardedId = entity.getRewardedInterstitialAd();
        if (rewardedId != null) {
            stmt.bindString(7, rewardedId);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public AppConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public AppConfigDao(DaoConfig config) {
        super(config, null);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key is returned as null rather than as a string.
        if (cursor.isNull(offset + 0)) {
            return null;
        }
        return cursor.getString(offset + 0);
    }

    @Override
    public AppConfig readEntity(Cursor cursor, int offset) {
        // Columns are passed in the constructor's parameter order, which is not AppConfig's field
        // declaration order: native_id is column 2 and native_wall_id is column 3.
        return new AppConfig(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Refills an existing instance. The last column is read into a temporary that stays null when
     * the cell is NULL, with the same result as the inline checks above it.
     */
    public void readEntity(Cursor cursor, AppConfig entity, int offset) {
        String str = null;
        entity.setAdsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBannerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNativeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNativeWallId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInterstitialId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        if (!cursor.isNull(offset + 6)) {
            str = cursor.getString(offset + 6);
        }
        entity.setRewardedInterstitialAd(str);
    }

    /**
     * The key is the text ADS_ID, so the SQLite row id is ignored and the entity's own adsId is
     * returned unchanged.
     */
    public final String updateKeyAfterInsert(AppConfig entity, long rowId) {
        return entity.getAdsId();
    }

    public String getKey(AppConfig entity) {
        if (entity != null) {
            return entity.getAdsId();
        }
        return null;
    }

    /**
     * Throws NullPointerException on a null entity; an entity whose adsId is null counts as having
     * no key.
     */
    public boolean hasKey(AppConfig entity) {
        return entity.getAdsId() != null;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ADS_ID is TEXT PRIMARY KEY NOT NULL, so a plain insert of a second config with the same
        // adsId fails with a constraint error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"config\" (" +
                "\"ADS_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"banner_id\" TEXT," +
                "\"native_id\" TEXT," +
                "\"native_wall_id\" TEXT," +
                "\"video_id\" TEXT," +
                "\"interstitial_id\" TEXT," +
                "\"rewarded_interstitial_id\" TEXT);");
    }

    /**
     * DevOpenHelper passes true here, so upgrading a database that lacks this table does not
     * throw.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"config\"");
    }
}
