/*
 * Declares how ResourceUriLoader turns a Uri into a Glide DataFetcher.
 */
package app.loader;

import android.net.Uri;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.DataFetcher openFetcher(Uri uri);
}
