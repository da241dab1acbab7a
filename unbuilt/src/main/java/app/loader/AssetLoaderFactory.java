/*
 * Declares a factory that turns an asset path into a Glide DataFetcher.
 */
package app.loader;

import android.content.res.AssetManager;

public interface AssetLoaderFactory {
    com.bumptech.glide.load.data.DataFetcher createFetcher(AssetManager assetManager, String assetPath);
}
