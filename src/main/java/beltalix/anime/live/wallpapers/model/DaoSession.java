/*
 * greenDAO session that wires up the DAOs for Anime, AppConfig and Image. Each DAO gets its own
 * clone of the shared config with a fresh identity scope of the given type. Each is then
 * registered under its entity class, so generic session calls find the right DAO.
 */
package beltalix.anime.live.wallpapers.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final AnimeDao animeDao;
    private final AppConfigDao appConfigDao;
    private final ImageDao imageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned because the map's configs are shared across sessions; starting an identity scope
        // on the original would share one entity cache. A DAO class missing from the map makes get
        // return null, and the call throws NullPointerException.
        DaoConfig animeDaoConfig = daoConfigMap.get(AnimeDao.class).clone();
        animeDaoConfig.initIdentityScope(type);
        DaoConfig appConfigDaoConfig = daoConfigMap.get(AppConfigDao.class).clone();
        appConfigDaoConfig.initIdentityScope(type);
        DaoConfig imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
        imageDaoConfig.initIdentityScope(type);

        animeDao = new AnimeDao(animeDaoConfig, this);
        appConfigDao = new AppConfigDao(appConfigDaoConfig, this);
        imageDao = new ImageDao(imageDaoConfig, this);

        // Registration lets AbstractDaoSession methods such as insert(entity) route by the
        // entity's class.
        registerDao(Anime.class, animeDao);
        registerDao(AppConfig.class, appConfigDao);
        registerDao(Image.class, imageDao);
    }

    public AnimeDao getAnimeDao() {
        return animeDao;
    }

    public AppConfigDao getAppConfigDao() {
        return appConfigDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }
}
