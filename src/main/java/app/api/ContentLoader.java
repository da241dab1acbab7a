/*
 * Static holder of the API service. initialize must run before getService, which otherwise returns
 * null; calling initialize again replaces the service.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import beltalix.anime.live.wallpapers.R;
import beltalix.anime.live.wallpapers.api.ApiData;

/** Holds the one Retrofit service of the content API; its base URL is the string base_url. */
public final class ContentLoader {
    public static ApiData service;

    public static void initialize(Context context) {
        // Retrofit hands callbacks to this executor, which posts them to the main looper, so
        // onResponse and onFailure may touch views directly.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit requires a base URL ending in "/", so build throws IllegalArgumentException if
        // base_url lacks it.
        service = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiData.class);
    }

    public static ApiData getService() {
        return service;
    }
}
