/*
 * The application object enables multidex before the base context is attached. At startup it opens
 * the greenDAO database named live_wallpaper and keeps one DaoSession in a public field for the
 * rest of the app. It then makes sure the ImageDataHolder singleton exists and initializes three
 * loaders with the application context.
 */
package beltalix.anime.live.wallpapers.dataProcessing;

import app.api.ContentLoader;
import app.loader.AppDataManager;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import imagedata.ImageDataHolder;
import imagedata.ImageDataManager;

import org.greenrobot.greendao.database.Database;

import beltalix.anime.live.wallpapers.model.DaoMaster;
import beltalix.anime.live.wallpapers.model.DaoSession;

public class DaoHelper extends MultiDexApplication {
    public DaoSession daoSession;

    @Override
    public final void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // DevOpenHelper drops and recreates every table when the stored schema version is older
        // than SCHEMA_VERSION, so raising the version clears saved wallpapers and config.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "live_wallpaper", null);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newDefaultSession();
        if (ImageDataHolder.instance == null) {
            ImageDataHolder.instance = new ImageDataHolder();
        }

        ImageDataManager.initialize(getApplicationContext());
        AppDataManager.initialize(getApplicationContext());
        ContentLoader.initialize(getApplicationContext());
    }


}
