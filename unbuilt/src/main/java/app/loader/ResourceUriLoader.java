/*
 * Loads Uris with the file, android.resource or content schemes. Each load is keyed by the Uri
 * itself, and its fetcher comes from the supplied UriFetcherFactory.
 */
package app.loader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import load.Options;
import signature.ObjectKey;

public final class ResourceUriLoader implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES;
    static {
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("file", "android.resource", "content")));
    }
    public final Object factory;

    public ResourceUriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
    @Override
    public LoadData buildLoadData(Object uri, int width, int height, Options options) {
        Uri targetUri = (Uri) uri;
        // Because ObjectKey wraps the Uri, equal Uris share a cache key. The factory is stored as
        // Object, so it is cast back here.
        return new LoadData(new ObjectKey(targetUri), ((UriFetcherFactory) this.factory).openFetcher(targetUri));
    }

    @Override
    public boolean handles(Object uri) {
        Uri targetUri = (Uri) uri;
        Set urischemes = SUPPORTED_SCHEMES;
        return urischemes.contains(targetUri.getScheme());
    }
}
