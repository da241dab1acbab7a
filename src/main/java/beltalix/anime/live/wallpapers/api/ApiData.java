/*
 * Declares Retrofit GET calls, resolved against the client's base URL, for image lists, paged
 * categories, app config, search results and raw file downloads.
 */
package beltalix.anime.live.wallpapers.api;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

import beltalix.anime.live.wallpapers.model.Anime;
import beltalix.anime.live.wallpapers.model.AppConfig;
import beltalix.anime.live.wallpapers.model.Image;

public interface ApiData {

    /**
     * The whole relative path comes from the argument, and Retrofit percent-encodes any slash in
     * it.
     */
    @GET("{anime}")
    Call<List<Image>> getImages(@Path("anime") String anime);

    @GET("categories/{page}.json")
    Call<List<Anime>> getAnime(@Path("page") int page);

    @GET("config.json")
    Call<AppConfig> getConfig();

    @GET("search.json")
    Call<List<Anime>> search();

    @GET
    Call<ResponseBody> downloadImage(@Url String url);
}
