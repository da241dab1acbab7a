/*
 * Retrofit callback whose behaviour depends on kind: for 9 it fills the main screen's list and
 * switches its view flipper, and for any other value it stores a fetched app config through the
 * splash screen's DAO session and then opens the main screen. The target must be the activity type
 * that matches kind, or the casts throw ClassCastException.
 */
package app.dispatch;

import app.loader.AppDataManager;

import java.util.Collection;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import beltalix.anime.live.wallpapers.model.Anime;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.DaoSession;
import beltalix.anime.live.wallpapers.ui.MainActivity;
import beltalix.anime.live.wallpapers.ui.SplashActivity;

/** Multi-purpose callback; {@code kind} selects which behaviour applies to {@code target}. */
public final class TaggedDelegate implements Callback {

    
    /**
     * This field is not final, so each callback uses whatever kind holds at the moment it runs.
     */
    public int kind;
    public final Object target;
    

    public TaggedDelegate(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override public void onResponse(Call call, Response response) {
        switch(kind) {

        case 9 -> {
            boolean isSuccessful = response.isSuccessful();
            if (isSuccessful) {
                ((MainActivity)target).items.addAll((Collection) response.body());
                // This step keeps the first item as the banner at index 0 and shuffles the rest,
                // for example [A,B,C] becomes [A] plus a shuffled [C,B], giving [A,C,B].
                if (((MainActivity)target).items.size() != 0) {
                    Anime banner = (Anime) ((MainActivity)target).items.get(0);
                    ((MainActivity)target).items.remove(0);
                    Collections.shuffle(((MainActivity)target).items);
                    ((MainActivity)target).items.add(0, banner);
                }

                ((MainActivity)target).adapter.data = (((MainActivity)target).items);
                ((MainActivity)target).viewFlipper.setDisplayedChild(1);
            } else {
                ((MainActivity)target).viewFlipper.setDisplayedChild(2);
            }
        }

        // Every kind other than 9 ends up here.
        default -> {
            boolean isSuccessful = response.isSuccessful();
            if (isSuccessful) {
                Object data = response.body();
                if (data != null) {
                    AppDataManager appDataManager = ((SplashActivity)target).appSettings;
                    AppConfig appConfig = (AppConfig) data;
                    DaoSession daoSession = (DaoSession) appDataManager.target;
                    // Clearing the table before the insert leaves at most the one new config row.
                    daoSession.getAppConfigDao().deleteAll();
                    daoSession.getAppConfigDao().insertOrReplace(appConfig);
                }
            }
            // This runs whether or not the request succeeded, so the splash screen always moves
            // on.
            SplashActivity splash = (SplashActivity)target;
            splash.startActivity(splash.mainIntent);
            splash.finish();
        }
    }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // On a network failure, each kind follows the same path as its unsuccessful response.
        switch(kind) {
            case 9 -> ((MainActivity)target).viewFlipper.setDisplayedChild(2);

            default -> {
                (((SplashActivity)target)).startActivity(((SplashActivity)target).mainIntent);
                (((SplashActivity)target)).finish();
            }
        }
    }

}
