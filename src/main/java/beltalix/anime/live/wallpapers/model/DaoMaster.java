/*
 * Entry point of the greenDAO schema. It registers the three DAO classes, creates or drops all
 * their tables together, and builds DaoSession objects over a shared database and DAO
 * configuration map. OpenHelper creates the tables when a database file is first made at
 * SCHEMA_VERSION. DevOpenHelper handles an upgrade by dropping every table and creating it again.
 */
package beltalix.anime.live.wallpapers.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this in the database; raising it makes existing installs run
     * onUpgrade, which here wipes all tables.
     */
    public static final int SCHEMA_VERSION = 3;

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 3");
            // Passes false, with no IF NOT EXISTS, because onCreate runs only on an empty database
            // or right after dropAllTables.
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row in all three tables is lost on each upgrade, whatever the old and
            // new versions are.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered DAO gets a DaoConfig in daoConfigMap, which every session built here shares.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AnimeDao.class);
        registerDaoClass(AppConfigDao.class);
        registerDaoClass(ImageDao.class);
    }

    public AbstractDaoSession newSession() {
        return newDefaultSession();
    }

    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newSessionWithType(type);
    }

    /**
     * With IdentityScopeType.Session, loaded entities are cached per session, so the same key
     * returns the same object instance within that session.
     */
    public DaoSession newDefaultSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSessionWithType(IdentityScopeType identityScopeType) {
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        AnimeDao.createTable(db, ifNotExists);
        AppConfigDao.createTable(db, ifNotExists);
        ImageDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AnimeDao.dropTable(db, ifExists);
        AppConfigDao.dropTable(db, ifExists);
        ImageDao.dropTable(db, ifExists);
    }

    /**
     * Opens the database through DevOpenHelper, so the drop-on-upgrade rule applies here as well.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newDefaultSession();
    }
}
