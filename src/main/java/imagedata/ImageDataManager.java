package imagedata;

import android.content.Context;

import beltalix.anime.live.wallpapers.dataProcessing.DaoHelper;
import beltalix.anime.live.wallpapers.model.DaoSession;
import beltalix.anime.live.wallpapers.model.Image;
import beltalix.anime.live.wallpapers.model.ImageDao;

/** The liked images, kept in the database that DaoHelper opens. */
public class ImageDataManager {
    public static ImageDataManager instance;
    public final DaoSession database;

    public ImageDataManager(DaoSession database) {
        this.database = database;
    }

    public static void initialize(Context context) {
        instance = new ImageDataManager(((DaoHelper) context).daoSession);
    }

    public static ImageDataManager getInstance(Context context) {
        return instance;
    }

    /** The row id of the liked image with this URL, or 0 when it is not liked. */
    public long getImageId(String image) {
        Image liked = database.getImageDao().queryBuilder().where(ImageDao.Properties.Image.eq(image)).limit(1).unique();
        return liked == null ? 0 : liked.getId();
    }

    public void removeImage(Image image) {
        database.getImageDao().queryBuilder().where(ImageDao.Properties.Image.eq(image.getImage())).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
